/*
 * Names the three actigraphy instances and converts them to and from the plain integers 1 to 3;
 * the SerializedName tags set the name Gson uses for each constant in JSON.
 */
package com.garmin.health.customlog

import com.google.gson.annotations.SerializedName

/**
 * ActigraphyInstance object will allow to get supported instances [ActigraphyInstance.ACTIGRAPHY_1] to [ActigraphyInstance.ACTIGRAPHY_3]
 *
 * @property instance corresponding Integer for the given Instance Object
 */
enum class ActigraphyInstance(val instance: Short) {
    @SerializedName("actigraphy1")
    ACTIGRAPHY_1(1),

    @SerializedName("actigraphy2")
    ACTIGRAPHY_2(2),

    @SerializedName("actigraphy3")
    ACTIGRAPHY_3(3),

    ;

    companion object {
        /**
         * @param i Instance Integer value
         *
         * @return ActigraphyInstance object
         * @throws IllegalArgumentException received if instance object in not within 1 to 3
         */
        fun getInstanceFromInt(i: Int): ActigraphyInstance {
            // Only 1, 2 and 3 map to an instance; any other value, including 0 or 4, throws
            // IllegalArgumentException.
            return when (i) {
                1 -> ACTIGRAPHY_1
                2 -> ACTIGRAPHY_2
                3 -> ACTIGRAPHY_3
                else -> {
                    throw IllegalArgumentException("Integer is out of range.  Range is 0-4.")
                }
            }
        }

        /**
         * @param instance the [ActigraphyInstance] to convert
         * @return Integer value corresponding to the received Instance
         */
        fun getIntFromInstance(instance: ActigraphyInstance): Int {
            // The when covers every constant of the enum, so adding a constant forces a new branch
            // here; each result equals that constant's instance value widened to Int.
            return when (instance) {
                ACTIGRAPHY_1 -> 1
                ACTIGRAPHY_2 -> 2
                ACTIGRAPHY_3 -> 3
            }
        }
    }
}
