/*
 * Describes whether one logging type should be on and at what sampling interval. The two public
 * constructors differ only in whether an interval is set, and the internal one converts a
 * LegacyLoggingStatus by mapping its source through LoggingSourceMapper and treating only
 * LOGGING_ON as enabled. All fields are read-only once built. The Parcel form is the type enum, an
 * enabled byte, a presence byte for interval and then the interval only when present, and
 * writeToParcel and the Parcel constructor must agree on that sequence.
 */
package com.garmin.health.customlog

import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.LoggingSourceMapper
import com.garmin.health.ParcelHelper
import com.google.gson.annotations.SerializedName

/**
 * Available current logging configurations.
 *
 *  @property type specific Custom Data Log type to be configured.
 *  @property enabled `true` if the log stream should be enabled or `false` otherwise.
 *  @property interval optional sampling interval of the log stream.
 *
 */
class LoggingConfiguration : Parcelable {
    @SerializedName("type")
    val type: LoggingType

    @SerializedName("enabled")
    val enabled: Boolean

    @SerializedName("interval")
    val interval: Int?

    /**
     * @constructor Use this overload for data types that do not require an interval to be set.
     */
    constructor(type: LoggingType, enabled: Boolean) {
        this.type = type
        this.enabled = enabled
        this.interval = null
    }

    /**
     * @constructor Use this overload for data types that require that an interval be set.
     */
    constructor(type: LoggingType, enabled: Boolean, interval: Int) {
        this.type = type
        this.enabled = enabled
        this.interval = interval
    }

    /**
     * @hide
     */
    internal constructor(legacyStatus: LegacyLoggingStatus) {
        this.type = with(LoggingSourceMapper) { legacyStatus.source.toLoggingType() }
        // Any legacy state other than LOGGING_ON gives false.
        this.enabled = legacyStatus.state == LegacyLoggingStatus.State.LOGGING_ON
        this.interval = legacyStatus.interval
    }

    /**
     * @hide
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @hide
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        ParcelHelper.writeEnum(parcel, type)
        parcel.writeByte((if (enabled) 1 else 0).toByte())
        // The presence byte tells the reader whether an int follows, since a null interval writes
        // nothing after it.
        parcel.writeByte((if (interval == null) 0 else 1).toByte())
        if (interval != null) {
            parcel.writeInt(interval)
        }
    }

    /**
     * @hide
     */
    companion object CREATOR : Parcelable.Creator<LoggingConfiguration> {
        override fun createFromParcel(parcel: Parcel): LoggingConfiguration {
            return LoggingConfiguration(parcel)
        }

        override fun newArray(size: Int): Array<LoggingConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * @hide
     */
    internal constructor(parcel: Parcel): super() {
        type = parcel.run { ParcelHelper.readEnum(this, LoggingType::class.java)!! }
        enabled = parcel.readByte().toInt() != 0
        // Reads the int only when the presence byte is nonzero, mirroring writeToParcel.
        interval = if (parcel.readByte().toInt() == 0) null else parcel.readInt()
    }
}
