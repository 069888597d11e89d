/*
 * Handles messages so that, on a disconnection, the device's MAC is unsubscribed from
 * ANCSMessageManager; the connection and connection-failure callbacks do nothing.
 */
package com.garmin.health;

import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;

class AncsDisconnectListener implements ConnectionEventCallback {

    @Override
    public void handleEvent(ConnectionEvent event) {
    }

    @Override
    public void handleDetails(ConnectionFailureEvent details) {
    }

    @Override
    public void handleFailure(DisconnectionEvent failure) {
        DeviceProfile deviceProfile = failure.getDeviceProfile();
        // The unsubscribe is skipped only when the profile reports multiple connection types and
        // its current type is 2; a single-type profile is always unsubscribed.
        if (!deviceProfile.isDualConnection() || deviceProfile.getConnectionType() != 2) {
            String mac = failure.getDeviceProfile().getMacAddress();
            // A null or empty MAC skips the unsubscribe call.
            if (!TextUtils.isEmpty(mac)) {
                Injector.getSingletonInstance(ANCSMessageManager.class).unsubscribe(mac);
            }
        }
    }

    public AncsDisconnectListener() {
    }
}
