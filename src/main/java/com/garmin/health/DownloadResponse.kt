/*
 * Data holder for a downloaded file's directory, name, size and optional HTTP code.
 */
package com.garmin.health

data class DownloadResponse(val fileDir: String, val fileName: String, val fileSize: Long, val httpCode: Int? = null)
