/*
 * Where a download was written (directory and file name), how many bytes it holds and the HTTP
 * status the server answered with, when one was read.
 */
package com.garmin.health

data class DownloadedFile(
    val directory: String,
    val name: String,
    val size: Long,
    val responseCode: Int? = null,
)
