/*
 * Listener told of a device sync's completion, its failure type, or a received DeviceProfile.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

public interface DeviceSyncListener {
   void onComplete();

   void onError(FailureType failureType);

   void onDeviceProfile(DeviceProfile deviceProfile);
}
