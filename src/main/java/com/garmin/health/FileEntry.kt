/*
 * Gives a read-only view of one stored file: a unique id, a start and end timestamp, a flag for
 * logging files, and the raw content bytes.
 */
package com.garmin.health

interface FileEntry {
    val uid: Long
    val startTimestamp: Long
    val endTimestamp: Long
    fun checkIsLoggingFile(): Boolean
    val content: ByteArray?
}
