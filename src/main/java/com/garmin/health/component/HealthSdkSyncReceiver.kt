/*
 * Routes sync broadcast intents to three abstract callbacks that a subclass implements. A subclass
 * is registered with the shared intentFilter, which lists the started, complete and failed
 * actions. onReceive then reads the intent's action, asks HealthSdkDevice.getBundledSyncData for the
 * device and SyncException, and calls the callback that matches the action. Nothing is called when
 * the action is null, when getBundledSyncData returns null, or when the action matches none of the three
 * strings.
 */
package com.garmin.health.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import com.garmin.health.HealthSdkDevice
import com.garmin.health.sync.SyncException

/**
 * A [BroadcastReceiver] that consumers of the Garmin Health SDK can extend in order
 * to receive various status updates from a sync operation.
 */
abstract class HealthSdkSyncReceiver: BroadcastReceiver() {

    companion object {

        /**
         * @return A fully configured [IntentFilter] that defines all supported [HealthSdkSyncReceiver] callbacks.
         */
        @Suppress("unused")
        val intentFilter
            get() = syncIntentFilter

        /**
         * Built once, when the companion is first used; the intentFilter getter returns this same
         * instance on every call, so every registration shares one filter object.
         */
        private val syncIntentFilter = IntentFilter().apply {
            addAction("com.garmin.health.ACTION_SYNC_STARTED")
            addAction("com.garmin.health.ACTION_SYNC_COMPLETE")
            addAction("com.garmin.health.ACTION_SYNC_FAILED")
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("HealthSdkSyncReceiver", "Received Sync Intent!")
        val action = intent.action
        action?.let {
            // The result is destructured into a device and an exception; the exception reaches
            // only onSyncFailed and is dropped for the started and complete actions.
            HealthSdkDevice.getBundledSyncData(intent)?.also { (device: HealthSdkDevice, exception: SyncException?) ->
                when (action) {
                    "com.garmin.health.ACTION_SYNC_STARTED" -> {
                        onSyncStarted(context, device)
                    }
                    "com.garmin.health.ACTION_SYNC_COMPLETE" -> {
                        onSyncComplete(context, device)
                    }
                    "com.garmin.health.ACTION_SYNC_FAILED" -> {
                        onSyncFailed(context, device, exception!!)
                    }
                }
            }
        }
    }

    /**
     * Invoked when a sync operation is started.
     *
     * @param context The [Context] from the [onReceive] callback.
     * @param device The [HealthSdkDevice] that has started a sync operation.
     */
    abstract fun onSyncStarted(context: Context, device: HealthSdkDevice)

    /**
     * Invoked when a sync operation has completed.
     *
     * @param context The [Context] from the [onReceive] callback.
     * @param device The [HealthSdkDevice] that has started a sync operation.
     */
    abstract fun onSyncComplete(context: Context, device: HealthSdkDevice)

    /**
     * Invoked when a sync operation has failed.
     *
     * @param context The [Context] from the [onReceive] callback.
     * @param device The [HealthSdkDevice] that has started a sync operation.
     * @param exception A [SyncException] explaining the error that occurred during the sync.
     */
    abstract fun onSyncFailed(context: Context, device: HealthSdkDevice, exception: SyncException)
}
