/*
 * Holds a device's connection details as fixed DeviceInfo values, plus an original configuration set,
 * a legacy flag, an optional payload and a revision outside that interface.
 */
package com.garmin.health

internal class DeviceConnectionInfo constructor(
  override val connectionId: String,
  override val unitId: Long,
  override val productNumber: Int,
  override val deviceName: String,
  override val hardwareVersion: Int,
  override val isPaired: Boolean,
  override val status: Int,
  override val configurationFlags: Set<Int>,
  override val serialNumber: String?,
  override val firmwareVersion: String?,
  val originalConfiguration: Set<Int>,
  val isLegacy: Boolean,
  val payload: ByteArray?,
  val revision: Int,
) : DeviceInfo
