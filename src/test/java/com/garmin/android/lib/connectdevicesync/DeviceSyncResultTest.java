/*
 * Checks that a DeviceSyncResult written to a Parcel and rebuilt through CREATOR keeps its fields,
 * both for a failed result and for a successful one.
 */
package com.garmin.android.lib.connectdevicesync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSyncResultTest {

    private static DeviceSyncResult throughParcel(DeviceSyncResult result) {
        Parcel parcel = Parcel.obtain();
        try {
            result.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so rewinding to 0 lets createFromParcel read
            // from the first byte. The finally block recycles the parcel even if reading throws.
            parcel.setDataPosition(0);
            return DeviceSyncResult.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void failedResultKeepsItsFailureCodeAcrossTheBinder() {
        DeviceSyncResult result = new DeviceSyncResult();
        result.setId(7L);
        result.setKey("AA:BB:CC:DD:EE:FF");
        // 3996711234 is above the int maximum of 2147483647, so this checks that the unit id
        // travels as a full long.
        result.setUnitId(3996711234L);
        result.setStatus(DeviceSyncConstants.SyncFailureCode.SERVER_PROCESS_TIMEOUT);
        result.setMessage(DeviceSyncConstants.SyncFailureCode.SERVER_PROCESS_TIMEOUT.name());

        DeviceSyncResult copy = throughParcel(result);

        assertEquals(7L, copy.getId());
        assertEquals("AA:BB:CC:DD:EE:FF", copy.getKey());
        assertEquals(3996711234L, copy.getUnitId());
        assertFalse(copy.isSynced());
        assertEquals(DeviceSyncConstants.SyncFailureCode.SERVER_PROCESS_TIMEOUT, copy.getStatus());
        assertEquals(103, copy.getStatusCode());
        assertTrue(copy.isServerTimeout());
    }

    @Test
    public void successfulResultHasNoStatus() {
        DeviceSyncResult result = new DeviceSyncResult();
        result.setSynced(true);

        DeviceSyncResult copy = throughParcel(result);

        assertTrue(copy.isSynced());
        // A status that was never set comes back null, and a null status does not count as a
        // server timeout.
        assertEquals(null, copy.getStatus());
        assertFalse(copy.isServerTimeout());
    }
}
