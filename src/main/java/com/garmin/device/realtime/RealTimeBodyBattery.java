/*
 * Holds a body battery level taken from the first byte of a device message, together with the
 * phone's receive time, and reports whether the level counts as a reading.
 */
package com.garmin.device.realtime;

public final class RealTimeBodyBattery implements android.os.Parcelable {
    /** Levels at or above this value are not valid readings. */
    public static final int INVALID = 0x7f;

    public static final android.os.Parcelable.Creator<RealTimeBodyBattery> CREATOR = new android.os.Parcelable.Creator<RealTimeBodyBattery>() {
        public RealTimeBodyBattery createFromParcel(android.os.Parcel in) {
            return new RealTimeBodyBattery(in);
        }

        public RealTimeBodyBattery[] newArray(int size) {
            return new RealTimeBodyBattery[size];
        }
    };

    private final int mBodyBatteryLevel;
    private final long mLastUpdated;

    private RealTimeBodyBattery(android.os.Parcel in) {
        this.mBodyBatteryLevel = in.readInt();
        this.mLastUpdated = in.readLong();
    }

    public RealTimeBodyBattery(byte[] data) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The byte widens with its sign, so a raw 0x7F is 127 and raw 0x80 to 0xFF come out as
        // -128 to -1. An empty array throws IndexOutOfBoundsException, since no length check comes
        // first.
        this.mBodyBatteryLevel = buffer.get(0);
        this.mLastUpdated = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBodyBatteryLevel() {
        return this.mBodyBatteryLevel;
    }

    public long getLastUpdated() {
        return this.mLastUpdated;
    }

    public boolean isValid() {
        // For example, level 85 is valid and level 127 is not.
        return this.mBodyBatteryLevel < INVALID;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.mBodyBatteryLevel);
        dest.writeLong(this.mLastUpdated);
    }
}
