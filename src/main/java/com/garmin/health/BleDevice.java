/*
 * One connected BLE device as the SDK sees it: GATT reads, writes and notification switches that
 * complete through futures, receivers for a characteristic's notifications, streams over a
 * characteristic, and what service discovery found. BleCommunication implements it over a
 * BluetoothGatt.
 */
package com.garmin.health;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

public interface BleDevice {

    String getMacAddress();

    String getName();

    int getMaxWriteLength();

    List<UUID> getServiceUuids();

    List<UUID> getCharacteristicUuids(UUID service);

    ListenableFuture<byte[]> readCharacteristic(UUID serviceUuid, UUID characteristicUuid);

    ListenableFuture<Void> writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value);

    ListenableFuture<Void> writeCharacteristicNoResponse(UUID serviceUuid, UUID characteristicUuid, byte[] value);

    ListenableFuture<Void> setCharacteristicNotification(UUID serviceUuid, UUID characteristicUuid, boolean enable);

    void addCharacteristicListener(UUID service, UUID characteristic, DataReceiver callback);

    void removeCharacteristicListener(DataReceiver callback);

    void removeCharacteristicListener(DataReceiver callback, UUID service, UUID characteristic);

    InputStream createInputStream(UUID serviceUuid, UUID characteristicUuid) throws IOException;

    OutputStream createOutputStream(UUID serviceUuid, UUID characteristicUuid);

    boolean refreshCache();

    void close();
}
