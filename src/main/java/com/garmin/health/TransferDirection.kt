/*
 * Maps each transfer direction to a byte; IN_TO_HOST uses Byte.MIN_VALUE, the others zero.
 */
package com.garmin.health

enum class TransferDirection(val value: Byte = 0) {
    NONE(0), IN_TO_HOST(Byte.MIN_VALUE), OUT_TO_DEVICE(0);
}
