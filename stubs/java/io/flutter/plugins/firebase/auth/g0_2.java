/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): turns a sign-in result into the user the front end is sent.
 */
package io.flutter.plugins.firebase.auth;

import firebase.SignInResult;

import java.util.HashMap;
import java.util.Map;

public final class g0_2 {
    public static Map<String, Object> f(SignInResult result) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", result.uid);
        user.put("email", result.email);
        return user;
    }
}
