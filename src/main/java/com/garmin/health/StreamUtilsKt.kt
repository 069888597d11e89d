/*
 * Wraps an input stream in a buffered reader exposed as a LineReader.
 */
package com.garmin.health

import java.io.InputStream

internal fun InputStream.toBufferedTextReader(): LineReader =
    LineReader(this.bufferedReader())
