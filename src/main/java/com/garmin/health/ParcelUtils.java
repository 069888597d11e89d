/*
 * Wraps the class-checked readParcelable overload from API level 33; GHException calls it only on
 * such releases.
 */
package com.garmin.health;

import android.os.Parcel;

import com.garmin.health.bluetooth.PairingFailedException;

public final class ParcelUtils {
    public static Object readPairingFailedException(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, PairingFailedException.class);
    }
}
