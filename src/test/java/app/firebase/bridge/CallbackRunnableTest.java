/*
 * Checks CallbackRunnable, a job that settles a TaskCompletionSource and whose kind number picks
 * its work. Kind 1 sets an app's data collection, and CrashlyticsHelper's crash constants follow
 * it. Kind 2 builds the app's AppResponse with each registered plug-in's constants, and fails on a
 * deleted app. Kind 0 sets the analytics session timeout from a "milliseconds" entry. Each job
 * runs on the plug-ins' cached pool and its task is polled. After each test all apps are deleted,
 * so the next test can register the default name again.
 */
package app.firebase.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import crashlyticsplugin.CrashlyticsHelper;
import firebaseapp.FirebaseAppWrapper;
import firebasecore.CoreMessages;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {
    @After
    public void deleteApps() {
        // The copy to an array is needed because delete removes entries from instances while the
        // loop runs. Iterating the live values would fail.
        for (FirebaseAppWrapper app : FirebaseAppWrapper.instances.values().toArray(new FirebaseAppWrapper[0])) app.delete();
    }

    @Test
    public void appJobsSettleTheirTaskWithTheAppsStateOrTheFailure() throws Exception {
        // The single option apiKey=k is what kind 2 must echo back.
        FirebaseAppWrapper app = FirebaseAppWrapper.initialize(FirebaseAppWrapper.DEFAULT_NAME, Collections.singletonMap("apiKey", "k"));
        // Registers a plug-in under the crash reporting channel name, so kind 2's pluginConstants
        // must carry that key.
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_crashlytics", new FlutterFirebasePlugin() {
            @Override
            public com.google.android.gms.tasks.Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseAppWrapper firebaseApp) {
                return Tasks.forResult(Collections.singletonMap("isCrashlyticsCollectionEnabled", true));
            }

            @Override
            public com.google.android.gms.tasks.Task<Void> didReinitializeFirebaseCore() {
                return Tasks.forResult(null);
            }
        });

        // kind 1 turns data collection off; kind 3 reports crash collection following it
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // Kind 1 with false on the default app turns data collection off, and its task result is
        // null.
        assertEquals(null, run(source, new CallbackRunnable(FirebaseAppWrapper.DEFAULT_NAME, false, source, 1)));
        source = new TaskCompletionSource<>();
        Map<?, ?> crash = (Map<?, ?>) run(source, new CallbackRunnable(new CrashlyticsHelper(), source, app));
        // Run after kind 1, so CrashlyticsHelper reads collection as off.
        assertEquals(false, crash.get("isCrashlyticsCollectionEnabled"));

        // kind 2 builds the app's response with each plug-in's constants
        source = new TaskCompletionSource<>();
        CoreMessages.AppResponse response = (CoreMessages.AppResponse) run(source, new CallbackRunnable(null, app, source, 2));
        assertEquals(FirebaseAppWrapper.DEFAULT_NAME, response.name);
        assertEquals("k", response.options.get("apiKey"));
        // Shows kind 1's change, made two jobs earlier.
        assertFalse(response.dataCollectionEnabled);
        assertTrue(response.pluginConstants.containsKey("plugins.flutter.io/firebase_crashlytics"));

        // The test keeps using the held reference after delete, so kind 2 reaches the deleted flag
        // and fails with ensureNotDeleted's message.
        app.delete();
        try {
            TaskCompletionSource<Object> deletedSource = new TaskCompletionSource<>();
            run(deletedSource, new CallbackRunnable(null, app, deletedSource, 2));
        } catch (ExecutionException e) {
            assertEquals("FirebaseApp was deleted", e.getCause().getMessage());
            // Returning here ends the test on the expected failure. Reaching the throw below means
            // the job succeeded.
            return;
        }
        throw new AssertionError("a deleted app must fail the task");
    }

    @Test
    public void sessionTimeoutJobSetsTheAnalyticsTimeoutOrFailsWithoutMilliseconds() throws Exception {
        FirebaseAnalyticsHolder holder = new FirebaseAnalyticsHolder(new com.google.firebase.analytics.FirebaseAnalytics());
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The entry 1500 is an Integer, yet the timeout is read back below as the long 1500L.
        run(source, new CallbackRunnable(holder, Collections.singletonMap("milliseconds", 1500), source, 0));
        assertEquals(1500L, holder.getAnalytics().a.sessionTimeoutMillis);

        TaskCompletionSource<Object> missing = new TaskCompletionSource<>();
        try {
            // With no "milliseconds" entry, the task fails with a NullPointerException as its
            // cause.
            run(missing, new CallbackRunnable(holder, Collections.emptyMap(), missing, 0));
            throw new AssertionError("a missing milliseconds entry must fail the task");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof NullPointerException);
        }
        // The failed job left the timeout set by the first job untouched.
        assertEquals(1500L, holder.getAnalytics().a.sessionTimeoutMillis);
    }

    /** Runs the job on the plug-ins' pool, as they do, and waits for its task. */
    private static Object run(TaskCompletionSource<Object> source, CallbackRunnable job) throws Exception {
        FlutterFirebasePlugin.cachedThreadPool.execute(job);
        com.google.android.gms.tasks.Task<Object> task = source.getTask();
        // Polls every 10 ms, up to 2000 times, which is about 20 seconds. A task still incomplete
        // then makes getResult throw IllegalStateException.
        for (int i = 0; i < 2000 && !task.isComplete(); i++) Thread.sleep(10);
        // The task's failure is wrapped the way Future.get wraps one, so callers read it through
        // getCause.
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
