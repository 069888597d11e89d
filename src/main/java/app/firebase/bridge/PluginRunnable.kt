/*
 * Dispatches analytics, crash-info, future-completion, event-sink, report-upload and compute jobs
 * on an integer kind, reading the owner and argument slots differently in each case. Task-based
 * cases settle their TaskCompletionSource on both the success and the failure path. Case 6 signals
 * a CountDownLatch instead, so a waiting thread is released once the upload attempt finishes or an
 * SQLException is caught.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.firebase.bridge

import android.database.SQLException
import android.util.Log
import androidx.room.TransactionExecutor
import com.garmin.health.service.AbstractServiceDeviceManager
import com.google.android.gms.tasks.TaskCompletionSource
import com.valnevan.multi.MainActivity
import crashlyticsplugin.CrashInfoMap
import crashreporting.ConfigManager
import delivery.DeliveryTransport
import delivery.DeliveryRuntime
import reports.ReportSender
import results.ResultSource
import threading.FutureExecutor
import transport.Priority
import java.util.concurrent.CountDownLatch

// Runs one of several small background jobs, chosen by `kind`.
class PluginRunnable(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
        0 -> {
    val taskCompletionSource = argument as TaskCompletionSource<Any?>
    val firebaseAnalyticsHolder = owner as FirebaseAnalyticsHolder
    try {
        // This case only reports whether zzj threw; its effect stays inside the analytics client.
        firebaseAnalyticsHolder.analytics.a.zzj()
        taskCompletionSource.setResult(null)
    } catch (e: Exception) {
        taskCompletionSource.setException(e)
    }
}
        1 -> {
    val taskCompletionSource4 = argument as TaskCompletionSource<Any?>
    try {
        // Returns the previous-run crash flag as a single-entry map keyed
        // didCrashOnPreviousExecution.
        val didCrash = ConfigManager.getInstance().core.didCrashOnPreviousExecution
        val map = CrashInfoMap()
        map.put("didCrashOnPreviousExecution", didCrash)
        taskCompletionSource4.setResult(map)
    } catch (e2: Exception) {
        taskCompletionSource4.setException(e2)
    }
}
        2 -> {
    val runnable = owner as Runnable
    // The wrapped runnable produces no value, so success sets the future to null. An Exception
    // sets the future exceptionally, while an Error is not caught here.
    val future = (argument as FutureExecutor.CompletionTask).future
    try {
        runnable.run()
        future.set(null)
    } catch (th: Exception) {
        future.setException(th)
    }
}
        3 -> {
    val mainActivity = owner as MainActivity
    val str = argument as String
    try {
        val sink = mainActivity.connectionSink
        // With no sink attached, the state string is dropped. A sink error is logged as a warning
        // and swallowed so this thread keeps running.
        if (sink != null) {
            sink.success(str)
        }
    } catch (th2: Exception) {
        Log.w(
            "MainActivity",
            "DANA - garminConnectionState: emitConnectionState(" + str + ") sink error (swallowed): " + th2
        )
    }
}
        4 -> {
    val runnable2 = owner as Runnable
    val executor = argument as TransactionExecutor
    try {
        // The finally block makes executor.scheduleNext() run after the runnable even when the runnable
        // throws, and that exception still propagates out of run.
        runnable2.run()
    } finally {
        executor.scheduleNext()
    }
}
        5 -> (owner as AbstractServiceDeviceManager.DevicePairedStateStub).handleUnpaired(argument as String)
        6 -> {
    // The latch is counted down after the upload attempt or a caught SQLException; any other
    // exception leaves it untouched.
    val reportSender = owner as ReportSender
    try {
        val transport = reportSender.transport
        val priority = Priority.HIGHEST
        // Only a DeliveryTransport transport can be forced: its context is raised to HIGHEST
        // priority and handed to the uploader with 1. Any other transport logs a warning when the
        // tag is loggable at warn level.
        if (transport is DeliveryTransport) {
            val transportContext = transport.transportContext.withPriority(priority)
            DeliveryRuntime.getInstance().uploader.upload(transportContext, 1)
        } else {
            val tag = "TRuntime." + "ForcedSender"
            if (Log.isLoggable(tag, 5)) {
                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
            }
        }
    } catch (e2: SQLException) {
        // Ignored; the latch is still released below.
    }
    (argument as CountDownLatch).countDown()
}
        else -> {
    // The default case settles the task with the value returned by compute(), or with the
    // exception it throws.
    val taskCompletionSource5 = argument as TaskCompletionSource<Any?>
    val resultSource = owner as ResultSource
    try {
        taskCompletionSource5.setResult(resultSource.compute())
    } catch (e2: Exception) {
        taskCompletionSource5.setException(e2)
    }
}
        }
    }
}
