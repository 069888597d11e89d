/*
 * How far a paired watch's first-time setup has got: still running, left unfinished and waiting,
 * complete, or unknown because the SDK's service went away. Parcels carry the constant name.
 */
package com.garmin.health;

public enum SetupState implements android.os.Parcelable {
    IN_PROGRESS,
    WAITING_UNFINISHED,
    COMPLETE,
    SERVICE_DISCONNECTED_UNKNOWN;

    public static final android.os.Parcelable.Creator<SetupState> CREATOR = new android.os.Parcelable.Creator<SetupState>() {
        public SetupState createFromParcel(android.os.Parcel in) {
            return SetupState.valueOf(in.readString());
        }

        public SetupState[] newArray(int size) {
            return new SetupState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.name());
    }
}
