/*
 * Adapts the DataReceiver callback to RegistrationServiceRequest.handleResponse. It binds the
 * request and the scheduled executor given at construction, so every payload received for a device
 * and its pair of UUIDs is passed along with them, unchanged.
 */
package com.garmin.health;

import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

public final class DataChannelListener implements DataReceiver {
    public final RegistrationServiceRequest manager;
    public final ScheduledExecutorService executor;

    public DataChannelListener(RegistrationServiceRequest registrationServiceRequest, ScheduledExecutorService scheduledExecutorService) {
        this.manager = registrationServiceRequest;
        this.executor = scheduledExecutorService;
    }

    @Override
    public final void onDataReceived(BleDevice bleDevice, UUID uuid, UUID uuid2, byte[] data) {
        this.manager.onResponse(this.executor, bleDevice, uuid, uuid2, data);
    }
}
