/*
 * Lays out an in-memory FAT12 disk the way the watch's storage looks, with a labelled volume, a
 * GARMIN folder holding the device XML, and an empty RemoteSW folder. It then describes a USB
 * device with one mass-storage interface and starts WatchUsbActivity with an attach intent. A
 * UsbManager subclass on the activity's base context grants permission and opens the image. The
 * test waits for discovery and checks the fields read from the XML. It then uploads the update
 * file the XML names and remounts the image to find it on disk.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbManager;

import com.garmin.health.usb.GarminUsbDeviceInfo;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.util.UpdateFile;
import com.google.common.util.concurrent.SettableFuture;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class GarminUsbActivityTest {

    /** An activity of the app that takes watches plugged in over USB. */
    public static class WatchUsbActivity extends GarminUsbActivity {
        /**
         * Counted down by either a discovery or an invalid-device report, so the test wakes on
         * either outcome and then checks which one happened.
         */
        final CountDownLatch discovered = new CountDownLatch(1);
        /**
         * Both fields are volatile so the test thread sees what the callbacks write, whichever
         * thread runs them.
         */
        volatile GarminUsbDeviceInfo device;
        volatile String invalid;

        @Override public DeviceManager loadDeviceManager() { return null; }
        @Override public void onDeviceDiscovered(int usbId, GarminUsbDeviceInfo info, SettableFuture<Boolean> response) {
            device = info;
            discovered.countDown();
        }
        @Override public void onDataTransferQueryCancelled(int usbId) { }
        @Override public void onDeviceDisconnected(int usbId, GarminUsbDeviceInfo info, SettableFuture<Boolean> response) { }
        @Override public void onDeviceReconnectQueryCancelled(GarminUsbDeviceInfo info) { }
        @Override public void onDeviceReconnected(int usbId, GarminUsbDeviceInfo info, SettableFuture<Boolean> response) { }
        @Override public void onInvalidDevice(String message, int usbId) {
            invalid = message;
            discovered.countDown();
        }
        @Override public void onInvalidTransfer(GarminUsbDeviceInfo info) { }
        @Override public void onTransferComplete(GarminUsbDeviceInfo info) { }
        @Override public void onTransferFailed(GarminUsbDeviceInfo info, GarminUsbException e) { }
        @Override public void onTransferInitFailed(GarminUsbDeviceInfo info, GarminUsbException e) { }
        @Override public void onTransferProgress(GarminUsbDeviceInfo info, Integer progress) { }
        @Override public void onTransferStarted(GarminUsbDeviceInfo info) { }
    }

    /**
     * The Id 3987654321 is above 2147483647, so it only fits in a long, as the assertion on
     * garminUnitId expects. The part number 006-B1234-00 should give product number 1234. Path and
     * FileName name the upload's destination.
     */
    private static final String DEVICE_XML = "<Device><Model><PartNumber>006-B1234-00</PartNumber>"
            + "<SoftwareVersion>510</SoftwareVersion><Description>Test Watch</Description></Model>"
            + "<Id>3987654321</Id><UpdateFile><PartNumber>006-B1234-00</PartNumber><Version><Major>5</Major>"
            + "<Minor>10</Minor></Version><Path>GARMIN/RemoteSW</Path><FileName>GUPDATE.GCD</FileName></UpdateFile></Device>";

    @Test
    public void aWatchPluggedInAsMassStorageIsDiscoveredFromItsDeviceXml() throws Exception {
        // The watch's disk: volume GARMIN, a GARMIN folder holding GarminDevice.xml.
        UsbScsiBlockDeviceTest.MassStorage storage = FatVolumeTest.fat12Image();
        // Offset 0x2B of a FAT12 boot sector holds the 11-byte volume label, so the name is padded
        // with spaces to 11 bytes.
        System.arraycopy("GARMIN     ".getBytes(StandardCharsets.US_ASCII), 0, storage.image, 0x2b, 11);
        FatDirectory garmin = FatVolumeTest.mount(storage).getFat().createDirectory("GARMIN", null);
        byte[] xml = DEVICE_XML.getBytes(StandardCharsets.UTF_8);
        new FatFileSystemNode(garmin, null).createFile("GarminDevice.xml", xml.length, new ByteArrayInputStream(xml));
        // Created empty so that the folder named by the XML's Path exists when the upload runs.
        garmin.createDirectory("RemoteSW", null);

        UsbInterface massStorage = new UsbInterface(0, 0, "mass storage", 8, 6, 80);
        // Two bulk endpoints, one in and one out, give the interface a path for each direction.
        massStorage.setEndpoints(new UsbEndpoint[] {new UsbEndpoint(0x81, 2, 512, 0), new UsbEndpoint(0x02, 2, 512, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "storage", 0, 0);
        configuration.setInterfaces(new UsbInterface[] {massStorage});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/007", 2334, 0x4c2d, 0, 0, 0, "Garmin", "Watch",
                "1.0", new UsbConfiguration[] {configuration}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Default());

        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device);
        ActivityController<WatchUsbActivity> controller = Robolectric.buildActivity(WatchUsbActivity.class, attached);
        WatchUsbActivity activity = controller.get();
        // The service is replaced before create(), because controller.get() builds the activity
        // without running onCreate, and onCreate starts discovery.
        ShadowContextImpl base = Shadow.extract(activity.getBaseContext());
        base.setSystemService(Context.USB_SERVICE, new UsbManager(activity, null) {
            @Override
            public boolean hasPermission(UsbDevice attachedDevice) {
                // Granted to the activity that the attach intent started.
                return true;
            }

            @Override
            public UsbDeviceConnection openDevice(UsbDevice opened) {
                // Every disk read and write the activity makes goes to the in-memory image through
                // this connection.
                return storage;
            }
        });
        controller.create();

        // Returns false if neither callback fired within 10 seconds.
        assertTrue(activity.discovered.await(10, TimeUnit.SECONDS));
        assertNull(activity.invalid);
        assertEquals("Test Watch", activity.device.modelName());
        assertEquals(3987654321L, activity.device.garminUnitId());
        assertEquals("1234", activity.device.productNumber());
        // The info must carry the same id the attached UsbDevice reports.
        assertEquals(device.getDeviceId(), activity.device.usbId());

        // The update file that the device XML names goes to its folder.
        GarminUsbFileTransfer watch = (GarminUsbFileTransfer) activity.device;
        // The first update file listed is the one the XML's UpdateFile element describes.
        UpdateFile update = watch.listUpdateFiles().get(0);
        byte[] gcd = new byte[600];
        // Uploads a 600-byte payload and expects the transfer to report success.
        assertTrue(watch.uploadUpdateFile(update, 600, gcd.length, new ByteArrayInputStream(gcd)));
        // Mounting again reads the image afresh, so the check sees what the upload actually wrote.
        // The only root directory is GARMIN and its only subdirectory is RemoteSW.
        FatDirectory remoteSw = FatVolumeTest.mount(storage).getFat().getDirectories().get(0).getSubdirectories().get(0);
        assertEquals("GUPDATE.GCD", remoteSw.getFiles().get(0).getFullName());
    }
}
