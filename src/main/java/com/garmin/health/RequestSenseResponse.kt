/*
 * The sense data that SCSI REQUEST SENSE (RequestSenseCodec) returns after a failed command:
 * response code, sense key, additional sense code and qualifier, and whether the reply was valid
 * sense data with a recoverable key.
 */
package com.garmin.health

data class RequestSenseResponse(
    val statusCode: Int,
    val senseKey: Int,
    val additionalSenseCode: Int,
    val additionalSenseQualifier: Int,
    val isSuccess: Boolean,
) : Response
