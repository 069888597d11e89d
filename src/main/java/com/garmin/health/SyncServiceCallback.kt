/*
 * Declares how the sync service is started: implementers supply startServiceWithIntent, and
 * startSyncService builds the Intent for GdiService, logging rather than throwing when that class
 * cannot be loaded.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent

interface SyncServiceCallback {
    fun startServiceWithIntent(context: Context, intent: Intent)
    fun startSyncService(context: Context) {
        try {
            // The service class is looked up by name so it may be absent at runtime
            val serviceLocation = Class.forName("com.garmin.android.deviceinterface.GdiService")
            startServiceWithIntent(context, Intent(context, serviceLocation))

        } catch (e: ClassNotFoundException) {
            org.slf4j.LoggerFactory.getLogger("SYNC#SyncServiceConfigCallback").error("Failed to start GdiService", e)
        }
    }

    fun isSupported(feature: Int): Boolean {
        return false
    }
}
