/*
 * Suspending wrappers over BleDevice GATT calls that wait on the returned Guava future via await
 * instead of blocking a thread.
 */
package com.garmin.health

import kotlinx.coroutines.guava.await
import java.util.UUID

/**
 * Failures of the future are rethrown from await, and cancelling the calling coroutine also
 * cancels the future.
 */
public suspend fun BleDevice.setCharacteristicNotificationAwait(serviceUuid: UUID, characteristicUuid: UUID, enable: Boolean) {
    this.setCharacteristicNotification(serviceUuid, characteristicUuid, enable).await()
}

public suspend fun BleDevice.readCharacteristicAwait(serviceUuid: UUID, characteristicUuid: UUID): ByteArray {
    return this.readCharacteristic(serviceUuid, characteristicUuid).await()
}

public suspend fun BleDevice.writeCharacteristicAwait(serviceUuid: UUID, characteristicUuid: UUID, data: ByteArray) {
    this.writeCharacteristic(serviceUuid, characteristicUuid, data).await()
}

public suspend fun BleDevice.writeWithResponseAwait(serviceUuid: UUID, characteristicUuid: UUID, data: ByteArray) {
    this.writeCharacteristic(serviceUuid, characteristicUuid, data).await()
}
