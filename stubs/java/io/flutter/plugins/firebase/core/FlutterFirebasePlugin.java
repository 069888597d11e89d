/*
 * Stand-in for the Flutter Firebase core plug-in (Flutter plug-in code, not served by Maven
 * Central): what each Firebase plug-in gives the core, and the pool their jobs run on.
 */
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;

import firebaseapp.FirebaseAppWrapper;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseAppWrapper app);

    Task<Void> didReinitializeFirebaseCore();
}
