/*
 * Describes the device a sync ran on and carries it, with an optional SyncException, inside an
 * Intent. putBundledSyncData builds a HealthSdkDevice from a Device and stores it, plus any
 * exception, under fixed extra keys; readBundledSyncData, also exposed to Java as
 * getBundledSyncData, reads them back. The exception is stored both as a Serializable and as its
 * message, so a reader that cannot get the typed object rebuilds a SyncException from the message.
 * getSyncEventBroadcastPermission looks up a permission name in the app's manifest metadata.
 */
package com.garmin.health

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import com.garmin.health.sync.SyncException

/**
 * Device data bundled with sync results
 */
public data class HealthSdkDevice(
  /**
   * Bluetooth macAddress of the device
   */
  val macAddress: String,

  /**
   * Device unitID
   */
  val unitId: Long,

  /***
   * Device friendly name
   */
  val friendlyName: String,

  /***
   * Device model
   */
  val deviceModel: DeviceModel,

  /***
   * Device Firmware version
   */
  val firmwareVersion: Int
) : Parcelable {

  /**
   * createFromParcel reads these five fields in this same order, so both must change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(macAddress)
    parcel.writeLong(unitId)
    parcel.writeString(friendlyName)
    parcel.writeParcelable(deviceModel, flags)
    parcel.writeInt(firmwareVersion)
  }

  override fun describeContents(): Int {
    return 0
  }

  public companion object {

    @JvmField
    public val CREATOR: Parcelable.Creator<HealthSdkDevice> = object : Parcelable.Creator<HealthSdkDevice> {
      override fun createFromParcel(parcel: Parcel): HealthSdkDevice {
        // The !! reads assume the parcel was written by writeToParcel; a null string or model
        // there throws NullPointerException.
        return HealthSdkDevice(
          macAddress = parcel.readString()!!,
          unitId = parcel.readLong(),
          friendlyName = parcel.readString()!!,
          deviceModel = parcel.readParcelable<DeviceModel>(HealthSdkDevice::class.java.classLoader)!!,
          firmwareVersion= parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<HealthSdkDevice?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * [HealthSdkDevice] device key
     */
    private const val DEVICE_EXTRA_KEY : String = "com.garmin.health.DEVICE_EXTRA"

    /**
     * [SyncException] exception key
     */
    private const val EXCEPTION_EXTRA_KEY : String = "com.garmin.health.EXCEPTION_EXTRA"

    /**
     * [SyncException] exception message key
     */
    private const val EXCEPTION_MESSAGE_EXTRA_KEY : String = "com.garmin.health.EXCEPTION_MESSAGE_EXTRA"

    /**
    * Name of the metadata that provides the sync event broadcast permission
    */
    private const val SYNC_EVENT_BROADCAST_PERMISSION_KEY : String = "com.garmin.health.sync_event_broadcast_permission"

    /**
     * Reads the sync data bundled in an intent
     *
     * @param intent the intent holding the sync data
     * @return a [Pair] containing a [HealthSdkDevice] and an optional [SyncException],
     * or null if no device is bundled
     */
    @JvmStatic
    public fun getBundledSyncData(intent: Intent): Pair<HealthSdkDevice, SyncException?>?  {
      return intent.readBundledSyncData()
    }

    public fun Intent.readBundledSyncData() : Pair<HealthSdkDevice, SyncException?>? {
      val HealthSdkDevice = getParcelableExtra<HealthSdkDevice?>(DEVICE_EXTRA_KEY)
      var syncException: SyncException?

      // try to read typed SyncException
      syncException = getSerializableExtra(EXCEPTION_EXTRA_KEY) as? SyncException?

      // fallback to string SyncException
      if (syncException == null) {
        // Used when the typed extra is absent or not a SyncException; the rebuilt exception keeps
        // only the message.
        syncException = getStringExtra(EXCEPTION_MESSAGE_EXTRA_KEY)?.let { SyncException(it) }
      }

      // A stored exception without a device extra is dropped, and the result is null.
      return HealthSdkDevice?.let { Pair(it, syncException) }
    }


    /**
     * Stores the sync data in this intent
     *
     * @param device The synced [Device]
     * @param syncException A [SyncException] representing a failed sync. It
     * should be null in the case that the sync was successful.
     */
    public fun Intent.putBundledSyncData(device: Device, syncException: SyncException?) {
      val HealthSdkDevice = HealthSdkDevice(device.address(),
        device.unitId(),
        device.friendlyName(),
        device.model(),
        device.firmwareVersion())
      putExtra(DEVICE_EXTRA_KEY, HealthSdkDevice)
      if (syncException != null) {
        try {
          // If putExtra throws, the finally block still stores the message before the exception
          // propagates to the caller.
          putExtra(EXCEPTION_EXTRA_KEY, syncException)
        } finally {
          // the message is written even if writing the exception fails
          putExtra(EXCEPTION_MESSAGE_EXTRA_KEY, syncException.message)
        }
      }
    }

    /**
     * Gets the sync event broadcast permission from the app's metadata
     *
     * @return The permission, or null if none is defined
     */
    public fun Context.getSyncEventBroadcastPermission() : String? {
      try {
        val info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data, and getString returns null for
        // a missing key, so both cases give null.
        return info?.metaData?.getString(SYNC_EVENT_BROADCAST_PERMISSION_KEY)
      } catch (e: PackageManager.NameNotFoundException) {
        // nothing to report
      }

      // Also reached when the package name is not found.
      return null
    }
  }
}
