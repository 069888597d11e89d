/*
 * Decodes the reply to request id 7 into a WifiConfig. Only an OK status with id 7 is parsed. Null
 * input and ERROR throw with their own messages, while a missing status or another id reports an
 * unknown status.
 */
package com.garmin.health

import com.garmin.health.proto.HSAProto
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.ERROR
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus.OK

internal object SyncConfigFetchMapper : (HSAGenericResponse?) -> WifiConfig {

    override fun invoke(result: HSAGenericResponse?): WifiConfig {
        if (result == null) {
            throw IllegalStateException("HSA Response from Acme device was null...")
        }
        if (result.hasStatus() && result.status == OK) {
            if (result.hasId() && result.id == 7) {
                // Parsed without a hasData check, so a reply with no data decodes to a default
                // HSAWifiSyncConfig. A null result from toWifiSyncConfig becomes an exception.
                val hsaPayload = HSAProto.HSAWifiSyncConfig.parseFrom(result.data)
                return hsaPayload.toWifiSyncConfig() ?: throw IllegalStateException("Parsing results returned null...")
            }

        } else if (result.hasStatus() && result.status == ERROR) {
            throw IllegalStateException("HSA Response Contained Error Status")
        }

        throw IllegalStateException("HSA Response Contained Unknown Status")
    }
}
