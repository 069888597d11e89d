package com.garmin.health

/**
 * Describes a device file by its data type, sub type and Garmin device XML type.
 */
data class DeviceFileType(val dataType: Int, val subType: Int, val garminDeviceXmlType: String)
