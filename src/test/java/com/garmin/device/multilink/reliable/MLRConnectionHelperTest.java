package com.garmin.device.multilink.reliable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garmin.health.ServiceWriter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLRConnectionHelperTest {

    /**
     * Without the reliable library (as on a host without it) initialization leaves MLR unloaded,
     * which is what the multi-link link checks before it builds a helper; packets that belong to no
     * open reliable handle reach the data callback with their service byte taken off, whether or not
     * their reliable flag is set.
     */
    @Test
    public void packetsOutsideAnOpenReliableHandleReachTheDataCallbackDirectly() {
        MLRInitializer.initialize(true);
        assertFalse(MLRInitializer.isLoaded());

        List<Integer> services = new ArrayList<>();
        List<byte[]> payloads = new ArrayList<>();
        MLRConnectionHelper helper = new MLRConnectionHelper(new ServiceWriter(null, null), "AA:BB:CC:DD:EE:01", 7,
                (service, data) -> {
                    services.add(service);
                    payloads.add(data);
                });

        helper.receiveRawPacket(new byte[] {0x05, 1, 2, 3});
        helper.receiveRawPacket(new byte[] {(byte) 0xA5, 9});
        helper.close();

        assertEquals(List.of(5, 0xA5), services);
        assertArrayEquals(new byte[] {1, 2, 3}, payloads.get(0));
        assertArrayEquals(new byte[] {9}, payloads.get(1));
    }
}
