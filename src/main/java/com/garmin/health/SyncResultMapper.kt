/*
 * Reduces the reply to sync trigger id 9 to a Boolean. Null input, ERROR, a missing status or
 * another id throw IllegalStateException.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.ERROR
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.OK

internal object SyncResultMapper : (HSAGenericResponse?) -> Boolean {

    override fun invoke(result: HSAGenericResponse?): Boolean {
        if (result == null) {
            throw IllegalStateException("HSA Response from Acme device was null...")
        }
        if (result.hasStatus() && result.status == OK) {
            if (result.hasId() && result.id == 9) {
                // Success means an empty payload: zero bytes gives true, and any returned data
                // gives false.
                return result.data.size() == 0
            }

        } else if (result.hasStatus() && result.status == ERROR) {
            throw IllegalStateException("HSA Response Contained Error Status")
        }

        throw IllegalStateException("HSA Response Contained Unknown Status")
    }
}
