/*
 * A one-shot connection listener tied to a single device address, added by
 * DeviceSyncManager.completeSyncSession. On connect it moves work to the cached executor. When the
 * connected device's address matches, it removes itself from the manager and asks the manager to
 * find that device. Failure and disconnect callbacks do nothing.
 */
package com.garmin.health;

import com.garmin.health.bluetooth.FailureCode;

class ReconnectListener implements DeviceConnectionStateListener {

    final String address;
    final DeviceSyncManager outer;

    public static void dispatchConnected(ReconnectListener listener, Device device, String address) {
        listener.unregisterIfAddressMatches(device, address);
    }

    /**
     * An address that does not match leaves the listener registered, so it keeps waiting for the
     * right device.
     */
    private void unregisterIfAddressMatches(Device device, String address) {
        if (device.address().equals(address)) {
            outer.removeConnectionListener(this);
            outer.getDeviceByAddress(device.address());
        }
    }

    public ReconnectListener(DeviceSyncManager manager, String str) {
        outer = manager;
        address = str;
    }

    @Override
    public void onDeviceConnected(final Device device) {
        // The runnable is handed this listener, the device and the stored address, so the callback
        // thread returns at once.
        ConcurrencyUtils.getCachedExecutor().execute(new MultiTaskRunnable(this, device, address, 0));
    }

    @Override
    public void onDeviceConnectionFailed(Device device, FailureCode code) {

    }

    @Override
    public void onDeviceDisconnected(Device device) {

    }
}
