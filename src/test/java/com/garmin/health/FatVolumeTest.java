/*
 * Builds a 720-sector FAT12 image in memory, mounts it through the same USB SCSI block device and
 * adapter chain the app uses, and checks that files written through FatVolume survive a remount.
 * Each test writes through one mount and reads through a fresh one, so only the bytes left in
 * storage.image carry over. fat12Image comes first, and mount can then be called any number of
 * times on the same storage. The cases are a multi-cluster file, a file created through
 * FatFileSystemNode inside a directory, long-name records with their checksum, and input that
 * arrives in small pieces.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FatVolumeTest {
    private static final int SECTORS = 720;

    /** A 360 KB FAT12 image: 512-byte sectors, 1 sector a cluster, 1 reserved, two 3-sector FATs, 224 root entries. */
    static UsbScsiBlockDeviceTest.MassStorage fat12Image() {
        UsbScsiBlockDeviceTest.MassStorage storage = new UsbScsiBlockDeviceTest.MassStorage(SECTORS);
        ByteBuffer boot = ByteBuffer.wrap(storage.image).order(ByteOrder.LITTLE_ENDIAN);
        // Boot-sector fields at their standard little-endian offsets: bytes per sector, sectors
        // per cluster, reserved sectors, FAT count, root entries, total sectors, media byte and
        // sectors per FAT.
        boot.putShort(0x0b, (short) 512).put(0x0d, (byte) 1).putShort(0x0e, (short) 1).put(0x10, (byte) 2)
                .putShort(0x11, (short) 224).putShort(0x13, (short) SECTORS).put(0x15, (byte) 0xF8)
                .putShort(0x16, (short) 3);
        boot.position(0x36);
        boot.put("FAT12   ".getBytes(StandardCharsets.US_ASCII));
        for (int fat = 0; fat < 2; fat++) {
            // The FAT copies follow the single reserved sector and take 3 sectors each, so they
            // start at bytes 512 and 2048.
            int start = 512 + fat * 3 * 512;
            // Entries 0 and 1 are reserved, holding the media byte 0xF8 and then 0xFF fill, so
            // allocation starts at cluster 2.
            storage.image[start] = (byte) 0xF8;
            storage.image[start + 1] = (byte) 0xFF;
            storage.image[start + 2] = (byte) 0xFF;
        }
        return storage;
    }

    /** Mounts the image the way UsbFatVolume does: SCSI block device, byte adapter, boot sector. */
    static FatVolume mount(UsbScsiBlockDeviceTest.MassStorage storage) throws Exception {
        UsbInterface msInterface = new UsbInterface(0, 0, "mass storage", 8, 6, 80);
        UsbEndpoint bulkIn = new UsbEndpoint(0x81, 2, 512, 0);
        UsbEndpoint bulkOut = new UsbEndpoint(0x02, 2, 512, 0);
        // Writes through this device end up in storage.image, which is what the assertions on raw
        // image bytes rely on.
        UsbScsiBlockDevice device = new UsbScsiBlockDevice(storage, msInterface, bulkIn, bulkOut);
        return FatVolume.Companion.create(new ScsiBlockDeviceAdapter(device));
    }

    @Test
    public void aFileWrittenToTheVolumeIsReadBackAfterRemounting() throws Exception {
        UsbScsiBlockDeviceTest.MassStorage storage = fat12Image();
        FatVolume volume = mount(storage);
        assertEquals(FatVolume.FatType.FAT12, volume.getFatType());
        // The root directory follows 1 reserved sector and 2 × 3 FAT sectors, so it starts at
        // sector 7.
        assertEquals(7, volume.getFirstRootDirSector());

        // 1300 bytes span three clusters.
        byte[] contents = new byte[1300];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = (byte) (i * 7);
        }
        // With 512-byte clusters, 1300 bytes need ceil(1300 / 512) = 3 clusters, which is checked
        // on the chain after remounting.
        FatFile file = volume.getFat().createFile("NOTES", "TXT", null, false);
        file.write(contents.length, new ByteArrayInputStream(contents));
        // Both FAT copies hold the same chains.
        assertArrayEquals(java.util.Arrays.copyOfRange(storage.image, 512, 4 * 512),
                java.util.Arrays.copyOfRange(storage.image, 4 * 512, 7 * 512));

        // The root directory holds the 8.3 entry.
        assertArrayEquals("NOTES   TXT".getBytes(StandardCharsets.US_ASCII),
                java.util.Arrays.copyOfRange(storage.image, 7 * 512, 7 * 512 + 11));

        // A fresh mount reads the boot sector, FAT and root directory again from the image alone.
        List<FatFile> files = mount(storage).getFat().getFiles();
        assertEquals(1, files.size());
        FatFile read = files.get(0);
        assertEquals("NOTES.TXT", read.getFullName());
        assertEquals(contents.length, read.getFileSize());
        assertEquals(3, read.getClusterChain().length);
        try (InputStream in = read.openStream()) {
            byte[] back = new byte[contents.length];
            int n = 0;
            int r;
            // read may return fewer bytes than asked, so the loop goes on until the buffer is full
            // or the stream ends.
            while (n < back.length && (r = in.read(back, n, back.length - n)) > 0) {
                n += r;
            }
            assertEquals(contents.length, n);
            assertArrayEquals(contents, back);
        }
    }

    @Test
    public void anUpdateUploadedThroughTheNodeIsStoredUnderItsOwnName() throws Exception {
        UsbScsiBlockDeviceTest.MassStorage storage = fat12Image();
        // GARMIN is the only directory in the root, so getDirectories().get(0) finds it again
        // after remounting.
        FatDirectory garmin = mount(storage).getFat().createDirectory("GARMIN", null);
        byte[] contents = new byte[700];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = (byte) (i * 3);
        }

        // 700 bytes take two 512-byte clusters; the checks below also make sure no other entry is
        // left in the directory.
        StorageFile created = new FatFileSystemNode(garmin, null)
                .createFile("GUPDATE.GCD", contents.length, new ByteArrayInputStream(contents));
        assertNotNull(created);

        // After remounting, the directory holds the file under its final name only, with its data.
        FatDirectory reread = mount(storage).getFat().getDirectories().get(0);
        List<FatFile> files = reread.getFiles();
        assertEquals(1, files.size());
        assertEquals("GUPDATE.GCD", files.get(0).getFullName());
        try (InputStream in = files.get(0).openStream()) {
            byte[] back = new byte[contents.length];
            int n = 0;
            int r;
            while (n < back.length && (r = in.read(back, n, back.length - n)) > 0) {
                n += r;
            }
            assertArrayEquals(contents, back);
        }
    }

    @Test
    public void aLongNameIsWrittenAsAStandardReaderReadsIt() throws Exception {
        UsbScsiBlockDeviceTest.MassStorage storage = fat12Image();
        mount(storage).getFat().createFile("report_final", "txt", null, false);

        // Two long-name records, numbered 2 (flagged last) and 1, each carrying the checksum of
        // the short name that follows them.
        byte[] dir = java.util.Arrays.copyOfRange(storage.image, 7 * 512, 7 * 512 + 96);
        // Entries are 32 bytes: entry 0 is record 2 with the last flag 0x40, entry 1 is record 1,
        // and entry 2 at offset 64 is the short name. The 16 characters of report_final.txt need
        // two records of 13.
        assertEquals(0x42, dir[0]);
        assertEquals(0x01, dir[32]);
        int sum = 0;
        for (int i = 64; i < 64 + 11; i++) {
            // Short-name checksum: rotate the running byte right by one and add the next name
            // byte, over all 11 bytes.
            sum = ((sum & 1) << 7) + ((sum & 0xFF) >> 1) + (dir[i] & 0xFF) & 0xFF;
        }
        // Byte 13 of each long-name record holds that checksum.
        assertEquals(sum, dir[13] & 0xFF);
        assertEquals(sum, dir[32 + 13] & 0xFF);
        assertEquals("report_final.txt", mount(storage).getFat().getFiles().get(0).getFullName());
    }

    @Test
    public void aFileFromAStreamThatHandsOverPiecesIsStoredWhole() throws Exception {
        UsbScsiBlockDeviceTest.MassStorage storage = fat12Image();
        byte[] contents = new byte[1300];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = (byte) (i * 5);
        }
        // As a pipe or a network stream does: at most 100 bytes a read, none known to be waiting.
        InputStream pieces = new FilterInputStream(new ByteArrayInputStream(contents)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 100));
            }

            @Override
            public int available() {
                return 0;
            }
        };
        // write must keep reading until 1300 bytes arrive, which takes at least 13 reads of 100,
        // and cannot go by available, which here is always 0.
        mount(storage).getFat().createFile("NOTES", "TXT", null, false).write(contents.length, pieces);

        try (InputStream in = mount(storage).getFat().getFiles().get(0).openStream()) {
            // Equality also requires the stream to end after exactly 1300 bytes.
            assertArrayEquals(contents, in.readAllBytes());
        }
    }
}
