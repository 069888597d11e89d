/*
 * A SyncCall that only passes the fixed name "DownloadResult" to its parent.
 */
package com.garmin.health;

final class DownloadResult extends SyncCall {
    public DownloadResult() {
        super("DownloadResult");
    }
}
