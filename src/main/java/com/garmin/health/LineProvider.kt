/*
 * The callback that SyncInitializer.initialize stores as its data callback: the app's context
 * and the legacy sync settings. DelegatingDeviceCallback is the one the SDK creates.
 */
package com.garmin.health

import android.content.Context

interface LineProvider : LegacySyncConfig {
    val context: Context
}
