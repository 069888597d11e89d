/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): told that a call without a result finished, or failed.
 */
package io.flutter.plugins.firebase.auth;

public interface t_2 {
    void b();

    void a(Exception error);
}
