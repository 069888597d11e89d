/*
 * Holds a track's metadata and optional album art; equality compares the metadata fields and then
 * compares the bitmaps by content with Bitmap.sameAs instead of by reference.
 */
package com.garmin.health

import android.graphics.Bitmap

@ConsistentCopyVisibility
data class  EntityTrackData internal constructor(val artist: String?, val album: String?, val title: String?, val durationInSeconds: Long, val albumArt: Bitmap?)
{

    private fun sameFields(other: EntityTrackData): Boolean {
        return this.artist == other.artist && this.album == other.album && this.title == other.title && this.durationInSeconds == other.durationInSeconds
    }

    private fun sameAlbumArt(other: EntityTrackData): Boolean {
        val thisArt = this.albumArt
        val otherArt = other.albumArt
        // Identical references, including both being null, count as equal without calling sameAs.
        if (thisArt === otherArt) {
            return true
        }
        // When this art is null and the other is not, the result is false.
        return if (thisArt != null) thisArt.sameAs(otherArt) else false
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is EntityTrackData) {
            return false
        }
        // The metadata is compared first, so the bitmap comparison runs only when artist, album,
        // title and duration all match.
        return this.sameFields(obj) && this.sameAlbumArt(obj)
    }

    override fun hashCode(): Int {
        // Folds the fields in order with a multiplier of 31, with 0 for each null field.
        var result = (31 * (artist?.hashCode() ?: (0)))
        result = (31 * (result + (album?.hashCode() ?: (0))))
        result = (31 * (result + (title?.hashCode() ?: (0))))
        result = (31 * (result + durationInSeconds.hashCode()))
        result = (result + (albumArt?.let { 31 * it.width + it.height } ?: (0)))
        return result
    }
}
