/*
 * Decodes a five-byte device heart-rate message into a source and four unsigned rates, mapping 255
 * in any rate byte to -1, and records the phone's receive time. Parcels carry the source as a
 * nested Parcelable, followed by the four rates and the timestamp, in matching order.
 */
package com.garmin.device.realtime;

public final class RealTimeHeartRate implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<RealTimeHeartRate> CREATOR = new android.os.Parcelable.Creator<RealTimeHeartRate>() {
        public RealTimeHeartRate createFromParcel(android.os.Parcel in) {
            return new RealTimeHeartRate(in);
        }

        public RealTimeHeartRate[] newArray(int size) {
            return new RealTimeHeartRate[size];
        }
    };
    private final int mCurrentHeartRate;
    private final int mCurrentRestingHeartRate;
    private final int mDailyHighHeartRate;
    private final int mDailyLowHeartRate;
    private final RealTimeHeartRateSource mHeartRateSource;
    private final long mLastUpdated;

    public RealTimeHeartRate(byte[] message) {
        // All five bytes are read below, so shorter input is rejected up front; extra bytes are
        // ignored.
        if (message.length < 5) {
            throw new IllegalArgumentException("Invalid data length");
        }
        // Bytes: source, current, resting, daily low, daily high
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(message);
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        byte sourceByte = buffer.get(0);
        // The source byte indexes RealTimeHeartRateSource by ordinal, so byte 1 picks values()[1].
        // Negative bytes, or indexes past the last constant, fall back to NO_SOURCE.
        if (sourceByte >= 0 && RealTimeHeartRateSource.values().length > sourceByte) {
            this.mHeartRateSource = RealTimeHeartRateSource.values()[sourceByte];
        } else {
            this.mHeartRateSource = RealTimeHeartRateSource.NO_SOURCE;
        }
        // Masking with 255 turns the signed byte into 0 to 255, so a raw 0xB4 reads as 180 rather
        // than -76.
        int current = buffer.get(1) & 255;
        int resting = buffer.get(2) & 255;
        int low = buffer.get(3) & 255;
        int high = buffer.get(4) & 255;
        // 255 is the not-available marker and becomes -1, so callers test for -1. Every other
        // value from 0 to 254 passes through unchanged.
        this.mCurrentHeartRate = current == 255 ? -1 : current;
        this.mCurrentRestingHeartRate = resting == 255 ? -1 : resting;
        this.mDailyLowHeartRate = low == 255 ? -1 : low;
        this.mDailyHighHeartRate = high == 255 ? -1 : high;
        this.mLastUpdated = System.currentTimeMillis();
    }

    private RealTimeHeartRate(android.os.Parcel in) {
        // Read order must match writeToParcel. The class loader lets readParcelable locate the
        // source type's CREATOR.
        this.mHeartRateSource = (RealTimeHeartRateSource) in.readParcelable(RealTimeHeartRateSource.class.getClassLoader());
        this.mCurrentHeartRate = in.readInt();
        this.mCurrentRestingHeartRate = in.readInt();
        this.mDailyLowHeartRate = in.readInt();
        this.mDailyHighHeartRate = in.readInt();
        this.mLastUpdated = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCurrentHeartRate() {
        return this.mCurrentHeartRate;
    }

    public int getCurrentRestingHeartRate() {
        return this.mCurrentRestingHeartRate;
    }

    public int getDailyHighHeartRate() {
        return this.mDailyHighHeartRate;
    }

    public int getDailyLowHeartRate() {
        return this.mDailyLowHeartRate;
    }

    public RealTimeHeartRateSource getHeartRateSource() {
        return this.mHeartRateSource;
    }

    public long getLastUpdated() {
        return this.mLastUpdated;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeParcelable(this.mHeartRateSource, flags);
        dest.writeInt(this.mCurrentHeartRate);
        dest.writeInt(this.mCurrentRestingHeartRate);
        dest.writeInt(this.mDailyLowHeartRate);
        dest.writeInt(this.mDailyHighHeartRate);
        dest.writeLong(this.mLastUpdated);
    }
}
