/*
 * Default compression check for persistFitFile: it reports every byte array as uncompressed.
 */
package com.garmin.health

internal object AlwaysFalseBytePredicate : (ByteArray) -> Boolean {
    override fun invoke(it: ByteArray): Boolean {
        return false
    }
}
