/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): the auth instance of each app, and the multi-factor sessions by id.
 */
package io.flutter.plugins.firebase.auth;

import com.google.android.gms.tasks.Task;

import errors.ServiceException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class f_2 {
    /** An app's auth: sends password-reset emails through the app's sign-in service. */
    public interface Auth {
        Task<Object> sendResetEmail(String email);
    }

    public static final Map<String, Auth> instances = new ConcurrentHashMap<>();
    public static final Map<String, Object> b = new ConcurrentHashMap<>();

    public static Auth c(i.b_2 app) {
        Auth auth = app == null ? null : instances.get(app.appName);
        if (auth == null) throw new ServiceException("no-app", "No Firebase app " + (app == null ? null : app.appName));
        return auth;
    }
}
