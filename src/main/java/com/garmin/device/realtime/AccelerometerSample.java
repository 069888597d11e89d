/*
 * Immutable accelerometer reading: three integer axis values plus an OffsetDateTime timestamp,
 * parcelable so it can be passed between Android components. The parcel layout written by
 * writeToParcel and read by the private Parcel constructor must stay identical, field for field.
 */
package com.garmin.device.realtime;

public final class AccelerometerSample implements android.os.Parcelable {
    public static final android.os.Parcelable.Creator<AccelerometerSample> CREATOR = new android.os.Parcelable.Creator<AccelerometerSample>() {
        public AccelerometerSample createFromParcel(android.os.Parcel in) {
            return new AccelerometerSample(in);
        }

        public AccelerometerSample[] newArray(int size) {
            return new AccelerometerSample[size];
        }
    };

    private final java.time.OffsetDateTime mTimestamp;
    final int mX;
    final int mY;
    final int mZ;

    public AccelerometerSample(int x, int y, int z, java.time.OffsetDateTime timestamp) {
        this.mX = x;
        this.mY = y;
        this.mZ = z;
        this.mTimestamp = timestamp;
    }

    private AccelerometerSample(android.os.Parcel in) {
        // The timestamp is rebuilt from three values that writeToParcel emits first: epoch
        // seconds, nanosecond fraction and zone offset in seconds. For example, 10:00:00.5+02:00
        // round-trips as its epoch second, 500000000 and 7200, so both the instant and the offset
        // survive.
        long epochSeconds = in.readLong();
        int nanos = in.readInt();
        int offsetSeconds = in.readInt();
        java.time.ZoneOffset zoneOffset = java.time.ZoneOffset.ofTotalSeconds(offsetSeconds);
        this.mTimestamp = java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochSecond(epochSeconds, nanos), zoneOffset);
        this.mX = in.readInt();
        this.mY = in.readInt();
        this.mZ = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public java.time.OffsetDateTime getTimestamp() {
        return this.mTimestamp;
    }

    public int getX() {
        return this.mX;
    }

    public int getY() {
        return this.mY;
    }

    public int getZ() {
        return this.mZ;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccelerometerSample{");
        sb.append("mTimestamp=");
        sb.append(this.mTimestamp);
        sb.append(", mX=");
        sb.append(this.mX);
        sb.append(", mY=");
        sb.append(this.mY);
        sb.append(", mZ=");
        sb.append(this.mZ);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // mTimestamp must be non-null here, because the public constructor does not check it and
        // toEpochSecond on null would throw.
        dest.writeLong(this.mTimestamp.toEpochSecond());
        dest.writeInt(this.mTimestamp.getNano());
        dest.writeInt(this.mTimestamp.getOffset().getTotalSeconds());
        dest.writeInt(this.mX);
        dest.writeInt(this.mY);
        dest.writeInt(this.mZ);
    }
}
