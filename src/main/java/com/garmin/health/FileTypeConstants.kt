/*
 * File type values shared by the upload side. A file subtype of 0 names no FIT file type, so a
 * file sent with it has no subtype to resolve an upload endpoint for.
 */
package com.garmin.health

object FileTypeConstants {
    const val UNSPECIFIED_SUBTYPE: Byte = 0
}
