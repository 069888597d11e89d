/*
 * Extends DeviceSyncListener with a yes-or-no check on a DeviceProfile and a profile fetch by
 * firmware version whose result is passed to onComplete instead of returned.
 */
package com.garmin.health;

import com.garmin.device.datatypes.DeviceProfile;

public interface DeviceProfileHandler extends DeviceSyncListener {

    /**
     * @param profile Device profile.
     * @return True if profile is accepted.
     */
    boolean acceptsProfile(DeviceProfile profile);

    /**
     * @param firmwareVersion Firmware version.
     * @param onComplete      Completion callback.
     */
    void fetchProfile(String firmwareVersion, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete);

}
