/*
 * Contract for a named, describable task. It takes a DeviceProfile and Bundle arguments, and
 * offers prepare, execute, cancel and finish steps.
 */
package com.garmin.health;

import android.os.Bundle;

import com.garmin.device.datatypes.DeviceProfile;

public interface DeviceSyncTask {
    void applyProfile(DeviceProfile deviceProfile);

    void cancel();

    void execute();

    void finish();

    String getDescription();

    String getName();

    void terminateTask();

    void setArguments(Bundle bundle);
}
