/*
 * What the discovery prerequisites need from the app's screen: starting an Activity, possibly for
 * a result, asking for runtime permissions, whether a permission rationale should be shown, and
 * the Android Context to check permissions and settings against. The request code of each prompt
 * comes back with its result, so PrereqResolver can tell which prompt answered.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent

interface ActivityContext {
    fun startActivity(intent: Intent, requestCode: Int?)

    fun requestPermissions(requestCode: Int?, vararg permissions: String)

    fun hasPermission(permission: String): Boolean

    fun getAndroidContext(): Context
}
