/*
 * Declares a reader that takes options; file data compression is on unless the caller turns it
 * off.
 */
package com.garmin.health

interface ConfigurableFileReader {
    /**
     * @param readOptions The options for reading the file
     */
    fun read(readOptions: FileReadOptions)

    /**
     * @param useCompression A flag to set compression on file data.
     */
    data class FileReadOptions(val useCompression: Boolean = true)
}
