/*
 * Connects AuthRegistry passkey events to the manager's paired-state listeners and bonding key
 * storage. A passkey request asks every listener on the main looper, each answering through its
 * own future, and AuthResultCallback decides from those answers. Keys from a completed
 * authentication are stored in the manager's blob store.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class PasskeyRequestCallback implements AuthRegistry.AuthListener {

    final AbstractDeviceManagerDelegate manager;

    public PasskeyRequestCallback(AbstractDeviceManagerDelegate manager) {
        this.manager = manager;
    }

    @Override
    public void onPasskeyRequested(final String macAddress, int pinTimeoutInMillis) {
        try {
            Device device = manager.getDevice(macAddress);
            if (device != null) {
                // The completion submits the entered passkey to AuthRegistry for this address; the
                // timeout action only logs.
                AuthCompletion completionCallback = new AuthCompletionImpl(passkey -> submitPasskey(macAddress, passkey),
                        (int) TimeUnit.MILLISECONDS.toSeconds(pinTimeoutInMillis), () -> logTimeout());
                // One future per listener, filled when its posted request runs on the main looper.
                final List<SettableFuture<Boolean>> futures = new ArrayList<>();
                for (final DevicePairedStateListener listener : manager.pairedStateListeners) {
                    final SettableFuture<Boolean> future = SettableFuture.create();
                    manager.mainHandler.post(() -> requestAuthorization(future, listener, device, completionCallback));
                    futures.add(future);
                }
                Futures.addCallback(Futures.successfulAsList(futures), new AuthResultCallback(this, device, macAddress), ConcurrencyUtils.getCachedExecutor());
                return;
            }
        } catch (Throwable e) {
            AbstractDeviceManagerDelegate.LOG.error("Error attempting to request OOB bonding key: [" + android.util.Log.getStackTraceString(e) + "]");
        }
    }

    static void submitPasskey(String macAddress, String passkey) {
        AuthRegistry.getInstance().submitPasskey(macAddress, passkey);
    }

    private static void logTimeout() {
        AbstractDeviceManagerDelegate.LOG.error("Requested and valid passkey request has timed out.");
    }

    private static void requestAuthorization(SettableFuture<Boolean> future, DevicePairedStateListener listener,
                                             Device device, AuthCompletion completionCallback) {
        try {
            // A listener that throws counts as not handling the request, so its future is always
            // set.
            future.set(listener.onAuthRequested(device, completionCallback));
        } catch (Throwable t) {
            future.set(Boolean.FALSE);
        }
    }

    @Override
    public void onDeviceAuthenticated(String macAddress, byte[] key, byte[] lwsKey, byte[] mainKey) {
        // Keys go to the blob store in this order: mainKey, key, then lwsKey.
        manager.bondingKeyProvider.storeBlobs(macAddress, mainKey, key, lwsKey);
    }

}
