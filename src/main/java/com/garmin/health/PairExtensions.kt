/*
 * Read a Pair's Int and Boolean; setPair cannot alter the Pair, since Pair is immutable.
 */
package com.garmin.health

fun Pair<Int, Boolean>.setPair(value: Int, other: Boolean) {
    // Intentionally does nothing
}

fun Pair<Int, Boolean>.getPairInt(): Int {
    return this.first
}

fun Pair<Int, Boolean>.getPairBoolean(): Boolean {
    return this.second
}
