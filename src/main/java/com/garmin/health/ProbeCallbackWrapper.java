/*
 * Wraps the listener given to the classic probe so a successful probe marks the address in the
 * manager's bond store before the listener's onComplete runs, which lets later putSetting calls
 * skip the probe. Profiles are reposted to the manager's main handler and delivered inside a catch
 * that logs failures. Profile acceptance and fetching are delegated only when the listener also
 * implements DeviceProfileHandler.
 */
package com.garmin.health;

import android.os.Handler;

import com.garmin.device.datatypes.DeviceProfile;

class ProbeCallbackWrapper implements DeviceProfileHandler {
    final ConnectionManager connectionManager;
    final DeviceSyncListener listener;
    final String address;

    public ProbeCallbackWrapper(ConnectionManager mgr, DeviceSyncListener listener, String address) {
        this.connectionManager = mgr;
        this.listener = listener;
        this.address = address;
    }

    @Override
    public boolean acceptsProfile(DeviceProfile profile) {
        if (this.listener instanceof DeviceProfileHandler) {
            return ((DeviceProfileHandler)this.listener).acceptsProfile(profile);
        } else {
            return false;
        }
    }

    @Override
    public void fetchProfile(String remoteDeviceMacAddress, final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        try {
            if (this.listener instanceof DeviceProfileHandler) {
                ((DeviceProfileHandler)this.listener).fetchProfile(remoteDeviceMacAddress, callback);
            } else {
                callback.invoke();
            }
        } catch (Throwable e) {
            callback.invoke();
        }

    }

    @Override
    public void onDeviceProfile(final DeviceProfile profile) {
        Handler handler = ConnectionManager.getMainHandler(this.connectionManager);
        handler.post(new Runnable() {
            public void run() {
                ProbeCallbackWrapper.this.invokeCallback(ProbeCallbackWrapper.this.listener, profile);
            }
        });
    }

    @Override
    public void onComplete() {
        ConnectionManager.getBondStore(this.connectionManager).markProbed(this.address);
        this.listener.onComplete();
    }

    @Override
    public void onError(FailureType type) {
        this.listener.onError(type);
    }

    void invokeCallback(DeviceSyncListener listener, DeviceProfile profile) {
        try {
            listener.onDeviceProfile(profile);
        } catch (Throwable e) {
            ConnectionManager.getLogger(this.connectionManager).error("onGarminDevice callback failed: " + profile, e);
        }

    }
}
