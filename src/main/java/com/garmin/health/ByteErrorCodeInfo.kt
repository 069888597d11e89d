/*
 * Pairs a byte error code with its description; toString prints it as ErrorInfo.
 */
package com.garmin.health

data class ByteErrorCodeInfo(
    val errorCode: Byte,
    val errorDescription: String,
) {
    override fun toString(): String =
        "ErrorInfo(errorCode=$errorCode, errorDescription=$errorDescription)"
}
