/*
 * The shared-preferences plug-in's error reply.
 */
package prefs;

import java.util.ArrayList;

public final class PrefsApi {
    private PrefsApi() {
    }

    /**
     * The error reply is built exactly as the browser plug-in builds it, by delegating to
     * BrowserApi.wrapError.
     */
    public static ArrayList<Object> wrapError(Throwable exception) {
        return browser.BrowserApi.wrapError(exception);
    }
}
