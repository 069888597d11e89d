/*
 * Converts an OmtAnalyticEvent into a serializable record that keeps the event name and timestamp
 * and stores the payload text gzip-compressed and then Base64-encoded. The SerializedName
 * annotations fix the JSON field names.
 */
package com.garmin.health

import android.util.Base64
import com.google.gson.annotations.SerializedName
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

data class GenericAnalyticEvent(
    @SerializedName("EventType") var eventType: String,
    @SerializedName("ZippedPayload") var payload: String,
    @SerializedName("TimeStamp")
    var timestamp: Long
) {

    companion object {
        fun fromEvent(event: OmtAnalyticEvent): GenericAnalyticEvent {
            val bytes = ByteArrayOutputStream().use { byteArrayOutputStream ->
                GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
                    gzipOutputStream.write(event.payload.toByteArray())
                    gzipOutputStream.flush()
                }
                // The bytes are read only after the inner use block has closed the GZIP stream,
                // because closing writes the gzip trailer. The flush call alone does not write it.
                byteArrayOutputStream.toByteArray()
            }

            // Base64.DEFAULT wraps the output into lines and ends it with a newline.
            val payload = Base64.encodeToString(bytes, Base64.DEFAULT)

            return GenericAnalyticEvent(event.eventType, payload, event.timestamp)
        }
    }
}
