/*
 * Stand-in for Flutter's path_provider plug-in: its error reply.
 */
package io.flutter.plugins.pathprovider;

import java.util.ArrayList;

public final class a_2 {
    public static ArrayList<Object> a(Throwable exception) {
        return browser.BrowserApi.wrapError(exception);
    }
}
