/*
 * Decodes a device calorie message into a total and, when present, an active count, and records
 * the phone's receive time. Resting calories are derived on demand as total minus active.
 */
package com.garmin.device.realtime;

public final class RealTimeCalories implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<RealTimeCalories> CREATOR = new android.os.Parcelable.Creator<RealTimeCalories>() {
        public RealTimeCalories createFromParcel(android.os.Parcel in) {
            return new RealTimeCalories(in);
        }

        public RealTimeCalories[] newArray(int size) {
            return new RealTimeCalories[size];
        }
    };
    private final int mCurrentActiveCalories;
    private final int mCurrentTotalCalories;
    private final long mLastUpdated;

    public RealTimeCalories(byte[] message) {
        if (message.length < 4) {
            throw new IllegalArgumentException("Invalid data length");
        }
        // Total calories is a 4-byte integer, and active calories is an optional 4-byte integer.
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(message);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        java.nio.IntBuffer intBuffer = buffer.asIntBuffer();
        this.mCurrentTotalCalories = intBuffer.get(0);
        // -1 marks active calories as absent. For example, the 8-byte message 40 06 00 00 C8 00 00
        // 00 gives total 1600 and active 200.
        int active = -1;
        // Lengths 5 to 7 still count as total-only, because a second int needs all eight bytes.
        if (message.length >= 8) {
            active = intBuffer.get(1);
        }
        this.mCurrentActiveCalories = active;
        this.mLastUpdated = System.currentTimeMillis();
    }

    private RealTimeCalories(android.os.Parcel in) {
        // Read order must mirror writeToParcel: total, then active, then timestamp.
        this.mCurrentTotalCalories = in.readInt();
        this.mCurrentActiveCalories = in.readInt();
        this.mLastUpdated = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentActiveCalories() {
        return this.mCurrentActiveCalories;
    }

    /**
     * Computed on each call from the stored values. For example, total 1600 and active 200 give
     * 1400, and when active is the -1 marker the result is total plus one.
     */
    public int getCurrentRestingCalories() {
        return this.mCurrentTotalCalories - this.mCurrentActiveCalories;
    }

    public int getCurrentTotalCalories() {
        return this.mCurrentTotalCalories;
    }

    public long getLastUpdated() {
        return this.mLastUpdated;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.mCurrentTotalCalories);
        dest.writeInt(this.mCurrentActiveCalories);
        dest.writeLong(this.mLastUpdated);
    }
}
