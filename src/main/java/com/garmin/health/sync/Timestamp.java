/*
 * Time span stored as begin and end in Unix epoch seconds, while its constructors and accessors
 * also accept or return Garmin epoch seconds by adding or subtracting a fixed offset. The
 * two-argument constructor rounds to whole minutes before converting, but getTimestampForGarmin
 * converts without rounding and the setters store values as given. The span is parcelled as two
 * longs and serialised through the annotated fields, and its fixed parcel size is measured once at
 * class load.
 */
package com.garmin.health.sync;

import static java.util.concurrent.TimeUnit.SECONDS;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public class Timestamp implements Parcelable {
    public static final Creator<Timestamp> CREATOR =
            new Creator<Timestamp>() {
                @Override
                public Timestamp createFromParcel(Parcel in) {
                    return new Timestamp(in);
                }

                @Override
                public Timestamp[] newArray(int size) {
                    return new Timestamp[size];
                }
            };

    /**
     * Both bounds hold Unix epoch seconds; includesTimestamp treats begin as inclusive and end as
     * exclusive.
     */
    @SerializedName("begin_timestamp")
    private long beginTimestamp;

    @SerializedName("end_timestamp")
    private long endTimestamp;

    /**
     * Seconds added to a Garmin epoch time to get Unix epoch time, and subtracted for the reverse.
     */
    private static final long garminEpochOffset = 631065600L;

    /**
     * Measured by writing a sample instance to a scratch Parcel; because an instance is two
     * fixed-width longs, the sample values do not affect the size, and estimateSize returns it for
     * every instance.
     */
    static final long parcelSize;
    static {
        final Parcel p = Parcel.obtain();
        defaultInstance().writeToParcel(p, 0);
        parcelSize = p.dataSize();
        p.recycle();
    }

    private static Timestamp defaultInstance() {
        // Equal values take the constructor's rounding branch, so both bounds become 60 Garmin
        // seconds before conversion.
        long defaultValue = 1L;
        return new Timestamp(defaultValue,defaultValue);
    }

    /** Constructor for the Timestamp object */
    public Timestamp() {}

    /**
     * Constructs a Timestamp object
     *
     * @param beginTimestampGarmin timestamp in garmin epoch time (seconds) representing begin of
     *     timespan
     * @param endTimestampGarmin timestamp in garmin epoch time (seconds) representing end of
     *     timespan
     */
    public Timestamp(long beginTimestampGarmin, long endTimestampGarmin) {

        // when the end does not lie after the begin, the begin is rounded up to the next full
        // minute; the end is always rounded up to the next full minute.
        if (endTimestampGarmin <= beginTimestampGarmin) {
            // Example: begin 125 and end 100 gives begin 125 + (60 - 5) = 180 and end 100 + 20 =
            // 120, while begin 60 and end 125 leaves begin at 60 and makes end 180.
            if ((beginTimestampGarmin % 60) != 0) {
                beginTimestampGarmin = beginTimestampGarmin + (60 - (beginTimestampGarmin % 60));
            }
        }
        if ((endTimestampGarmin % 60) != 0) {
            endTimestampGarmin = endTimestampGarmin + (60 - (endTimestampGarmin % 60));
        }

        // Conversion comes after rounding, so the stored Unix values are the rounded Garmin values
        // plus the offset.
        beginTimestamp =
                convertGarminEpochToUnixEpoch(beginTimestampGarmin, TimeUnit.SECONDS, TimeUnit.SECONDS);
        endTimestamp =
                convertGarminEpochToUnixEpoch(endTimestampGarmin, TimeUnit.SECONDS, TimeUnit.SECONDS);
    }

    /**
     * Constructor that creates Timestamp object from parcel
     *
     * @param in parcel
     */
    public Timestamp(Parcel in) {
        // Begin must be read before end, the order writeToParcel writes them.
        beginTimestamp = in.readLong();
        endTimestamp = in.readLong();
    }

    /**
     * Converts time from Unix epoch time to Garmin epoch time.
     *
     * @param timeUnixEpoch time in Unix epoch
     * @param timeUnixEpochUnit unit of the given time
     * @param timeGarminEpochUnit unit of the returned time
     * @return timeUnixEpoch converted to Garmin epoch.
     */
    public static long convertUnixEpochToGarminEpoch(
            long timeUnixEpoch, TimeUnit timeUnixEpochUnit, TimeUnit timeGarminEpochUnit) {
        // The input is first truncated to whole seconds, so 1999 milliseconds becomes 1 second;
        // then the offset is subtracted and the result converted to the requested unit, with
        // TimeUnit.convert saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow.
        return timeGarminEpochUnit.convert(
                timeUnixEpochUnit.toSeconds(timeUnixEpoch) - garminEpochOffset, SECONDS);
    }

    /**
     * Converts time from Garmin epoch time to Unix epoch time.
     *
     * @param timeGarminEpoch time in Garmin epoch
     * @param timeGarminEpochUnit unit of the given time
     * @param timeUnixEpochUnit unit of the returned time
     * @return timeGarminEpoch converted to Unix epoch.
     */
    public static long convertGarminEpochToUnixEpoch(
            long timeGarminEpoch, TimeUnit timeGarminEpochUnit, TimeUnit timeUnixEpochUnit) {
        // Mirror of the conversion above: truncate to seconds, add the offset, then convert, so a
        // round trip through both methods loses any sub-second part.
        return timeUnixEpochUnit.convert(
                timeGarminEpochUnit.toSeconds(timeGarminEpoch) + garminEpochOffset, SECONDS);
    }

    /**
     * Get timespan for garmin begin timestamp and garmin end timestamp
     *
     * @param beginTimestampGarmin begin timestamp in Garmin epoch (seconds)
     * @param endTimestampGarmin end timestamp in Garmin epoch (seconds)
     * @return timestamp spanning the given range
     */
    public static Timestamp getTimestampForGarmin(long beginTimestampGarmin, long endTimestampGarmin) {
        // Unlike the two-argument constructor, no minute rounding happens here, so begin 125 and
        // end 100 stay 125 and 100 before conversion.
        Timestamp newTimestamp = new Timestamp();
        newTimestamp.beginTimestamp = convertGarminEpochToUnixEpoch(beginTimestampGarmin, SECONDS, SECONDS);
        newTimestamp.endTimestamp = convertGarminEpochToUnixEpoch(endTimestampGarmin, SECONDS, SECONDS);
        return newTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares only the two stored Unix bounds and requires exactly the same class,
        // so a subclass instance never equals a Timestamp.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Timestamp timestamp = (Timestamp) o;

        if (beginTimestamp != timestamp.beginTimestamp) return false;
        return endTimestamp == timestamp.endTimestamp;
    }

    public long estimateSize() {
        return parcelSize;
    }

    /**
     * Gets begin UTC timestamp of this timestamp in Garmin epoch time unit
     *
     * @return timestamp
     */
    public long getBeginTimestampGarmin() {
        return Timestamp.convertUnixEpochToGarminEpoch(this.beginTimestamp, TimeUnit.SECONDS, TimeUnit.SECONDS);
    }

    /**
     * @return begin Unix epoch timestamp (seconds) for this timestamp
     */
    public long getBeginTimestampSeconds() {
        return beginTimestamp;
    }

    /**
     * Gets duration of this timestamp.
     *
     * @return duration
     */
    public long getDuration() {
        // Seconds between the stored bounds; it is negative when end precedes begin, so begin 180
        // and end 120 gives -60.
        return endTimestamp - beginTimestamp;
    }

    /**
     * Gets end UTC timestamp of this timestamp in Garmin epoch time unit
     *
     * @return timestamp
     */
    public long getEndTimestampGarmin() {
        return Timestamp.convertUnixEpochToGarminEpoch(this.endTimestamp, TimeUnit.SECONDS, TimeUnit.SECONDS);
    }

    /**
     * @return Unix epoch timestamp (seconds) for this timestamp
     */
    public long getEndTimestampSeconds() {
        return endTimestamp;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves and the two are combined
        // with the factor 31, keeping hashCode consistent with equals.
        int result = (int) (beginTimestamp ^ (beginTimestamp >>> 32));
        result = 31 * result + (int) (endTimestamp ^ (endTimestamp >>> 32));
        return result;
    }

    /**
     * Whether timestamp includes given timestamp in Unix epoch
     *
     * @param timestampSeconds in Unix epoch to check whether included into this timestamp
     * @return true in case given timestamp is within this timestamp
     */
    public boolean includesTimestamp(long timestampSeconds) {
        // Half-open range: with begin 100 and end 160, both 100 and 159 are included but 160 is
        // not; an empty or reversed span includes nothing.
        return timestampSeconds >= this.beginTimestamp && timestampSeconds < this.endTimestamp;
    }

    /**
     * Whether timestamp includes given timestamp in Garmin epoch
     *
     * @param timestampGarmin in Garmin epoch to check whether included into this timestamp
     * @return true in case given timestamp is within this timestamp
     */
    public boolean includesTimestampGarmin(long timestampGarmin) {
        // The Garmin value is converted to Unix seconds first because the bounds are stored in
        // Unix seconds.
        long timestampSeconds =
                Timestamp.convertGarminEpochToUnixEpoch(timestampGarmin, TimeUnit.SECONDS, TimeUnit.SECONDS);
        return includesTimestamp(timestampSeconds);
    }

    /**
     * Set begin timestamp of timespan
     *
     * @param beginTimestamp begin timestamp of timespan to set
     */
    public void setBeginTimestamp(long beginTimestamp) {
        // The value is stored directly, so callers must pass Unix epoch seconds; no Garmin
        // conversion or minute rounding is applied.
        this.beginTimestamp = beginTimestamp;
    }

    /**
     * Set end timestamp of timespan
     *
     * @param endTimestamp end timestamp of timespan to set
     */
    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    @Override
    public String toString() {
        return "\nTimestamp {"
                + "mBeginTimestampUnixSeconds="
                + beginTimestamp
                + ", mEndTimestampUnixSeconds="
                + endTimestamp
                + '}'
                + '\n';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly two longs, which is why parcelSize is the same for every instance; the Parcel
        // constructor reads them back in this order.
        dest.writeLong(beginTimestamp);
        dest.writeLong(endTimestamp);
    }
}
