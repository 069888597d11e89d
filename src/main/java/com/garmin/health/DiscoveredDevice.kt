/*
 * Holds what a scan reports about one device and lets it be passed as a Parcelable. A Parcel has
 * no field names, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR routes createFromParcel through that constructor. Nullable numbers go through
 * writeValue and readValue so that null survives the round trip, while the three required strings
 * fall back to an empty string if read back as null. isBonded and isFlagOneSet derive their
 * answers from the stored BluetoothDevice and options byte.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

/**
 * Object representing a device seen during a BLE or ANT scan.
 */
public data class DiscoveredDevice(
  /**
   * Friendly name of the device
   */
  public val friendlyName: String,

  /**
   * Address of the device
   */
  public val macAddress: String,

  /**
   * Product number of the device
   */
  public val productNumber: String,

  /**
   * Bluetooth device, if available
   */
  public val device: BluetoothDevice?,

  /**
   * BLE Service data options byte, if available
   */
  public val serviceDataOptions: Int? = null,

  /**
   * The passkey of the device, if available
   */
  public val passkey: String? = null,

  /**
   * The ant id of the device, if available
   */
  public val antId: Long? = null,

  /**
   * The unit id of the device, if available
   */
  public val unitId: Long? = null,

  /**
   * The model type of the device, if available
   */
  public val modelType: String? = null,

  /**
   * RSSI value of the device, if available
   */
  public val rssi: Int? = null
) : Parcelable {

  // Reads a device in the order written by writeToParcel
  public constructor(parcel: Parcel) : this (
    friendlyName = parcel.readString() ?: "",
    macAddress = parcel.readString() ?: "",
    productNumber = parcel.readString() ?: "",
    device = parcel.readParcelable(BluetoothDevice::class.java.classLoader),
    serviceDataOptions = parcel.readValue(Int::class.java.classLoader) as? Int,
    passkey = parcel.readString(),
    antId = parcel.readValue(Long::class.java.classLoader) as? Long,
    unitId = parcel.readValue(Long::class.java.classLoader) as? Long,
    modelType =  parcel.readString(),
    rssi = parcel.readValue(Int::class.java.classLoader) as? Int
  )

  /**
   * Adding, removing or reordering a field here needs the same change in the Parcel constructor,
   * or every later field is read into the wrong property.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) : Unit = with(parcel) {
    writeString(friendlyName)
    writeString(macAddress)
    writeString(productNumber)
    writeParcelable(device, flags)
    // writeValue tags each value with its type, so a null Int is written and read back as null
    // rather than as 0.
    writeValue(serviceDataOptions)
    writeString(passkey)
    writeValue(antId)
    writeValue(unitId)
    writeString(modelType)
    writeValue(rssi)
  }

  override fun describeContents() : Int = 0

  public companion object CREATOR : Parcelable.Creator<DiscoveredDevice> {
    override fun createFromParcel(parcel : Parcel) : DiscoveredDevice = DiscoveredDevice(parcel)

    override fun newArray(size : Int) : Array<out DiscoveredDevice?> = arrayOfNulls(size)
  }

  /**
   * Determines if the device is bonded, returns true if the devices
   * is bonded otherwise false
   *
   * @return true if bonded, false otherwise
   */
 public fun isBonded(): Boolean {
    // Any Exception thrown while reading bondState is caught, and the method then falls through to
    // false, just as it does when device is null.
    try {
      if (device != null) {
        return device.bondState == BluetoothDevice.BOND_BONDED
      }
    } catch (t: Exception) { }
    return false
  }

  /**
   * Determines if the flag one is set in the service data options, returns true if the bit is set otherwise false
   *
   * @return true if flag one is set, false otherwise
   */
  public fun isFlagOneSet(): Boolean {
    // Only bit 0 is tested: options 5 (binary 101) gives true, 4 (binary 100) gives false, and
    // null options give false.
    return serviceDataOptions?.let {
      it and 1 == 1
    } ?: return false
  }
}
