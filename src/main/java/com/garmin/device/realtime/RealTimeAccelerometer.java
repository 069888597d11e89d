/*
 * A batch of AccelerometerSample readings plus a g-range byte and the sampling rate actually used.
 * It is parcelled as a typed list followed by the two bytes.
 */
package com.garmin.device.realtime;

import java.util.List;

public final class RealTimeAccelerometer implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<RealTimeAccelerometer> CREATOR = new android.os.Parcelable.Creator<RealTimeAccelerometer>() {
        public RealTimeAccelerometer createFromParcel(android.os.Parcel in) {
            return new RealTimeAccelerometer(in);
        }

        public RealTimeAccelerometer[] newArray(int size) {
            return new RealTimeAccelerometer[size];
        }
    };

    private final List<AccelerometerSample> mAccelerometerSamples;
    private final byte mActualSamplingRate;
    private final byte mGRate;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through getAccelerometerSamples.
     */
    public RealTimeAccelerometer(List<AccelerometerSample> accelerometerSamples, byte gRate, byte actualSamplingRate) {
        this.mAccelerometerSamples = accelerometerSamples;
        this.mGRate = gRate;
        this.mActualSamplingRate = actualSamplingRate;
    }

    private RealTimeAccelerometer(android.os.Parcel in) {
        // Reads must follow the writeToParcel order: sample list, then g-range byte, then
        // actual-rate byte.
        this.mAccelerometerSamples = in.createTypedArrayList(AccelerometerSample.CREATOR);
        this.mGRate = in.readByte();
        this.mActualSamplingRate = in.readByte();
    }

    private int getGRate() {
        return this.mGRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AccelerometerSample> getAccelerometerSamples() {
        return mAccelerometerSamples;
    }

    public int getActualSamplingRate() {
        // Widening keeps the sign, so bytes 0 to 127 come back unchanged, while a stored 0xC8
        // comes back as -56.
        return (int) this.mActualSamplingRate;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RealTimeAccelerometer{");
        sb.append("AccelerometerSamples=");
        sb.append(this.mAccelerometerSamples);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeTypedList(this.mAccelerometerSamples);
        dest.writeByte(this.mGRate);
        dest.writeByte(this.mActualSamplingRate);
    }
}
