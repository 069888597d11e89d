/*
 * Immutable request describing which media attribute of a notification to fetch and how to size
 * and encode it. Quality defaults to 100, and each MediaType carries the matching
 * Bitmap.CompressFormat.
 */
package com.garmin.health

import android.graphics.Bitmap

/**
 * Request for media associated with a GNCS notification
 *
 * @property notificationId ID of the notification
 * @property index Index of the desired media attribute
 * @property height Requested media height
 * @property width Requested media width
 * @property maxSize Requested media max size
 * @property type Format [MediaType] for the requested media
 * @property quality Compression quality for the requested media
 */
data class GncsMediaRequest(
    val notificationId: Int,
    val index: Int,
    val height: Int,
    val width: Int,
    val maxSize: Int,
    val type: MediaType,
    val quality: Int = 100
) {
    /**
     * The text labels the type as mediaType and prints only its enum name.
     */
    override fun toString(): String =
        "GNCSMediaRequest(notificationId=$notificationId, index=$index, height=$height, width=$width, maxSize=$maxSize, mediaType=${type.name}, quality=$quality)"

    enum class MediaType(val format: Bitmap.CompressFormat) {
        PNG(Bitmap.CompressFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG)
    }
}
