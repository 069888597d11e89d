/*
 * Writes bytes to one GATT characteristic of a BLE device as an output stream. Every write is
 * split into segments no larger than the device's current maximum write size. Each segment is sent
 * in order, and the method blocks until the device's write future completes before sending the
 * next. Failures surface as GattException.
 */
package com.garmin.health;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class GattOutputStream extends OutputStream {

    private final BleDevice gatt;
    private final UUID serviceUuid;
    private final UUID characteristicUuid;

    // When we fill the buffer to max size we can create less garbage by
    // reusing this same buffer.
    private byte[] buffer;

    /**
     * All three arguments are required; a null one fails here with IllegalArgumentException
     * instead of later during a write.
     */
    public GattOutputStream(BleDevice gatt, UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        }

        if (serviceUuid == null) {
            throw new IllegalArgumentException("service is null");
        }

        if (characteristicUuid == null) {
            throw new IllegalArgumentException("characteristic is null");
        }

        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    @Override
    public void write(final byte[] buffer) throws GattException {
        write(buffer, 0, buffer.length);
    }

    /**
     * Only the low 8 bits of the int are sent, as a one-byte write.
     */
    @Override
    public void write(final int character) throws GattException {
        write(new byte[] { (byte)character });
    }

    @Override
    public void write(final byte[] buffer, final int offset, final int count) throws GattException {
        // The maximum write size is read again on every pass, so a change in that size between
        // segments is picked up. For example, 50 bytes with a maximum of 20 go out as segments of
        // 20, 20 and 10: the two full segments are copied into the shared buffer, and the last
        // gets its own exact-length copy.
        int writtenCount = 0;
        while(writtenCount < count) {
            final int bufferSize = gatt.getMaxWriteLength();
            final int segmentSize = Math.min(gatt.getMaxWriteLength(), count - writtenCount);

            if(this.buffer == null || this.buffer.length != bufferSize) {
                this.buffer = new byte[bufferSize];
            }

            final byte[] segmentBuffer;
            if (segmentSize == bufferSize) {
                // Full-size segments reuse the shared buffer.
                segmentBuffer = this.buffer;
                System.arraycopy(buffer, offset + writtenCount, segmentBuffer, 0, segmentSize);
            } else {
                segmentBuffer = Arrays.copyOfRange(buffer, offset + writtenCount, offset + writtenCount + segmentSize);
            }

            final Future future = gatt.writeCharacteristic(serviceUuid, characteristicUuid, segmentBuffer);

            try {
                // Waiting on the future means writtenCount advances only after the device reports
                // that the segment was written.
                future.get();
                writtenCount += segmentSize;
            } catch (InterruptedException e) {
                // The interrupt flag is set again before wrapping the exception, so callers
                // further up can still see the interrupt.
                Thread.currentThread().interrupt();
                throw new GattException("Write failed: thread interrupted", e);
            } catch (ExecutionException e) {
                final Throwable cause = e.getCause();
                // A GattException raised by the write is rethrown unchanged; any other cause is
                // wrapped in a new one.
                if (cause instanceof GattException) {
                    throw (GattException)cause;
                } else {
                    throw new GattException("Write failed", cause);
                }
            }
        }
    }

}
