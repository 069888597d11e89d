/*
 * Holds one reply to a media request, keyed by notification id and index. status, image and
 * mediaType are mutable properties outside the primary constructor, so data-class equals, hashCode
 * and copy ignore them.
 */
package com.garmin.health

/** The response to a [GncsMediaRequest]. */
@PublicApi
data class GncsMediaResponse(
    /** Notification id for the resource. */
    val notificationId: Int,
    /** Index of the resource. */
    val index: Int
) {
  /** Status of the GNCS media request. */
  var status = null as MediaStatus?

  /** Image data of the requested media. */
  var image = null as ByteArray?

  /** Format of [image]. */
  var mediaType = GncsMediaRequest.MediaType.PNG

  /** Status codes of a GNCS media request. */
  enum class MediaStatus(public val code: Int) {
    UNKNOWN(0x0000),
    SUCCESS(0x0001),
    INVALID_UID(0x0002),
    INVALID_INDEX(0x0003)
  }

  /**
   * Prints the image size in bytes rather than its contents; a null image prints as null.
   */
  override fun toString(): String {
    val bytes = image?.size
    return "GNCSMediaResponse(notificationId=$notificationId, index=$index, status=${status?.name}, imageData=$bytes bytes, mediaType=${mediaType.name})"
  }
}
