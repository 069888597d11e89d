/*
 * The browser plug-in's channel messages: the options a URL is opened with, and the error reply.
 */
package browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public final class BrowserApi {
    public static final class Options {
        public final Map<String, String> headers;

        public Options(Map<String, String> headers) {
            this.headers = headers;
        }
    }

    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> error = new ArrayList<>();
        error.add(exception.getClass().getSimpleName());
        error.add(exception.toString());
        error.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return error;
    }
}
