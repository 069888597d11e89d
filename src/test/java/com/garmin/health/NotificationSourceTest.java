/*
 * Encodes a NotificationSource to bytes, parses them back, and compares the fields and the
 * re-encoded bytes. It then feeds in two malformed arrays that must each throw AncsException.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.EnumSet;
import org.junit.Test;

/** The ANCS notification-source record sent to the watch reads back as written; a short or unknown record is refused. */
public class NotificationSourceTest {

    @Test
    public void recordRoundTripsAndBadBytesAreRefused() throws Exception {
        NotificationSource sent = new NotificationSource(AncsPacket.EventId.NOTIFICATION_ADDED,
                EnumSet.of(AncsPacket.NotificationFlag.IMPORTANT), AncsPacket.CategoryId.SMS, 200, 513,
                EnumSet.noneOf(AncsPacket.NotificationFeature.class));
        byte[] bytes = sent.toBytes();
        // Pins the nine-byte record length and the value of byte 3 for these inputs.
        assertEquals(9, bytes.length);
        assertEquals(0x7F, bytes[3]);

        NotificationSource read = new NotificationSource(bytes);
        // The parsed category is read from the field named encoding.
        assertEquals(AncsPacket.CategoryId.SMS, read.encoding);
        assertEquals(513, read.notificationId);
        assertEquals(sent.categories, read.categories);
        // Re-encoding the parsed record must give the same nine bytes, so nothing is lost in the
        // round trip.
        assertArrayEquals(bytes, read.toBytes());

        for (byte[] bad : new byte[][] {new byte[] {0, 0, 12}, new byte[] {9, 0, 12, 0, 1, 2, 0, 0, 0}}) {
            try {
                new NotificationSource(bad);
                // An AssertionError is not an AncsException, so it escapes the catch below and
                // fails the test.
                throw new AssertionError("accepted " + bad.length + " bytes");
            } catch (AncsException expected) {
            }
        }
    }
}
