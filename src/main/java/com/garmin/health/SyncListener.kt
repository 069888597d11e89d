/*
 * Told by SyncHandler when a settings sync starts, how far it has got in percent, and how it
 * finished: success and, on failure, the failure's name or message.
 */
package com.garmin.health

interface SyncListener {
    fun onStarted()

    fun onProgress(percent: Float)

    fun onFinished(success: Boolean, errorMessage: String?)
}
