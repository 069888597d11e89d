/*
 * Where a real-time heart rate comes from. RealTimeHeartRate picks the constant by the ordinal in
 * the message's first byte and falls back to NO_SOURCE. Parcels carry the constant name.
 */
package com.garmin.device.realtime;

public enum RealTimeHeartRateSource implements android.os.Parcelable {
    NO_SOURCE;

    public static final android.os.Parcelable.Creator<RealTimeHeartRateSource> CREATOR = new android.os.Parcelable.Creator<RealTimeHeartRateSource>() {
        public RealTimeHeartRateSource createFromParcel(android.os.Parcel in) {
            return RealTimeHeartRateSource.valueOf(in.readString());
        }

        public RealTimeHeartRateSource[] newArray(int size) {
            return new RealTimeHeartRateSource[size];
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
