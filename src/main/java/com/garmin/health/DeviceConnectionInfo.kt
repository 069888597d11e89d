/*
 * Holds a device's connection details as fixed DeviceInfo values, plus an original configuration set,
 * a legacy flag, an optional payload and a revision outside that interface.
 */
package com.garmin.health

internal class DeviceConnectionInfo constructor(
  @JvmField val modelName: String,
  @JvmField val unitId: Long,
  @JvmField val productNumber: Int,
  @JvmField val bluetoothName: String,
  @JvmField val hardwareVersion: Int,
  @JvmField val isPaired: Boolean,
  @JvmField val status: Int,
  @JvmField val supportedMessageTypes: Set<Int>,
  @JvmField val serialNumber: String?,
  @JvmField val firmwareVersion: String?,
  val originalConfiguration: Set<Int>,
  val isLegacy: Boolean,
  val payload: ByteArray?,
  val revision: Int,
) : DeviceInfo {
  override fun getModelName(): String = modelName
  override fun getUnitId(): Long = unitId
  override fun getProductNumber(): Int = productNumber
  override fun getBluetoothName(): String = bluetoothName
  override fun getHardwareVersion(): Int = hardwareVersion
  override fun isPaired(): Boolean = isPaired
  override fun getStatus(): Int = status
  override fun getSupportedMessageTypes(): Set<Int> = supportedMessageTypes
  override fun getSerialNumber(): String? = serialNumber
  override fun getFirmwareVersion(): String? = firmwareVersion

  /**
   * The handshake names no configuration bit for out-of-band passkeys, so every connection gets the
   * handler; it acts only on the passkey messages (5112) that a device using the mode sends.
   */
  fun supportsOutOfBandPasskey(): Boolean = true
}
