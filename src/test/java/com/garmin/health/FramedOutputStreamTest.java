/*
 * Checks that writePacket puts each packet's slice between zero delimiters with its zeros stuffed
 * out: each code byte gives the distance to the next zero, and long runs are split into blocks.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class FramedOutputStreamTest {

    @Test
    public void packetsGoOutStuffedBetweenZeroBytes() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        FramedOutputStream stream = new FramedOutputStream(sink);
        byte[] packet = {0x7F, 0x11, 0x00, 0x22, 0x00, 0x7F};
        stream.writePacket(packet, 1, 4);
        // 0x11, 0 becomes 2, 0x11; 0x22, 0 becomes 2, 0x22; the end of the slice adds code 1. The
        // 0x7F bytes outside the slice never appear.
        assertArrayEquals(new byte[] {0, 0x02, 0x11, 0x02, 0x22, 0x01, 0}, sink.toByteArray());

        sink.reset();
        stream.writePacket(new byte[0], 0, 0);
        assertArrayEquals(new byte[] {0, 0x01, 0}, sink.toByteArray());
        stream.close();
    }

    @Test
    public void longRunsAreSplitInto254ByteBlocks() throws Exception {
        byte[] run = new byte[300];
        Arrays.fill(run, (byte) 0x55);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        FramedOutputStream stream = new FramedOutputStream(sink);
        stream.writePacket(run, 0, 300);
        byte[] frame = sink.toByteArray();
        // 1 + (1 + 254) + (1 + 46) + 1 = 304, with code 0xFF before the full block and code 47 at
        // index 256.
        assertEquals(304, frame.length);
        assertEquals((byte) 0xFF, frame[1]);
        assertEquals(47, frame[256]);
        // A run of exactly 254 bytes ends with its full block.
        sink.reset();
        stream.writePacket(run, 0, 254);
        // 1 + 1 + 254 + 1 = 257, so no empty block follows.
        assertEquals(257, sink.size());
    }
}
