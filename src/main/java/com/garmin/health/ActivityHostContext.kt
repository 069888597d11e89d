/*
 * Implements ActivityContext operations by delegating to an Activity, which by default is the
 * implementing object itself. An implementer that is not an Activity must override activity, or
 * every call throws IllegalStateException.
 */
package com.garmin.health

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat

internal interface ActivityHostContext : ActivityContext {
    /**
     * The Activity wrapped by this Context wrapper
     */
    val activity: Activity
        get() = this as? Activity
            ?: throw IllegalStateException("Use HostContext if ActivityHostContext isn't Activity")

    /**
     * Start an Activity for specific Intent request, for a result when a positive request code is given
     */
    override fun startActivity(intent: Intent, requestCode: Int?) {
        // A null, zero or negative request code starts the Activity without expecting a result;
        // for example, 5 uses startActivityForResult and 0 uses startActivity.
        if (requestCode != null && requestCode > 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Request permissions with a particular request code (optional)
     */
    override fun requestPermissions(requestCode: Int?, vararg permissions: String) {
        // A null request code is sent as 0.
        ActivityCompat.requestPermissions(activity, permissions, requestCode ?: 0)
    }

    /**
     * Checks the given permission against the wrapped Activity
     */
    override fun hasPermission(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
