/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): its channel messages: an app, a result id, and the error reply.
 */
package io.flutter.plugins.firebase.auth;

import java.util.ArrayList;

public final class i {
    /** The app a call is for. */
    public static final class b_2 {
        public final String appName;

        public b_2(String appName) {
            this.appName = appName;
        }
    }

    /** A reply holding an id. */
    public static final class w_2 {
        public String a;
    }

    /** The error reply for a converted error. */
    public static ArrayList<Object> a(Exception error) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(error instanceof errors.ServiceException ? ((errors.ServiceException) error).code : "unknown");
        list.add(error.getMessage());
        list.add(null);
        return list;
    }
}
