/*
 * Holds a message outcome: success defaulting to true, an optional integer error, and a Smart
 * payload kept mutable so it can be attached later.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto

data class MessageResult(
    val successful: Boolean = true,
    val error: Int? = null,
    var smart: GDISmartProto.Smart? = null
) {
    companion object {
        const val CODE_ONE = 1
        const val CODE_TWO = 2
        const val CODE_FIVE = 5
        const val CODE_FOUR = 4
        const val CODE_THREE = 3

        @Retention(AnnotationRetention.SOURCE)
        annotation class Marker
    }
}
