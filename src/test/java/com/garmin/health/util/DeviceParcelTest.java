/*
 * Round-trips a Device through an Android Parcel under Robolectric. The checks cover its nested
 * model, storage types, file locations and update files, which must come back equal and in order,
 * with their nulls and empty lists kept. Both tests share the roundTrip helper, which also checks
 * that reading uses up exactly the bytes that were written.
 */
package com.garmin.health.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceParcelTest {

    /**
     * Writes the device, rewinds the parcel to 0 and reads it back through CREATOR. Without the
     * rewind, the read would start at the end of the written data.
     */
    private static Device roundTrip(Device device) {
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Device read = Device.CREATOR.createFromParcel(parcel);
        // Size equal to position means the reader consumed every written byte, no more and no
        // fewer, so the write and read orders match field for field.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return read;
    }

    @Test
    public void nestedPartsComeBackInOrder() {
        FileLocation location = new FileLocation("GARMIN/ACTIVITY", "a1", "fit", "id-1", "OutputFromUnit");
        DataType activities = new DataType("FIT_TYPE_4", Arrays.asList(location), 41);
        DataType empty = new DataType("FIT_TYPE_32", Collections.<FileLocation>emptyList(), 7);
        UpdateFile update = new UpdateFile("006-B0001-00", new Version(3, null), "GARMIN/RemoteSW", "gupdate.gcd", 5);
        Device device = new Device(new Model("006-B0001-00", "310", "watch"), "3989012345",
                Arrays.asList(activities, empty), Arrays.asList(update));

        Device read = roundTrip(device);

        assertEquals(device, read);
        // The stored ids travel as written, not rehashed.
        assertEquals(41, read.getMassStorage().get(0).getId());
        // A type with no files comes back with an empty list, not null.
        assertEquals(0, read.getMassStorage().get(1).getFiles().size());
        // A null minor version deep inside an update file survives as null.
        assertNull(read.getUpdateFiles().get(0).getVersion().getMinor());
    }

    @Test
    public void absentPartsStayAbsent() {
        // All four parts are null here, and the read Device must keep them null rather than fill
        // in empty values.
        Device read = roundTrip(new Device(null, null, null, null));
        assertNull(read.getModel());
        assertNull(read.getMassStorage());
        assertNull(read.getUpdateFiles());
    }
}
