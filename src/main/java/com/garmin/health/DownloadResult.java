/*
 * A SyncCall that only passes the fixed name "DownloadResult" to its parent; the server delegate
 * answers it as its listener.
 */
package com.garmin.health;

final class DownloadResult extends SyncCall implements ServerResponseCallback {
    public DownloadResult() {
        super("DownloadResult");
    }
}
