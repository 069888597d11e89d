package com.garmin.health;

/**
 * Presence byte written before an optional value in a Parcel: 1 when the value follows, as
 * writeToParcel of the sync data classes writes it.
 */
public final class ParcelFlags {
    public static final byte VALUE_PRESENT = 1;

    private ParcelFlags() {
    }
}
