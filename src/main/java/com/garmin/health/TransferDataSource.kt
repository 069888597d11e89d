/*
 * Defines a closable byte source and factories that build one from an in-memory array or from a
 * file.
 */
package com.garmin.health

import java.io.File
import java.io.IOException

interface TransferDataSource : ByteSource {

    companion object {
        /**
         * Each factory gives DefaultFileDataSource a lambda that creates the backing store.
         */
        fun fromBytes(data: ByteArray): TransferDataSource = DefaultFileDataSource(
            initDataSource = {
                ByteArrayDataSource(data)
            },
        )

        fun fromFile(file: File): TransferDataSource = DefaultFileDataSource(
            initDataSource = {
                FileByteSource(file)
            },
        )
    }

    /**
     * Does nothing unless an implementation overrides it.
     */
    suspend fun run() {}

    @Throws(IOException::class)
    fun closeAndReset()

}
