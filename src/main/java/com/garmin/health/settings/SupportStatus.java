/*
 * Enum of support states that travels through a Parcel by constant name. The writer's name() is
 * read back with valueOf, so both sides need the same constant names.
 */
package com.garmin.health.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signifies whether or not a given method support is present and enabled.
 */
public enum SupportStatus implements Parcelable {
    NOT_SUPPORTED,
    @Deprecated
    DISABLED,
    ENABLED,
    DISCONNECTED_UNKNOWN,
    WAITING_UNKNOWN,
    RECONNECTING_UNKNOWN
    ;

    public static final Creator<SupportStatus> CREATOR = new Creator<SupportStatus>() {
        @Override
        public SupportStatus createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException for a name this enum lacks, so renaming or
            // removing a constant breaks reading parcels that carry that name.
            return SupportStatus.valueOf(in.readString());
        }

        @Override
        public SupportStatus[] newArray(int size) {
            return new SupportStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name());
    }
}
