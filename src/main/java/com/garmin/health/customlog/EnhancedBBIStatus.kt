/*
 * Lists the three BBI quality states with their Gson names and converts them to and from the
 * integers 0, 1 and 2.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName

/**
 *  Enhanced BBI data Quality enum class that will allow to get LowConfidence, HighConfidence and Gap object.
 */
enum class EnhancedBBIStatus{
    @SerializedName("lowConfidence")
    LOW_CONFIDENCE,
    @SerializedName("highConfidence")
    HIGH_CONFIDENCE,
    @SerializedName("gap")
    GAP,
    ;

    companion object {
        fun bbiQualityToInt(quality: EnhancedBBIStatus): Int{
            val value = when (quality) {
                LOW_CONFIDENCE -> 0
                HIGH_CONFIDENCE -> 1
                GAP -> 2
            }
            return value
        }
        /**
         * Null and every int other than 0 or 1 fall into GAP, so 7 maps to GAP and then back to 2.
         */
        fun intTOBBIQuality(integer: Int?): EnhancedBBIStatus{
            return when (integer) {
                0 -> LOW_CONFIDENCE
                1 -> HIGH_CONFIDENCE
                else -> GAP
            }
        }
    }
}
