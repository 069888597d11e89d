/*
 * The link plug-in's errors: no activity to open a link from, and the error reply.
 */
package links;

import java.util.ArrayList;

public final class LinkApi {
    public static final class NoActivityError extends RuntimeException {
        public NoActivityError() {
            super("NO_ACTIVITY");
        }
    }

    private LinkApi() {
    }

    public static ArrayList<Object> wrapError(Throwable exception) {
        return browser.BrowserApi.wrapError(exception);
    }
}
