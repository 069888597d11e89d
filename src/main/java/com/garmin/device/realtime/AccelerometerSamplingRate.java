/*
 * Accelerometer sampling rates, each carrying its frequency in hertz through getValue. Parcels
 * store the constant name rather than the ordinal or the value. Reordering constants therefore
 * keeps old parcels readable, but renaming one makes valueOf throw on read.
 */
package com.garmin.device.realtime;

public enum AccelerometerSamplingRate implements android.os.Parcelable {
    FIFTY_HERTZ(50),
    TWENTY_FIVE_HERTZ(25),
    ONE_HUNDRED_HERTZ(100);

    public static final android.os.Parcelable.Creator<AccelerometerSamplingRate> CREATOR = new android.os.Parcelable.Creator<AccelerometerSamplingRate>() {
        public AccelerometerSamplingRate createFromParcel(android.os.Parcel in) {
            return AccelerometerSamplingRate.valueOf(in.readString());
        }

        public AccelerometerSamplingRate[] newArray(int size) {
            return new AccelerometerSamplingRate[size];
        }
    };

    private final int value;

    private AccelerometerSamplingRate(int value) {
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    public int getValue() {
        return this.value;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(name());
    }
}
