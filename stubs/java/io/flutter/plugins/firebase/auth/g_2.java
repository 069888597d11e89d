/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): the sign-in providers waiting for their page, by callback id.
 */
package io.flutter.plugins.firebase.auth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class g_2 {
    public static final Map<String, Object> a = new ConcurrentHashMap<>();
}
