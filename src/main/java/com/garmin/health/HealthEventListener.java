/*
 * Receives each finished transfer's result and any batch transfer error.
 */
package com.garmin.health;

public interface HealthEventListener {
    void onDataEvent(TransferResult transferResult);

    void onStatusEvent(FileTransferProgress batchTransferError);
}
