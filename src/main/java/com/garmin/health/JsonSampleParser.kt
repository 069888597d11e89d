/*
 * Streams a nested JSON array of numbers as (row, column, value) calls without building a tree,
 * tracking position with two counters and a text buffer.
 */
package com.garmin.health

import java.io.IOException

/**
 * Parses JSON array content of numbers and passes each sample with its row and column index to [emit].
 *
 * @param json The JSON string content to parse
 * @param emit Consumer function that receives (rowIndex, columnIndex, sample) for each parsed value
 */
@Throws(IOException::class)
fun parseSamples(json: String, emit: (Int, Int, Float) -> Unit) {
    // Strip whitespace characters
    val stripped = json.filter { !it.isWhitespace() }

    // row advances on every ']', including the outer closing bracket, so [[1,2],[3]] yields
    // (0,0,1), (0,1,2), (1,0,3), and row ends at 3.
    var row = 0
    var column = 0
    // Characters between separators collect here; toFloat throws NumberFormatException when the
    // collected text is not a number, for example a quoted string.
    var pendingToken = ""

    stripped.forEach { ch ->
        when (ch) {
            '[' -> {
                // Start of array - flush any pending token
                if (pendingToken.isNotEmpty()) {
                    emit(row, column, pendingToken.toFloat())
                    pendingToken = ""
                    column++
                }
                // The column restarts unless the content begins with '['
                if (stripped.indexOf(ch) != 0) {
                    column = 0
                }
            }
            ',' -> {
                // End of a value - emit pending token
                if (pendingToken.isNotEmpty()) {
                    emit(row, column, pendingToken.toFloat())
                    pendingToken = ""
                    column++
                }
            }
            ']' -> {
                // End of array - flush pending token and move to next row
                if (pendingToken.isNotEmpty()) {
                    emit(row, column, pendingToken.toFloat())
                    pendingToken = ""
                    column++
                }
                row++
                column = 0
            }
            else -> {
                // Accumulate token characters
                pendingToken += ch
            }
        }
    }
}
