/*
 * Reads a product id and a serial number from a BLE advertisement's manufacturer-specific data or
 * service data. Each returns null when no source has a payload it recognises.
 */
package com.garmin.health

import android.bluetooth.le.ScanRecord
import android.os.ParcelUuid

private const val MANUFACTURER_ID_PRIMARY = 135
private const val MANUFACTURER_ID_SECONDARY = 0x8700
private val SERVICE_UUID = ParcelUuid.fromString("0000FE1F-0000-1000-8000-00805F9B34FB")

fun ScanRecord.getProductId(): Int? {
  // Falls back to the secondary manufacturer id when the primary data is missing or too short
  val mfrData =
      getManufacturerSpecificData(MANUFACTURER_ID_PRIMARY)?.takeIf { it.size >= 2 }
          ?: getManufacturerSpecificData(MANUFACTURER_ID_SECONDARY)?.takeIf { it.size >= 2 }
          ?: return null
  // Big-endian 16-bit value from the first two bytes. Masking with 0xFF stops sign extension, so
  // bytes 0x01 and 0x2C give 300.
  return ((mfrData[0].toInt() and 0xFF) shl 8) or (mfrData[1].toInt() and 0xFF)
}

fun ScanRecord.getSerialNumber(): Long? {
  val mfrData = getManufacturerSpecificData(MANUFACTURER_ID_PRIMARY)
  val serviceData = getServiceData(SERVICE_UUID)

  // Manufacturer data is used when its byte 2 is 1 and it has bytes 3..6. Otherwise service data
  // that starts with 1 supplies bytes 1..4.
  val numBytes: ByteArray =
      if (mfrData != null && mfrData.size >= 7 && mfrData[2] == 1.toByte()) {
        mfrData.sliceArray(3..6)
      } else if (serviceData != null && serviceData.size >= 5 && serviceData[0] == 1.toByte()) {
        serviceData.sliceArray(1..4)
      } else {
        return null
      }

  // Little-endian 32-bit value
  return (numBytes[0].toLong() and 0xFF) or
      ((numBytes[1].toLong() and 0xFF) shl 8) or
      ((numBytes[2].toLong() and 0xFF) shl 16) or
      ((numBytes[3].toLong() and 0xFF) shl 24)
}
