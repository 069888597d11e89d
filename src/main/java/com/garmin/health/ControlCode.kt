/*
 * Wraps a raw control byte in a sealed type so callers can match on known values. fromByte returns
 * the shared singleton for each listed value and an UNKNOWN holding the raw byte otherwise. For
 * example, fromByte(5) gives UNKNOWN(5), whose code is 5, and UNKNOWN instances compare equal by
 * byte.
 */
package com.garmin.health

sealed class ControlCode(val code: Byte) {
    companion object {
        fun fromByte(code1: Byte): ControlCode {
            return when (code1.toInt()) {
                0 -> Zero
                2 -> Two
                4 -> Four
                8 -> Eight
                16 -> Sixteen
                20 -> Twenty
                24 -> TwentyFour
                34 -> ThirtyFour
                40 -> Forty
                else -> UNKNOWN(code1)
            }
        }
    }

    object Zero : ControlCode(0)
    object Two : ControlCode(2)
    object Four : ControlCode(4)
    object Eight : ControlCode(8)
    object Sixteen : ControlCode(16)
    object Twenty : ControlCode(20)
    object TwentyFour : ControlCode(24)
    object ThirtyFour : ControlCode(34)
    object Forty : ControlCode(40)
    data class UNKNOWN(val byteValue: Byte) : ControlCode(byteValue)
}
