/*
 * Base for parcelable sync records that carry a sync id, a local date and a local time as packed
 * integers, and a timezone id. The timezone must be set before setTimestamp, because ZoneId.of
 * rejects a null id. writeToParcel and the Parcel constructor share a fixed four-field order.
 */
package com.garmin.health.internal;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;

public abstract class AbstractSyncData implements Parcelable {

    @SerializedName("syncId")
    private long fileId;

    @SerializedName("localDate")
    private int localDate;

    @SerializedName("localTime")
    private int localTime;

    @SerializedName("timezone")
    private String timezone;

    /**
     * Converts the timestamp to epoch millis with the given unit, then to wall-clock time in the
     * stored zone. For example, 14:07:09 packs as 9 + 7*100 + 14*10000 = 140709, and the date
     * packs the same way as year*10000 + month*100 + day.
     */
    public void setTimestamp(long timestamp, TimeUnit unit) {
        ZonedDateTime dateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(unit.toMillis(timestamp)), ZoneId.of(timezone));

        // Date encoded as yyyyMMdd, time as HHmmss.
        this.localDate = dateTime.getDayOfMonth()
                + dateTime.getMonthValue() * 100
                + dateTime.getYear() * 10000;
        this.localTime = dateTime.getSecond()
                + dateTime.getMinute() * 100
                + dateTime.getHour() * 10000;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }

    public AbstractSyncData(Parcel in) {
        fileId = in.readLong();
        localDate = in.readInt();
        localTime = in.readInt();
        timezone = in.readString();
    }

    public AbstractSyncData() {
    }

    public long getFileId() {
        return fileId;
    }

    public int getLocalDate() {
        return localDate;
    }

    public int getLocalTime() {
        return localTime;
    }

    /**
     * Writes placeholder values with the same types and order as writeToParcel, so the Parcel it
     * fills has the layout of one record.
     */
    public static void writeSizeSample(Parcel dest) {
        dest.writeLong(1);
        dest.writeInt(1);
        dest.writeInt(1);
        dest.writeString("SHORT_STRING_FOR_SIZE");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileId);
        dest.writeInt(localDate);
        dest.writeInt(localTime);
        dest.writeString(timezone);
    }

}
