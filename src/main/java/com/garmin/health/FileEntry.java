/*
 * Gives a read-only view of one stored file: a unique id, a start and end timestamp, a flag for
 * logging files, and the raw content bytes.
 */
package com.garmin.health;

public interface FileEntry {
    long getUid();
    long getStartTimestamp();
    long getEndTimestamp();
    boolean checkIsLoggingFile();
    byte[] getContent();
}
