package com.garmin.health;

/**
 * Callback interface for receiving transfer progress or completion notification.
 */
public interface TransferCallback extends GfdiMessageChannel {
  /**
   * Reports the progress of the transfer.
   *
   * @param progress The overall progress of the transfer.
   */
  void onProgress(int progress);

  /**
   * Reports that the transfer has completed.
   */
  void onComplete();
}
