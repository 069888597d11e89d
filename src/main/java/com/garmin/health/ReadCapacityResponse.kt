/*
 * The reply to SCSI READ CAPACITY (ReadCapacityCodec): the address of the last logical block and the
 * length in bytes of each block.
 */
package com.garmin.health

data class ReadCapacityResponse(
    val lastLogicalBlockAddress: Int,
    val blockLength: Int,
) : Response
