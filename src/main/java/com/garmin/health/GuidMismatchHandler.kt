/*
 * Sends a request to a device through DeviceMessenger to overwrite its Garmin GUID, and passes the
 * result to an optional continuation. overWriteGuid validates the bytes, builds the protobuf
 * request wrapped by GDICoreUtil.createSmart, sends it, and extracts the response. Every failure
 * on that path surfaces as a ChainedException. overwrite connects this to the continuation by
 * resuming it with the response or with the ChainedException.
 */
package com.garmin.health

import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore.CoreService
import com.garmin.proto.generated.GDICore.GarminGuidOverwriteRequest
import com.garmin.proto.generated.GDICore.GarminGuidOverwriteResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.google.protobuf.ByteString

/**
 * Overwrites the Garmin GUID on a device and reports the device's response
 * to the given continuation.
 */
class GuidMismatchHandler(
    private val messenger: DeviceMessenger,
    private val continuation: Continuation<GarminGuidOverwriteResponse>?
) {

    /**
     * Sends a request to overwrite the Garmin GUID on the device and returns the device's response.
     * @param garminGUID (the Garmin GUID you want to set on the device)
     */
     internal suspend fun overWriteGuid(garminGUID: ByteArray): GarminGuidOverwriteResponse {
        // The bytes are decoded as UTF-8 only to reject empty or whitespace-only GUIDs; the
        // request still carries the raw bytes.
        val empty = String(garminGUID, Charsets.UTF_8)
        if (empty.isBlank()) {
            throw ChainedException("blank or empty customer GUID")
        }

        var req: GarminGuidOverwriteRequest.Builder?

        try {
            // ByteString.copyFrom copies the array, so later changes to garminGUID do not alter
            // the request.
            req = GarminGuidOverwriteRequest.newBuilder()
                .setGarminGuid(ByteString.copyFrom(garminGUID))

        } catch (e: Exception) {

            throw ChainedException(
                "failed to create GarminGuidOverwriteRequest: ${e.message ?: ""}"
            )
        }
        val smart = GDICoreUtil.createSmart(
            CoreService.newBuilder().setGarminGuidOverwriteRequest(req)
        )

        return try {
            // Send request & get response
            val res = messenger.sendRequest(
                smart
            )
            // A null service, or a service without the overwrite response field, becomes a
            // ChainedException.
            val service = GDICoreUtil.getService(res)
            (if (service?.hasGarminGuidOverwriteResponse() == true)
                service.garminGuidOverwriteResponse
            else null)
                ?: throw ChainedException("device failed to return GarminGuidOverwriteResponse")

        } catch (e: Exception) {
            // A ChainedException raised inside the try is rethrown as is. Any other exception, for
            // example from send, is wrapped with its cause.
            throw if (e !is ChainedException) {
                ChainedException("failed to overwrite customer GUID ", e)
            } else e
        }

    }

    suspend fun overwrite(garminGUID: ByteArray) {
        try {
            val value = overWriteGuid(garminGUID)
            // Only a ChainedException is routed to the continuation. When the continuation is
            // null, both the response and the error are dropped.
            continuation?.resume(value)
        } catch (e: ChainedException) {
            continuation?.resumeWithException(e)
        }
    }

}
