/*
 * Adds one line of lookahead to a BufferedReader: peekLine caches the next line without consuming
 * it, and readLine returns that cached line first.
 */
package com.garmin.health

import java.io.BufferedReader
import java.io.IOException

internal class LineReader(private val reader: BufferedReader) {
    var endOfStream = false
        private set
    private var peekedLine: String? = null

    @Throws(IOException::class)
    fun close() {
        reader.close()
    }

    @Throws(IOException::class)
    fun peekLine(): String? {
        if (null == peekedLine) {
            peekedLine = reader.readLine()
            // Only peeking sets endOfStream; readLine reaching the end leaves it false.
            if (null == peekedLine) endOfStream = true
        }
        return peekedLine
    }

    @Throws(IOException::class)
    fun readLine(): String? {
        val nextLine = peekedLine ?: reader.readLine()
        peekedLine = null
        return nextLine
    }
}
