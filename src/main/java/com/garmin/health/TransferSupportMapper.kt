/*
 * Turns the reply to HSA request id 1 into a yes-or-no answer on Wi-Fi transfer support. Null
 * input, ERROR status, a missing status, another id, or an OK reply without data all end in
 * IllegalStateException.
 */
package com.garmin.health

import com.garmin.health.proto.HSAProto
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.ERROR
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.OK

internal object TransferSupportMapper : (HSAGenericResponse?) -> Boolean {

    override fun invoke(result: HSAGenericResponse?): Boolean {
        if (result == null) {
            throw IllegalStateException("HSA Response from Acme device was null...")
        }
        if (result.hasStatus() && result.status == OK) {
            if (result.hasId() && result.id == 1) {
                if (result.hasData()) {
                    val hsaMetadata = HSAProto.HSAMetadata.parseFrom(result.data)
                    // Only the first entry of supportedIdsList is tested, using
                    // LoggingSourceMapper.LoggingFlags.hasBit4.
                    return LoggingSourceMapper.LoggingFlags.hasBit4(hsaMetadata.supportedIdsList[0])
                }

            }
        } else if (result.hasStatus() && result.status == ERROR) {
            throw IllegalStateException("HSA Response Contained Error Status")
        }

        throw IllegalStateException("HSA Response Contained Unknown Status")
    }
}
