/*
 * Base class for scan listeners that filters scanned devices before handing them to
 * onScannedDevice. checkScannedDevice records each address in a shared thread-safe set and drops
 * devices seen before unless redeliverPreviousScans is set. Devices with no recognized model, or
 * with a model outside supportedModels, are only logged. The rest are delivered by launching a
 * coroutine on the caller's scope. clearScannedDevices empties the set so that every device can be
 * delivered once more.
 */
package com.garmin.health

import android.util.Log
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Defines a listener for receiving scan events.
 */
public abstract class GarminDeviceScanner {

  /**
   * Delivers a scanned device
   */
  public abstract fun onScannedDevice(scannedDevice: ScannedDevice)

  /**
   * Delivers a list of previously scanned devices
   * @param devices The list of previously scanned devices
   */
  public open fun onBatchScannedDevices(devices: List<ScannedDevice>) : Unit = Unit

  /**
   * Called when an error is encountered when listening for scan results.
   * @param errorCode An error code.
   */
  public abstract fun onScanFailed(errorCode: Int?)

  /**
   * Called when the connection to the Health SDK service has been lost
   */
  public open fun onServiceDisconnected() : Unit = Unit

  /**
   * Addresses of the devices already delivered to [onScannedDevice], used to detect
   * duplicate deliveries.
   */
  protected val scannedAddresses : MutableSet<String> = CopyOnWriteArraySet()

  /**
   * Determines whether scanning probes for devices.
   */
  public open var shouldProbeToScan : Boolean = true

  /**
   * When set to true, devices that were already delivered are delivered again when scanned.
   */
  public open var redeliverPreviousScans : Boolean = false


  /**
   * Device models that are delivered to [onScannedDevice].
   */
  private val supportedModels : EnumSet<DeviceModel>

  public constructor(models : Collection<DeviceModel>?) {
    // A null or empty collection is rejected with IllegalArgumentException, which also keeps
    // EnumSet.copyOf from failing, since it cannot find the enum type of an empty collection that
    // is not an EnumSet.
    require(!models.isNullOrEmpty()) {"models is null or empty"}
    supportedModels = EnumSet.copyOf(models)
  }

  /**
   * With no models given, every DeviceModel is accepted.
   */
  public constructor() {
    supportedModels = EnumSet.allOf(DeviceModel::class.java)
  }

  @Synchronized
  public fun checkScannedDevice(device: ScannedDevice,
                                        scope : CoroutineScope) {
    // add runs before the flag is checked, so the address is recorded even when redelivery lets a
    // repeat through; with redelivery off, a second scan of the same address does nothing here.
    if (scannedAddresses.add(device.address) || redeliverPreviousScans) {
      if (device.deviceModel == null) {
        val format =
                java.lang.String.format("DEVICE SCANNED BUT NOT SUPPORTED [productNumber=%s, reason=%s]",
                        device.productNumber,
                        "[Device model not recognized]")
        Log.d("GarminDeviceScanner", format)
      } else if (!supportedModels.contains(device.deviceModel)) {
        val format = java.lang.String.format("DEVICE SCANNED BUT SCAN SUPPRESSED [deviceModel=%s, reason=%s]",
          device.deviceModel, "[Partner App Is Not Scanning For This Model]")
        Log.d("GarminDeviceScanner", format)
      } else {
        // Delivered on the scope given by the caller
        scope.launch {
          onScannedDevice(device)
        }
      }
    }
  }

  /**
   * Clears the addresses of the devices already delivered, so that they are delivered
   * again when scanned.
   */
  public open fun clearScannedDevices() : Unit = scannedAddresses.clear()
}
