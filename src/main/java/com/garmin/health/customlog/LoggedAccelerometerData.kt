/*
 * Holds one timestamped three-axis accelerometer sample tied to a device address, and moves it
 * between database cursors, Parcels, Gson JSON and resampled series. Stored packets are expanded
 * by descaleCursor into a ListCursor of PACKET_SIZE rows, whose columns are address, seconds,
 * subseconds and then the parsed sample values; readFromCursor then fills one instance from such a
 * row. The companion serves both as the Parcelable creator and as the Interpolator that resamples
 * a list of samples to a new rate. Setters are internal, so outside code can only read the fields.
 */
package com.garmin.health.customlog

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.Interpolator
import com.garmin.health.JsonSampleParser
import com.garmin.health.ListCursor
import com.garmin.health.ParcelValueUtils
import com.garmin.health.TimeSeriesResampler
import com.google.gson.annotations.SerializedName
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneOffset

class LoggedAccelerometerData(
    macAddress: String,
    dateTime: LocalDateTime,
    xValue: Float,
    yValue: Float,
    zValue: Float
) : Streamable(), Parcelable {

    @SerializedName("mac_address")
    var macAddress: String = macAddress
        internal set

    @SerializedName("timestamp")
    var timestamp: LocalDateTime = dateTime
        internal set

    @SerializedName("xValue")
    var xValue: Float = xValue
        internal set

    @SerializedName("yValue")
    var yValue: Float = yValue
        internal set

    @SerializedName("zValue")
    var zValue: Float = zValue
        internal set

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either side alone
     * shifts every later value; a null address becomes an empty string.
     */
    internal constructor(parcel: Parcel) : this(
        macAddress = parcel.readString().orEmpty(),
        dateTime = ParcelValueUtils.readDateTime(parcel),
        xValue = parcel.readFloat(),
        yValue = parcel.readFloat(),
        zValue = parcel.readFloat()
    )

    /**
     * Placeholder instance: Float.MIN_VALUE is the smallest positive float, not a negative value,
     * so cleared axes read as tiny positive numbers.
     */
    constructor() : this("", LocalDateTime.now(), Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE)

    @Throws(IOException::class)
    override fun descaleCursor(scaledCursor: Cursor, listCursor: ListCursor?): Cursor {
        // Reuses the caller's ListCursor when one is given, otherwise allocates a new one;
        // clearValues wipes earlier rows so a reused buffer carries nothing over.
        val unpacked = (listCursor ?: ListCursor(32)).apply {
            clearValues()
        }

        // Get the values from the db
        val mac = scaledCursor.getString(0)
        // Columns 1 to 3 give the packet start as whole and fractional parts plus an offset in
        // 32768 Hz clock ticks; column 4 holds the JSON sample text, which must be non-null or the
        // !! throws.
        val startSeconds = scaledCursor.getLong(1)
        val startSubseconds = scaledCursor.getDouble(2)
        val offsetTicks = scaledCursor.getInt(3)
        val vals = scaledCursor.getString(4)

        // Each parsed value lands three columns to the right of its sample column, which leaves
        // columns 0 to 2 free for the address and time fields filled below.
        JsonSampleParser.parseSamples(vals!!) { col: Int, row: Int, value: Float ->
            unpacked.rows[row][col + 3] = value
        }

        // Convert offset to seconds
        val offsetSecs = offsetTicks / CLOCK_TICKS_32K / PACKET_SIZE
        // The tick offset is spread over the packet's 25 rows; for example, 32768 ticks gives
        // 32768 / 32768 / 25 = 0.04 per row.
        for (row in 0 until PACKET_SIZE) {
            // With 0.04 per row, row 3 adds 0.04 * 3 * 1000 = 120 to start plus subseconds; toLong
            // keeps the whole part and the remainder becomes that row's subseconds.
            val dt = (startSeconds + startSubseconds + offsetSecs * row * 1000.0)
            val rowSecs = dt.toLong()
            val rowSubseconds = dt - rowSecs
            unpacked.rows[row][0] = mac
            unpacked.rows[row][1] = rowSecs
            unpacked.rows[row][2] = rowSubseconds
        }

        return unpacked
    }

    companion object CREATOR : Parcelable.Creator<LoggedAccelerometerData>, Interpolator<LoggedAccelerometerData> {
        const val PACKET_SIZE = 25
        const val CLOCK_TICKS_32K = 32768.0 // how often clock ticks in 32kHz increments
        override fun createFromParcel(parcel: Parcel) =
            LoggedAccelerometerData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<LoggedAccelerometerData>(size)

        @Throws(Exception::class)
        override fun interpolateList(values: List<LoggedAccelerometerData>?, newRate: Int, limitMillis: Double): List<LoggedAccelerometerData>? {
            val tsResampler = TimeSeriesResampler()
            values ?: return null
            try {
                val mac = (values[0] as LoggedAccelerometerData).macAddress

                val x = mutableListOf<Pair<LocalDateTime, Double>>()
                val y = mutableListOf<Pair<LocalDateTime, Double>>()
                val z = mutableListOf<Pair<LocalDateTime, Double>>()

                values.stream().forEach {
                    val accelerometerData = it as LoggedAccelerometerData
                    val localDateTime = accelerometerData.timestamp

                    x.add(Pair(localDateTime, accelerometerData.xValue.toDouble()))
                    y.add(Pair(localDateTime, accelerometerData.yValue.toDouble()))
                    z.add(Pair(localDateTime, accelerometerData.zValue.toDouble()))
                }

                // Each axis is resampled separately with the same rate and limit; output
                // timestamps come from the X series only, so the three results are paired by
                // index.
                val resampledX = tsResampler.resample(x, newRate, limitMillis)
                val resampledY = tsResampler.resample(y, newRate, limitMillis)
                val resampledZ = tsResampler.resample(z, newRate, limitMillis)

                val list = mutableListOf<LoggedAccelerometerData>()
                // If any axis comes back null, an empty list is returned rather than null.
                if (resampledX != null && resampledY != null && resampledZ != null) {
                    for (i in resampledX.indices) {
                        val accel = LoggedAccelerometerData(
                            mac,
                            resampledX[i].first,
                            resampledX[i].second.toFloat(),
                            resampledY[i].second.toFloat(),
                            resampledZ[i].second.toFloat()
                        )
                        list.add(accel)
                    }
                }

                return list
            } catch (e: Exception) {
                throw Exception("Could not interpolate values that were passed in.", e)
            }
        }
    }

    /**
     * Resets to the no-argument constructor's placeholder values but stamps the current time, so a
     * recycled instance can be refilled by readFromCursor.
     */
    override fun clear() {
        macAddress = ""
        timestamp = LocalDateTime.now()
        xValue = Float.MIN_VALUE
        yValue = Float.MIN_VALUE
        zValue = Float.MIN_VALUE
    }

    override fun readFromCursor(cursor: Cursor): Boolean {
        // Returns false instead of throwing on any read error, and fields assigned before the
        // error keep their new values.
        if (cursor.columnCount < 6) return false
        return try {
            macAddress = cursor.getString(0)

            val secs = cursor.getLong(1)
            val subseconds = cursor.getFloat(2)
            // Column 1 is read as milliseconds: secs / 1000 gives epoch seconds, and secs % 1000
            // plus the fractional column gives the rest. For 5123 and 0.5 that is epoch second 5
            // and (123 + 0.5) * 1000000 = 123500000 nanos.
            val nanos = ((secs % 1000) + subseconds) * 1000000
            timestamp = LocalDateTime.ofEpochSecond(secs / 1000, nanos.toInt(), ZoneOffset.UTC)

            xValue = cursor.getFloat(3)
            yValue = cursor.getFloat(4)
            zValue = cursor.getFloat(5)

            true
        } catch (e: Exception) {
            false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedAccelerometerData) return false

        if (macAddress != other.macAddress) return false
        // Timestamps are compared at millisecond precision in UTC, so samples that differ only
        // below a millisecond are equal.
        if (timestamp.toInstant(ZoneOffset.UTC).toEpochMilli() != other.timestamp.toInstant(
                ZoneOffset.UTC
            ).toEpochMilli()
        ) return false
        if (xValue != other.xValue) return false
        if (yValue != other.yValue) return false
        if (zValue != other.zValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + timestamp.toInstant(ZoneOffset.UTC).toEpochMilli().hashCode()
        result = 31 * result + xValue.hashCode()
        result = 31 * result + yValue.hashCode()
        result = 31 * result + zValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoggedAccelerometerData(macAddress='$macAddress', timestamp=$timestamp, xValue=$xValue, " +
            "yValue=$yValue, zValue=$zValue)"
    }

    /**
     * Write order must match the Parcel constructor's read order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)
        ParcelValueUtils.writeDateTime(dest, timestamp)
        dest.writeFloat(xValue)
        dest.writeFloat(yValue)
        dest.writeFloat(zValue)
    }

    override fun describeContents() = 0
}
