/*
 * Decodes the reply to the id 8 config write into a WifiConfig. It requires OK status, id 8 and a
 * data field. Null input and ERROR have their own messages, and any other shape, including OK
 * without data, reports an unknown status.
 */
package com.garmin.health

import com.garmin.health.proto.HSAProto
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.ERROR
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.OK

internal object SyncConfigUpdateMapper : (HSAGenericResponse?) -> WifiConfig {

    override fun invoke(result: HSAGenericResponse?): WifiConfig {
        if (result == null) {
            throw IllegalStateException("HSA Response from Acme device was null...")
        }
        if (result.hasStatus() && result.status == OK) {
            if (result.hasId() && result.id == 8) {
                // Unlike the fetch mapper, this one requires data to be present before parsing. A
                // null result from toWifiSyncConfig also throws.
                if (result.hasData()) {
                    val hsaPayload = HSAProto.HSAWifiSyncConfig.parseFrom(result.data)
                    return hsaPayload.toWifiSyncConfig() ?: throw IllegalStateException("Parsing results returned null...")
                }
            }

        } else if (result.hasStatus() && result.status == ERROR) {
            throw IllegalStateException("HSA Response Contained Error Status")
        }

        throw IllegalStateException("HSA Response Contained Unknown Status")
    }
}
