/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): turns a failure into the error the front end is sent.
 */
package io.flutter.plugins.firebase.auth;

import errors.ServiceException;

public final class d_2 {
    public static Exception c(Exception e) {
        if (e instanceof ServiceException) return e;
        return new ServiceException("unknown", e == null ? "An unknown error occurred" : e.getMessage());
    }
}
