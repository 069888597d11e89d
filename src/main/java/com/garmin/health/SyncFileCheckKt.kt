/*
 * Decides whether a sync request's file passes the FileValidator checks. Empty names and
 * non-positive sizes fail, a request without a sync type passes, and otherwise isSyncable picks
 * which check runs.
 */
@file:JvmName("SyncFileCheckKt")

package com.garmin.health

/**
 * Checks a file of the sync request.
 *
 * @receiver SyncRequest for the file
 * @param dir directory of the file
 * @param fileName name of the file
 * @param bytesRemoved size passed on to the check when the sync type is not syncable
 * @return false if [fileName] is empty or [bytesRemoved] is not positive, true if there is no
 *   sync type, otherwise the result of the file check
 */
public fun SyncRequest.deleteFile(
    dir: String,
    fileName: String,
    bytesRemoved: Long
): Boolean {
    if (fileName.isEmpty() || bytesRemoved <= 0) return false
    // run makes syncable refer to the sync type; a null messageType skips both checks and yields
    // true.
    return messageType?.run {
        if (syncable) {
            FileValidator.validateFile(dir, fileName)
        } else {
            FileValidator.validateFilePrefix(dir, fileName, bytesRemoved)
        }
    } ?: true
}
