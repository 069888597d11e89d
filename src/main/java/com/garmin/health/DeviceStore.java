/*
 * Contract for per-address device access, layered over the transfer and request-sending
 * interfaces: readiness, connection checks, profiles, settings, sync times and completion status.
 */
package com.garmin.health;

import com.garmin.android.lib.connectdevicesync.DeviceTransferApi;
import com.garmin.device.datatypes.DeviceProfile;

public interface DeviceStore extends DeviceTransferApi, RequestSender {

  boolean isReady();

  boolean isConnected(String macAddress);

  DeviceProfile getProfile(String macAddress);

  void applySettings(String macAddress, SessionControl.PauseListener onPaused)
      throws DeviceSyncException;

  void finishWithStatus(String macAddress, DeviceOperationMilestone record);

  long getLastSyncTime(String macAddress);

  void remove(final String macAddress);

  /**
   * Static helpers: isSupported returns true for any store, and markFailed reports
   * FINISHED_WITH_FAILURE through the store's own finishWithStatus.
   */
  final class Defaults {
    public static boolean isSupported(DeviceStore deviceStore) {
      return true;
    }

    public static void markFailed(DeviceStore deviceStore, String macAddress) {
      deviceStore.finishWithStatus(macAddress, DeviceOperationMilestone.FINISHED_WITH_FAILURE);
    }
  }
}
