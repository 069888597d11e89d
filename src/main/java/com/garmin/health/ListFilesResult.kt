/*
 * Holds the files from a listing together with an integer token.
 */
package com.garmin.health

data class ListFilesResult(val files: List<FileInfo>, val token: Int)
