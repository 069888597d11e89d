/*
 * Pulls a summary of text, flags and a 24-bit value out of a BLE scan record's service data and
 * carries it across Parcels. parse checks UUID 2401 first, then 3E10, then FE1F, and the first
 * match wins; FE1F counts only when its payload starts with tag 0. The 2401 payload is taken whole
 * as UTF-8 text, while the other two are walked as tag-prefixed records. writeToParcel and the
 * nested creator must keep the same string, int, long order.
 */
package com.garmin.device.discovery.scan

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.bluetooth.le.ScanRecord
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.Locale

class GarminGenericServiceData(
    val text: String?,
    val flags: Int,
    val value2: Long,
) : Parcelable {

    /**
     * Tests only the lowest bit of flags: flags 3, from a non-empty 2401 payload, gives true, and
     * flags 2, from an empty one, gives false.
     */
    val isBitOneSet: Boolean
        get() {
            return flags and 1 == 1
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags parameter here is the Parcelable write flag and is not stored, so this.flags is
     * needed to write the field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(this.flags)
        out.writeLong(value2)
    }

    class ServiceDataParcelCreator : Parcelable.Creator<GarminGenericServiceData> {
        override fun createFromParcel(parcel: Parcel): GarminGenericServiceData {
            return GarminGenericServiceData(parcel.readString(), parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<GarminGenericServiceData?> {
            return arrayOfNulls(size)
        }
    }

    companion object ServiceDataCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<GarminGenericServiceData> = ServiceDataParcelCreator()

        const val FORMAT_VERSION = 1
        private val UUID_2401: ParcelUuid = ParcelUuid.fromString("00002401-0000-1000-8000-00805F9B34FB")
        private val UUID_3E10: ParcelUuid = ParcelUuid.fromString("00003E10-0000-1000-8000-00805F9B34FB")
        private val UUID_FE1F: ParcelUuid = ParcelUuid.fromString("0000FE1F-0000-1000-8000-00805F9B34FB")
        private val LOGGER: Logger by lazy {
            LoggerFactory.getLogger("DISC#GarminGenericServiceData")
        }
        private const val TAG_SHORT: Byte = 0
        private const val TAG_DECIMAL: Byte = 1
        private const val TAG_HEX: Byte = 2
        private const val TAG_SKIP: Byte = 3
        private const val TAG_LONG: Byte = 4
        private const val SHORT_SIZE = 2
        private const val HEX_SIZE = 2
        private const val PARAM_SIZE = 2
        private const val SKIP_SIZE = 6
        private const val RECORD_SIZE = 3
        private const val LONG_SIZE = 2

        // Returns null when the tagged service data cannot be parsed.
        @JvmStatic
        fun parse(scanRecord: ScanRecord): GarminGenericServiceData? {
            // A 2401 entry, even an empty one, returns at once, so the record walk below is never
            // reached.
            var gsData: ByteArray? = scanRecord.serviceData?.get(UUID_2401)
            if (gsData != null) {
                val text: String?
                val flags: Int
                if (gsData.isNotEmpty()) {
                    text = String(gsData, StandardCharsets.UTF_8)
                    flags = 3
                } else {
                    text = null
                    flags = 2
                }
                return GarminGenericServiceData(text, flags, 0L)
            }
            gsData = scanRecord.serviceData?.get(UUID_3E10)
            if (gsData == null) {
                gsData = scanRecord.serviceData?.get(UUID_FE1F)
                // FE1F data whose first byte is not tag 0 is dropped, which leads to the default
                // result below.
                if (gsData != null && gsData.isNotEmpty() && gsData[0] == TAG_SHORT) {
                } else {
                    gsData = null
                }
            }
            if (gsData == null) {
                // When no service data matches, the result is an empty object with flags 0 rather
                // than null; null is returned only when parsing throws.
                return GarminGenericServiceData(null, 0, 0L)
            }
            var flags: Short = 0
            var text: String? = null
            var value2: Long = 0
            try {
                // Each record starts with a tag byte followed by its value bytes.
                var i = 0
                while (i < gsData.size) {
                    val tag = gsData[i]
                    when (tag) {
                        0.toByte() -> {
                            // Reads the two little-endian bytes after the tag; if fewer than two
                            // remain, wrap throws and the catch returns null.
                            flags = ByteBuffer.wrap(gsData, i + 1, SHORT_SIZE)
                                .order(ByteOrder.LITTLE_ENDIAN).getShort()
                        }
                        1.toByte() -> {
                            // Example: bytes 1, 0x2A, 0x00 give short 42, formatted as "0042"; a
                            // later tag 1 or 2 overwrites earlier text.
                            text = String.format(
                                Locale.US,
                                "%04d",
                                ByteBuffer.wrap(gsData, i + 1, HEX_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                                    .getShort()
                            )
                        }
                        2.toByte() -> {
                            text = String.format(
                                "%04X",
                                ByteBuffer.wrap(gsData, i + 1, HEX_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                                    .getShort()
                            )
                        }
                        3.toByte() -> {
                            // Jumps six bytes and bypasses the three-byte advance at the loop end.
                            i += SKIP_SIZE
                            continue
                        }
                        4.toByte() -> {
                            if (gsData.size > i + RECORD_SIZE) {
                                // Builds an unsigned 24-bit value from three little-endian bytes,
                                // each masked to 0..255 so sign extension does not leak in; for
                                // example 0x01, 0x02, 0x03 give 0x030201.
                                value2 = (gsData[i + 1].toLong() and 0xFF) or
                                    ((gsData[i + LONG_SIZE].toLong() and 0xFF) shl 8) or
                                    ((gsData[i + RECORD_SIZE].toLong() and 0xFF) shl 16)
                                i += RECORD_SIZE
                            }
                        }
                        else -> {
                            // An unknown tag ends the walk and keeps whatever was parsed so far.
                            i += gsData.size
                            continue
                        }
                    }
                    // Handled records advance three bytes here, the tag plus two value bytes; tag
                    // 4 gets this on top of its own step.
                    i += RECORD_SIZE
                }
                // Widening from Short keeps the sign, so a payload with its high bit set gives a
                // negative Int.
                return GarminGenericServiceData(text, flags.toInt(), value2)
            } catch (e: Exception) {
                LOGGER.error("Failed to parse generic service data", e)
                return null
            }
        }
    }
}
