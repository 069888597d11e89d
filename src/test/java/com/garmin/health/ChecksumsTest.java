package com.garmin.health;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ChecksumsTest {

    @Test
    public void runningCrcMatchesTheStandardCheckValue() {
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals((short) 0xBB3D, Checksums.checksum(data, 0, data.length, (short) 0));
        // Folding in two parts, seeded with the first part's result, gives the same value.
        short first = Checksums.checksum(data, 0, 4, (short) 0);
        assertEquals((short) 0xBB3D, Checksums.checksum(data, 4, 5, first));
        assertEquals((short) 7, Checksums.checksum(data, 3, 0, (short) 7));
    }
}
