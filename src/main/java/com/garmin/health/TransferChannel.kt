/*
 * Abstracts a transfer that can be checked for readiness and labelled. It is run as a Kotlin
 * suspending call that reports integer progress through a callback.
 */
package com.garmin.health

interface TransferChannel {

    fun isReady(): Boolean

    fun setLabel(label: String?)

    suspend fun runWithProgress(onProgressUpdate: (Int) -> Unit)
}
