/*
 * Drives UsbScsiBlockDevice against a fake connection that plays a bulk-only USB mass-storage
 * device over a byte-array disk image. Every bulk-out transfer is one of two things. It is either
 * a command block wrapper, which MassStorage decodes and answers by queueing reply data and then a
 * status wrapper, or, right after WRITE(10), the data block itself. Bulk-in transfers drain that
 * queue in order. The fake records each opcode it receives so tests can check the command
 * sequence, and failNext forces failing statuses to exercise the sense-and-retry path.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsbScsiBlockDeviceTest {
    private static final int BLOCK = 512;

    /**
     * A USB mass-storage device over an in-memory disk image: it reads each command block wrapper
     * from the bulk-out endpoint, carries out INQUIRY, TEST UNIT READY, READ CAPACITY, READ(10),
     * WRITE(10) and REQUEST SENSE, and queues the reply data and the command status wrapper for
     * the bulk-in endpoint.
     */
    static final class MassStorage extends UsbDeviceConnection {
        final byte[] image;
        final List<Integer> opcodes = new ArrayList<>();
        /**
         * Number of upcoming commands, REQUEST SENSE excluded, whose status wrapper reports
         * failure; each such command lowers it by one.
         */
        int failNext;
        private final ArrayDeque<byte[]> in = new ArrayDeque<>();
        /**
         * LBA awaiting its WRITE(10) data stage; -1 means the next bulk-out transfer is a command
         * wrapper.
         */
        private int pendingWriteLba = -1;

        MassStorage(int blocks) {
            super(null);
            image = new byte[blocks * BLOCK];
        }

        @Override
        public boolean claimInterface(UsbInterface intf, boolean force) {
            return true;
        }

        @Override
        public int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
            // Any control request gets a one-byte reply of 0.
            buffer[0] = 0;
            return 1;
        }

        @Override
        public int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            // Direction 0 is host-to-device (out); any other endpoint reads from the reply queue.
            if (endpoint.getDirection() == 0) {
                byte[] out = Arrays.copyOfRange(buffer, offset, offset + length);
                if (pendingWriteLba >= 0) {
                    // The data stage lands at byte lba * 512 of the image, e.g. LBA 3 at offset
                    // 1536.
                    System.arraycopy(out, 0, image, pendingWriteLba * BLOCK, out.length);
                    pendingWriteLba = -1;
                } else {
                    command(out);
                }
                return length;
            }
            byte[] next = in.poll();
            // An empty queue reads as a failed transfer.
            if (next == null) {
                return -1;
            }
            System.arraycopy(next, 0, buffer, offset, Math.min(length, next.length));
            return next.length;
        }

        private void command(byte[] cbw) {
            ByteBuffer header = ByteBuffer.wrap(cbw).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(0x43425355, header.getInt(0));
            int tag = header.getInt(4);
            // Byte 14 of the wrapper holds the command block length; the block itself starts at
            // byte 15.
            byte[] cb = Arrays.copyOfRange(cbw, 15, 15 + cbw[14]);
            int opcode = cb[0] & 0xFF;
            opcodes.add(opcode);
            // Commands of six bytes or more yield bytes 2 to 5 as a big-endian LBA, used only by
            // READ(10) and WRITE(10); shorter ones give 0.
            int lba = cb.length >= 6 ? ByteBuffer.wrap(cb, 2, 4).getInt() : 0;
            switch (opcode) {
                case 0x12:
                    byte[] inquiry = new byte[36];
                    // Vendor, product and revision fill bytes 8 to 35 as 8, 16 and 4 ASCII
                    // characters.
                    System.arraycopy("VENDOR  PRODUCT         0001".getBytes(StandardCharsets.US_ASCII), 0, inquiry, 8, 28);
                    in.add(inquiry);
                    break;
                case 0x25:
                    // Last block index then block length, both big-endian: 64 blocks give 63 and
                    // 512.
                    in.add(ByteBuffer.allocate(8).putInt(image.length / BLOCK - 1).putInt(BLOCK).array());
                    break;
                case 0x28:
                    in.add(Arrays.copyOfRange(image, lba * BLOCK, lba * BLOCK + BLOCK));
                    break;
                case 0x2A:
                    // No reply data is queued; the status wrapper below goes on the queue before
                    // the data stage arrives.
                    pendingWriteLba = lba;
                    break;
                case 0x03:
                    byte[] sense = new byte[14];
                    sense[0] = 0x70;
                    sense[2] = 6;
                    sense[12] = 0x28;
                    // No more than the allocation length (byte 4) that the command asks for.
                    in.add(Arrays.copyOf(sense, Math.min(sense.length, cb[4] & 0xFF)));
                    break;
                default:
                    break;
            }
            // The status wrapper echoes the command's tag, with residue 0 and status byte 12 at 0.
            byte[] csw = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN).putInt(0x53425355).putInt(tag).putInt(0).array();
            // Sense requests are never failed, so a retry loop can always read sense data.
            if (failNext > 0 && opcode != 0x03) {
                failNext--;
                csw[12] = 1;
            }
            in.add(csw);
        }
    }

    private static UsbScsiBlockDevice open(MassStorage storage) throws Exception {
        // Class 8, subclass 6, protocol 80 describe a mass-storage, SCSI transparent, bulk-only
        // interface.
        UsbInterface msInterface = new UsbInterface(0, 0, "mass storage", 8, 6, 80);
        // 0x81 is an in endpoint and 0x02 an out endpoint, both bulk (type 2) with 512-byte
        // packets.
        UsbEndpoint bulkIn = new UsbEndpoint(0x81, 2, 512, 0);
        UsbEndpoint bulkOut = new UsbEndpoint(0x02, 2, 512, 0);
        return new UsbScsiBlockDevice(storage, msInterface, bulkIn, bulkOut);
    }

    @Test
    public void blocksAreWrittenToAndReadFromTheDiskImage() throws Exception {
        MassStorage storage = new MassStorage(64);
        UsbScsiBlockDevice device = open(storage);
        // Both figures come from the READ CAPACITY reply: block length 512, and last index 63 plus
        // one.
        assertEquals(BLOCK, device.capacity());
        assertEquals(64, device.size());
        assertEquals(Arrays.asList(0x12, 0x00, 0x25), storage.opcodes);

        byte[] data = new byte[BLOCK];
        Arrays.fill(data, (byte) 0x5A);
        data[0] = 1;
        assertTrue(device.store(3, data));
        assertArrayEquals(data, Arrays.copyOfRange(storage.image, 3 * BLOCK, 4 * BLOCK));
        assertArrayEquals(data, device.load(3));
        // Block 2 was never written, so it reads back as zeros.
        assertArrayEquals(new byte[BLOCK], device.load(2));
    }

    @Test
    public void aFailedCommandAsksForSenseDataAndIsRetried() throws Exception {
        MassStorage storage = new MassStorage(8);
        UsbScsiBlockDevice device = open(storage);
        // Byte 512 is the first byte of block 1.
        storage.image[BLOCK] = 7;
        // Only the commands of the retried read are checked, not those sent on opening.
        storage.opcodes.clear();
        storage.failNext = 3;
        assertEquals(7, device.load(1)[0]);
        // Each failed READ(10) is followed by REQUEST SENSE and sent again, until it succeeds.
        assertEquals(Arrays.asList(0x28, 0x03, 0x28, 0x03, 0x28, 0x03, 0x28), storage.opcodes);
    }
}
