/*
 * Maps integer validity codes to states, with Gson names for JSON.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName

enum class ValidityState(val value: Int) {
    @SerializedName("valid")
    VALID(0),

    @SerializedName("invalid")
    INVALID(1),

    @SerializedName("unknown")
    UNKNOWN(-1);

    companion object {
        /**
         * Any code other than 0 or 1 maps to UNKNOWN, including the -1 that UNKNOWN itself
         * carries.
         */
        fun fromValue(value: Int): ValidityState {
            return when (value) {
                0 -> VALID
                1 -> INVALID
                else -> UNKNOWN
            }
        }
    }
}
