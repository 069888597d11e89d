/*
 * Whether a paired watch's link is up. Parcels carry the constant name, so it crosses between the
 * SDK's service and its clients.
 */
package com.garmin.health;

public enum ConnectionState implements android.os.Parcelable {
    CONNECTED,
    DISCONNECTED;

    public static final android.os.Parcelable.Creator<ConnectionState> CREATOR = new android.os.Parcelable.Creator<ConnectionState>() {
        public ConnectionState createFromParcel(android.os.Parcel in) {
            return ConnectionState.valueOf(in.readString());
        }

        public ConnectionState[] newArray(int size) {
            return new ConnectionState[size];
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
