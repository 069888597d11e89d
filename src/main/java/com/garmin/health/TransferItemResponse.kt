package com.garmin.health

/**
 * Response entity for a transfer item, exposing the handle to the transfer.
 */
internal data class TransferItemResponse (
        val transferHandle: Int,
        val transport: Int,
        val offset: Long?,
        val windowBits: Int?
)
