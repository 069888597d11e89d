/*
 * Names a file of the legacy sync library by its data type and subtype bytes, the way the device
 * lists its FIT files: data type 128 (FIT) with subtype N is the data type "FIT_TYPE_N". Other data
 * types have no name here.
 */
package com.garmin.health

object FileTypeMapper {
    private const val FIT_DATA_TYPE = 128

    fun toFileType(dataType: Byte, dataSubType: Byte): String? =
        if (dataType.toInt() and 0xff == FIT_DATA_TYPE) "FIT_TYPE_${dataSubType.toInt() and 0xff}" else null
}
