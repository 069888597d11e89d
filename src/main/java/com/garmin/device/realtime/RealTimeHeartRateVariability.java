/*
 * Decodes a heart rate variability value from the first two bytes of a device message as a
 * little-endian signed short. It records the phone's receive time and parcels both values.
 */
package com.garmin.device.realtime;

public final class RealTimeHeartRateVariability implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<RealTimeHeartRateVariability> CREATOR = new android.os.Parcelable.Creator<RealTimeHeartRateVariability>() {
        public RealTimeHeartRateVariability createFromParcel(android.os.Parcel in) {
            return new RealTimeHeartRateVariability(in);
        }

        public RealTimeHeartRateVariability[] newArray(int size) {
            return new RealTimeHeartRateVariability[size];
        }
    };

    private final int mHeartRateVariability;
    private final long mLastUpdated;

    public RealTimeHeartRateVariability(byte[] data) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // No length check comes first, so fewer than two bytes throws IndexOutOfBoundsException.
        // For example, bytes 2A 00 give 42, while FF FF gives -1 after sign extension.
        this.mHeartRateVariability = buffer.asShortBuffer().get(0);
        this.mLastUpdated = System.currentTimeMillis();
    }

    private RealTimeHeartRateVariability(android.os.Parcel in) {
        // Reads in the same order writeToParcel writes: value, then timestamp.
        this.mHeartRateVariability = in.readInt();
        this.mLastUpdated = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeartRateVariability() {
        return this.mHeartRateVariability;
    }

    public long getLastUpdated() {
        return this.mLastUpdated;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.mHeartRateVariability);
        dest.writeLong(this.mLastUpdated);
    }
}
