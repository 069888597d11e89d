/*
 * Handed to DevicePairedStateListener.onAuthRequested when a device asks for a passkey: the app
 * answers by calling setPasskey. It is Parcelable so the SDK can pass it between its client and
 * its service (AuthCompletionImpl, AbstractServiceDeviceManager.IAuthCompletionImpl).
 */
package com.garmin.health;

import android.os.Parcelable;

public interface AuthCompletion extends Parcelable {
    void setPasskey(int passkey);
}
