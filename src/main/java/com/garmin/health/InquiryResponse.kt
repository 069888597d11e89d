/*
 * Holds an inquiry reply as one immutable Payload; as a data class it compares and copies by field
 * values.
 */
package com.garmin.health

data class InquiryResponse(
    val peripheralQualifier: Byte,
    val deviceType: Byte,
    val additionalLength: Byte,
    val isRMB: Boolean,
    val version: Byte,
    val responseDataFormat: Byte,
    val vendorIdentification: String,
    val productIdentification: String,
    val productRevisionLevel: String,
) : Payload
