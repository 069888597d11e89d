/*
 * Receives the listeners' answers to a passkey request. If none answered true, the device is
 * marked unauthorized and the fixed passkey shown is submitted for the address, so the request
 * still gets a reply.
 */
package com.garmin.health;

import com.google.common.util.concurrent.FutureCallback;

import java.util.Collections;
import java.util.List;

class AuthResultCallback implements FutureCallback<List<Boolean>> {
    final PasskeyRequestCallback callback;
    final Device device;
    final String address;

    public AuthResultCallback(PasskeyRequestCallback callback, Device device, String address) {
        this.callback = callback;
        this.device = device;
        this.address = address;
    }

    @Override
    public void onSuccess(List<Boolean> results) {
        // A null list is treated as empty, which counts as unhandled.
        final List<Boolean> finalResults = results == null ? Collections.<Boolean>emptyList() : results;
        boolean handled = false;
        for (Boolean result : finalResults) {
            // One TRUE answer is enough; null and FALSE entries don't count.
            handled |= Boolean.TRUE.equals(result);
        }

        if (!handled) {
            AbstractDeviceManagerDelegate.LOG.warn(String.format("Authentication was requested for device=[%s] but the partner app did not handle this request. a null key will be provided to end connection. Please review your implementation to ensure that device usability is maintained.", address));
            callback.manager.reconnectPolicy.getDeviceManager().onSettingChanged(device.address(), false);
            AuthRegistry.getInstance().submitPasskey(address, "000000");
        }
    }

    @Override
    public void onFailure(Throwable thrown) {
        throw new AssertionError("Auth request futures failed, should never occur.");
    }

}
