/*
 * Dispatches one of several bridge jobs on an integer kind and reads three untyped slots
 * differently in each case. Cases 0 to 3 always settle their TaskCompletionSource, either with a
 * result or with the caught exception. Case 2 builds the per-app response that TaskRunnable case 1
 * collects. Case 3 reports the crash-collection setting, and the secondary constructor fixes kind
 * 3 and reorders its arguments so the app lands in value.
 */
package app.firebase.bridge

import android.graphics.Rect
import android.view.View
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import crashlyticsplugin.CrashlyticsHelper
import firebaseapp.FirebaseAppWrapper
import firebasecore.CoreMessages
import firebasecore.FlutterFirebaseCore
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry

/**
 * Which of owner, value and source is used, and as what type, depends entirely on kind.
 */
class CallbackRunnable(val owner: Any?, val value: Any?, val source: Any?, val kind: Int) : Runnable {

    constructor(crashlyticsHelper: CrashlyticsHelper, source: TaskCompletionSource<*>, app: FirebaseAppWrapper) :
        this(crashlyticsHelper, app, source, 3)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
        0 -> {
    val map = value as Map<*, *>
    val taskCompletionSource = source as TaskCompletionSource<Any?>
    val firebaseAnalyticsHolder = owner as FirebaseAnalyticsHolder
    try {
        // The milliseconds entry must be present and boxed as an Int; a missing entry or a Long
        // throws and fails the task.
        val unchecked = map["milliseconds"]!! as Int
        firebaseAnalyticsHolder.analytics.a.zza(unchecked.toLong())
        taskCompletionSource.setResult(null)
    } catch (e: Exception) {
        taskCompletionSource.setException(e)
    }
}
        1 -> {
    val str = owner as String
    val bool = value as Boolean
    val taskCompletionSource2 = source as TaskCompletionSource<Any?>
    try {
        // A failure in the name lookup or in the setter fails the task instead of escaping this
        // thread.
        FirebaseAppWrapper.getInstance(str).setDataCollectionEnabled(bool)
        taskCompletionSource2.setResult(null)
    } catch (e2: Exception) {
        taskCompletionSource2.setException(e2)
    }
}
        2 -> {
    val firebaseAppWrapper = value as FirebaseAppWrapper
    val taskCompletionSource3 = source as TaskCompletionSource<Any?>
    try {
        // ensureNotDeleted runs before the name is read and again before the options are read, so
        // an app deleted between the two reads fails the task.
        firebaseAppWrapper.ensureNotDeleted()
        val appName = firebaseAppWrapper.name
        firebaseAppWrapper.ensureNotDeleted()
        val options = FlutterFirebaseCore.convertOptions(firebaseAppWrapper.options)
        val dataCollectionEnabled = firebaseAppWrapper.isDataCollectionEnabled()
        // Blocks until every registered plugin has supplied its constants for this app.
        val pluginConstants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseAppWrapper))
        val response = CoreMessages.AppResponse()
        // The null checks run only after every input has been gathered; a null name or null plugin
        // constants fails the task with an IllegalStateException rather than sending a half-filled
        // response.
        if (appName == null) {
            throw IllegalStateException("Nonnull field \"name\" is null.")
        }
        response.name = appName
        response.options = options
        response.dataCollectionEnabled = dataCollectionEnabled
        if (pluginConstants == null) {
            throw IllegalStateException("Nonnull field \"pluginConstants\" is null.")
        }
        response.pluginConstants = pluginConstants
        taskCompletionSource3.setResult(response)
    } catch (e3: Exception) {
        taskCompletionSource3.setException(e3)
    }
}
        3 -> {
    val taskCompletionSource4 = source as TaskCompletionSource<Any?>
    val firebaseAppWrapper2 = value as FirebaseAppWrapper
    val crashlyticsHelper = owner as CrashlyticsHelper
    try {
        val resultMap = CrashlyticsHelper.ResultMap()
        firebaseAppWrapper2.ensureNotDeleted()
        // Only the app named "[DEFAULT]" gets the isCrashlyticsCollectionEnabled entry, read from
        // the default instance; for any other app the map is returned empty.
        if (firebaseAppWrapper2.name.equals("[DEFAULT]")) {
            resultMap.put(
                "isCrashlyticsCollectionEnabled",
                CrashlyticsHelper.isCrashlyticsCollectionEnabled(crashlyticsHelper, FirebaseAppWrapper.getInstance())
            )
        }
        taskCompletionSource4.setResult(resultMap)
    } catch (e4: Exception) {
        taskCompletionSource4.setException(e4)
    }
}
        else -> (value as View).getBoundsOnScreen(source as Rect)
        }
    }
}
