/*
 * Callbacks for device transfer events; every method except onDeviceEvent has an empty default, so
 * only that one must be implemented.
 */
package com.garmin.health

/** Listener for transfer events of a device */
interface TransferListener : BatchTransferListener {

  fun onDeviceReady(device: DeviceInfo) {}

  override fun onCompleted(status: BatchTransfer) {}

  override fun onStateChanged(progress: TransferProgress) {}

  fun onDeviceEvent(
    device: DeviceInfo,
    type: String,
    status: OperationStatus
  )
}
