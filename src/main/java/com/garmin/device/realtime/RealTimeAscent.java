/*
 * Decodes a device ascent message of three little-endian 16-bit values: floors climbed, floors
 * descended and floors-climbed goal. It derives meter figures at three meters per floor and
 * records the phone's receive time. Parcels carry all seven fields, so the meter values are
 * restored as stored rather than recomputed.
 */
package com.garmin.device.realtime;

public final class RealTimeAscent implements android.os.Parcelable {

    // Converts floors to meters assuming 3 meters per floor
    private static final int FLOORS_TO_METERS_CONVERSION = 3;

    public static final android.os.Parcelable.Creator<RealTimeAscent> CREATOR = new android.os.Parcelable.Creator<RealTimeAscent>() {
        public RealTimeAscent createFromParcel(android.os.Parcel in) {
            return new RealTimeAscent(in);
        }

        public RealTimeAscent[] newArray(int size) {
            return new RealTimeAscent[size];
        }
    };
    private final int mCurrentFloorsClimbed;
    private final int mCurrentFloorsDescended;
    private final int mFloorsClimbedGoal;
    private final int mCurrentMetersClimbed;
    private final int mCurrentMetersDescended;
    private final int mMetersClimbedGoal;
    private final long mLastUpdated;

    public RealTimeAscent(byte[] data) {
        // Six bytes are the minimum for the three shorts read below. Without this check, a shorter
        // array would fail inside the ShortBuffer with IndexOutOfBoundsException; extra bytes are
        // ignored.
        if (data.length < 6) {
            throw new IllegalArgumentException("Invalid data length");
        }
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(data);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        java.nio.ShortBuffer shortBuffer = buffer.asShortBuffer();
        // Each short is signed and widens with its sign, so a raw 0xFFFF becomes -1 and values
        // above 32767 come out negative.
        this.mCurrentFloorsClimbed = shortBuffer.get(0);
        this.mCurrentFloorsDescended = shortBuffer.get(1);
        this.mFloorsClimbedGoal = shortBuffer.get(2);

        // For example, 5 floors climbed gives 15 meters. The product cannot overflow an int,
        // because each input fits in 16 bits.
        this.mCurrentMetersClimbed = this.mCurrentFloorsClimbed * FLOORS_TO_METERS_CONVERSION;
        this.mCurrentMetersDescended = this.mCurrentFloorsDescended * FLOORS_TO_METERS_CONVERSION;
        this.mMetersClimbedGoal = this.mFloorsClimbedGoal * FLOORS_TO_METERS_CONVERSION;
        // This is the phone's wall clock at parse time, not a time supplied by the device.
        this.mLastUpdated = System.currentTimeMillis();
    }

    private RealTimeAscent(android.os.Parcel in) {
        // Read order must mirror writeToParcel: three floor counts, then three meter counts, then
        // the timestamp.
        this.mCurrentFloorsClimbed = in.readInt();
        this.mCurrentFloorsDescended = in.readInt();
        this.mFloorsClimbedGoal = in.readInt();
        this.mCurrentMetersClimbed = in.readInt();
        this.mCurrentMetersDescended = in.readInt();
        this.mMetersClimbedGoal = in.readInt();
        this.mLastUpdated = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentFloorsClimbed() {
        return this.mCurrentFloorsClimbed;
    }

    public int getCurrentFloorsDescended() {
        return this.mCurrentFloorsDescended;
    }

    public int getCurrentMetersClimbed() {
        return this.mCurrentMetersClimbed;
    }

    public int getCurrentMetersDescended() {
        return this.mCurrentMetersDescended;
    }

    public int getFloorsClimbedGoal() {
        return this.mFloorsClimbedGoal;
    }

    public long getLastUpdated() {
        return this.mLastUpdated;
    }

    public int getMetersClimbedGoal() {
        return this.mMetersClimbedGoal;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.mCurrentFloorsClimbed);
        dest.writeInt(this.mCurrentFloorsDescended);
        dest.writeInt(this.mFloorsClimbedGoal);
        dest.writeInt(this.mCurrentMetersClimbed);
        dest.writeInt(this.mCurrentMetersDescended);
        dest.writeInt(this.mMetersClimbedGoal);
        dest.writeLong(this.mLastUpdated);
    }
}
