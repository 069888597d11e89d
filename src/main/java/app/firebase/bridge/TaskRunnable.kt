/*
 * Bundles several unrelated background jobs into one Runnable, picks the job by an integer, and
 * reads its two untyped slots differently in each case. Most cases settle a TaskCompletionSource:
 * a result on success, or the caught Exception on failure, so a thread awaiting that task always
 * gets an outcome. Case 1 hands one CallbackRunnable per registered app to the plugin's cached
 * thread pool and blocks on each in turn, so it must run off the main thread. The casts in cases 0
 * to 2 happen before their try, so a mismatched slot type throws from run rather than failing the
 * task.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.firebase.bridge

import analytics.SessionIdCallable
import android.os.Process
import android.os.StrictMode
import androidx.fragment.app.SpecialEffectsController
import com.garmin.health.service.AbstractServiceDeviceManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.FirebaseMessaging
import crashreporting.ConfigManager
import firebaseapp.FirebaseAppWrapper
import firebasecore.CoreMessages
import firebasecore.FlutterFirebaseCore
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugin.common.MethodChannel
import threading.ThreadConfig
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.Callable

// Runs one of several small background jobs, chosen by `kind`.
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    /**
     * The casts are unchecked because first and second hold different types in every branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
        0 -> {
    val taskCompletionSource = second as TaskCompletionSource<Any?>
    val firebaseAnalyticsHolder = first as FirebaseAnalyticsHolder
    try {
        val firebaseAnalytics = firebaseAnalyticsHolder.analytics
        var task: Task<*>
        try {
            // Tasks.call runs SessionIdCallable on the executor that firebaseAnalytics.b()
            // returns. If scheduling throws a RuntimeException, a warning is logged and an
            // already-failed task takes its place, so the await below reports both failures the
            // same way.
            task = Tasks.call(firebaseAnalytics.b(), SessionIdCallable(firebaseAnalytics, 0))
        } catch (e: RuntimeException) {
            firebaseAnalytics.a.zza(5, "Failed to schedule task for getSessionId", null, null, null)
            task = Tasks.forException<Long>(e)
        }
        // Blocks this thread until the session id is ready; a failed task or an interruption lands
        // in the catch and fails the caller's task.
        taskCompletionSource.setResult(Tasks.await(task) as Long)
    } catch (e2: Exception) {
        taskCompletionSource.setException(e2)
    }
}
        1 -> {
    val flutterFirebaseCore = first as FlutterFirebaseCore
    val taskCompletionSource2 = second as TaskCompletionSource<Any?>
    try {
        // The first run only marks the core as initialized; every later run first waits until all
        // plugins have been told that the core was reinitialized.
        if (!flutterFirebaseCore.initialized) {
            flutterFirebaseCore.initialized = true
        } else {
            Tasks.await(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
        }
        // Copies the app registry under its lock so the loop works on a fixed snapshot while apps
        // are added or removed elsewhere.
        val list = synchronized(FirebaseAppWrapper.lock) {
            ArrayList(FirebaseAppWrapper.instances.values)
        }
        val arrayList = ArrayList<CoreMessages.AppResponse>(list.size)
        var i = 0
        while (i < list.size) {
            val app = list[i]
            i++
            val taskCompletionSource3 = TaskCompletionSource<Any?>()
            // CallbackRunnable kind 2 builds each app's response on the pool, and each one is
            // awaited before the next is queued, so responses keep snapshot order. Three apps give
            // three entries; no apps give an empty list.
            FlutterFirebasePlugin.cachedThreadPool.execute(CallbackRunnable(flutterFirebaseCore, app, taskCompletionSource3, 2))
            arrayList.add(Tasks.await(taskCompletionSource3.task) as CoreMessages.AppResponse)
        }
        taskCompletionSource2.setResult(arrayList)
    } catch (e2: Exception) {
        taskCompletionSource2.setException(e2)
    }
}
        2 -> {
    val map = first as Map<*, *>
    val taskCompletionSource4 = second as TaskCompletionSource<Any?>
    try {
        // A missing key or value makes !! throw, which fails the task instead of writing a custom
        // key.
        val unchecked = map["key"]!! as String
        val unchecked2 = map["value"]!! as String
        ConfigManager.getInstance().setCustomKey(unchecked, unchecked2)
        taskCompletionSource4.setResult(null)
    } catch (e2: Exception) {
        taskCompletionSource4.setException(e2)
    }
}
        3 -> {
    val threadConfig = first as ThreadConfig
    // Applies the configured priority and, when present, the StrictMode policy to the current
    // thread, then runs the wrapped Runnable on that same thread.
    Process.setThreadPriority(threadConfig.priority)
    val threadPolicy = threadConfig.threadPolicy
    if (threadPolicy != null) {
        StrictMode.setThreadPolicy(threadPolicy)
    }
    (second as Runnable).run()
}
        4 -> (second as SpecialEffectsController.Operation).let { it.finalState.applyState(it.fragment.view!!) }
        5 -> AbstractServiceDeviceManager.runAndLogNamed(first as Runnable, second as String)
        6 -> {
    val callable = second as Callable<*>
    val future = first as SettableFuture<Any?>
    // A future that is already cancelled skips the callable. Otherwise the callable's return
    // value, or any Throwable including Errors, completes the future.
    if (!future.isCancelled) {
        try {
            future.set(callable.call())
        } catch (th: Throwable) {
            future.setException(th)
        }
    }
}
        // Hands all bytes buffered so far to the channel result in a single success call.
        7 -> (first as MethodChannel.Result).success((second as ByteArrayOutputStream).toByteArray())
        else -> {
    // Any kind outside 0 to 7 lands here and settles the task with the value that messaging.a()
    // returns.
    val taskCompletionSource5 = second as TaskCompletionSource<Any?>
    val messaging = first as FirebaseMessaging
    try {
        taskCompletionSource5.setResult(messaging.a())
    } catch (e2: Exception) {
        taskCompletionSource5.setException(e2)
    }
}
        }
    }
}
