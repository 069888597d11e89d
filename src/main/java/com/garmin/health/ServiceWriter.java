/*
 * Writes multi-link packets to one device: each packet is the one-byte link handle followed by the
 * payload, written to the device's multi-link read/write characteristic. Writes are accepted
 * between start() and close(); the BLE link sends them one at a time in the order asked for.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceWriter {

    private final BleDevice gatt;
    private final UUID characteristicUuid;
    private final AtomicBoolean open = new AtomicBoolean();

    public ServiceWriter(BleDevice gatt, UUID characteristicUuid) {
        this.gatt = gatt;
        this.characteristicUuid = characteristicUuid;
    }

    public void start() {
        open.set(true);
    }

    public void close() {
        open.set(false);
    }

    public ListenableFuture<Void> write(int handle, byte[] data) {
        if (!open.get()) {
            return Futures.immediateFailedFuture(new SdkIoException("Multi-link writer is closed"));
        }
        byte[] packet = new byte[data.length + 1];
        packet[0] = (byte) handle;
        System.arraycopy(data, 0, packet, 1, data.length);
        return gatt.writeCharacteristic(LogTags.SERVICE_UUID, characteristicUuid, packet);
    }

    /**
     * Writes a packet that already carries its link handle in byte 0 (as MultiLinkHandle builds
     * them), unchanged.
     */
    public ListenableFuture<Void> writeBytes(int handle, byte[] packet) {
        if (!open.get()) {
            return Futures.immediateFailedFuture(new SdkIoException("Multi-link writer is closed"));
        }
        return gatt.writeCharacteristic(LogTags.SERVICE_UUID, characteristicUuid, packet);
    }
}
