/*
 * Turns GDI connection events into device updates on AbstractDeviceManagerDelegate. A connection event
 * refreshes device info, a failure updates state and reports a reason, and a disconnection marks
 * the device disconnected. Listener callbacks are posted to the manager's mainHandler using the
 * manager's own connection listener set.
 */
package com.garmin.health;

import com.garmin.health.bluetooth.FailureCode;

class DeviceConnectionCallback implements ConnectionEventCallback {

    final AbstractDeviceManagerDelegate manager;

    public DeviceConnectionCallback(AbstractDeviceManagerDelegate manager) {
        this.manager = manager;
    }

    @Override
    public void handleEvent(ConnectionEvent connectionEvent) {
        // The profile name is used as the MAC address; events for unregistered devices are
        // ignored.
        String macAddress = connectionEvent.getDeviceProfile().getMacAddress();
        BaseDevice device = manager.getDeviceByAddress(macAddress);

        if (device != null) {
            DeviceInfoDto info = ProductMapper.toDetails(connectionEvent.getDeviceProfile());
            device.applyDeviceInfo(new DeviceInfoDto.DeviceInfoAdapter(info));
        }
    }

    @Override
    public void handleDetails(ConnectionFailureEvent connectionFailureEvent) {
        String address = connectionFailureEvent.getMacAddress();
        String failureReason = connectionFailureEvent.getFailureCode().name();
        LoggingDevice ghDevice = manager.getDeviceByAddress(address);
        // The fatal path and the bonding-lost path both report this default reason.
        FailureCode reason = FailureCode.BLE_CONNECTION_TIMEOUT;
        if (ghDevice != null) {
            // A fatal failure leaves the connection state untouched; models outside the excluded
            // list go to onRecoverableFailure.
            if (connectionFailureEvent.isFatal()) {
                if (!DeviceModel.VIVOFIT_FAMILY.contains(ghDevice.model()) &&
                        !ghDevice.model().name().equals("CANNONDALE_SPEED_SENSOR") &&
                        !ghDevice.model().name().equals("MISSION") &&
                        !ghDevice.model().name().equals("INDEX_S2_SMART_SCALE")) {
                    manager.onRecoverableFailure(address);
                }
            } else if (!connectionFailureEvent.getFailureCode().equals(FailureType.SYSTEM_BONDING_LOST)) {
                ghDevice.setConnectionState(ConnectionState.DISCONNECTED);
                // The reason is mapped through its enum name into FailureType and then to a
                // FailureCode.
                reason = FailureCodeMapper.toFailureCode(FailureType.valueOf(failureReason));
            } else {
                AbstractDeviceManagerDelegate.logDebug("ARDM: BLE Bonding Lost, attempting to remove device.");
                AbstractDeviceManagerDelegate.unpairIfUnbonded(manager, ghDevice);
            }

            // Failure callbacks go out only for devices whose setup is COMPLETE; listeners hear
            // nothing about devices still being set up.
            if (ghDevice.setupState() == SetupState.COMPLETE) {
                final FailureCode failureCode = reason;
                for (DeviceConnectionStateListener listener : AbstractDeviceManagerDelegate.getConnectionStateListeners(manager)) {
                    manager.mainHandler.post(() -> dispatchConnectionFailed(listener, ghDevice, failureCode));
                }
            }
        }
    }

    private static void dispatchConnectionFailed(DeviceConnectionStateListener listener, LoggingDevice loggingDevice, FailureCode reason) {
        listener.onDeviceConnectionFailed(loggingDevice, reason);
    }

    @Override
    public void handleFailure(DisconnectionEvent connectionClosedEvent) {
        String macAddress = connectionClosedEvent.getDeviceProfile().getMacAddress();
        LoggingDevice ghDevice = manager.getDeviceByAddress(macAddress);
        // The connection task is removed even when the address is unknown.
        manager.removeForgetTask(macAddress);

        if (ghDevice != null) {
            ghDevice.setConnectionState(ConnectionState.DISCONNECTED);
            for (DeviceConnectionStateListener listener : AbstractDeviceManagerDelegate.getConnectionStateListeners(manager)) {
                manager.mainHandler.post(() -> dispatchDisconnected(listener, ghDevice));
            }
        }
    }

    private static void dispatchDisconnected(DeviceConnectionStateListener listener, LoggingDevice loggingDevice) {
        listener.onDeviceDisconnected(loggingDevice);
    }

}
