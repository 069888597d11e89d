/*
 * Builds a perform-notification-action packet, checks its command byte and parses it back. It then
 * swaps in another command id and tries a too-short packet, expecting UnexpectedCommandException
 * and AncsException respectively.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An action the watch asks for on a notification (ANCS perform-notification-action) is read from its bytes; another command is refused. */
public class PerformNotificationActionTest {

    @Test
    public void actionFromTheWatchIsReadAndOtherCommandsRefused() throws Exception {
        // 70_000 is above 65535, so the id surviving the round trip shows it is not cut to 16
        // bits.
        byte[] bytes = new PerformNotificationAction(70_000, AncsPacket.ActionId.NEGATIVE).toBytes();
        assertEquals(AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION.id, bytes[0]);

        PerformNotificationAction read = new PerformNotificationAction(bytes);
        assertEquals(70_000, read.notificationId);
        assertEquals(AncsPacket.ActionId.NEGATIVE, read.actionId);
        assertArrayEquals(bytes, read.toBytes());

        // The array is changed in place, and the exception must report this same byte as its
        // commandId.
        bytes[0] = AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES.id;
        try {
            new PerformNotificationAction(bytes);
            throw new AssertionError("accepted another command");
        } catch (UnexpectedCommandException expected) {
            assertEquals(bytes[0], expected.commandId);
        }
        try {
            // The command byte is correct, but the packet is only three bytes long.
            new PerformNotificationAction(new byte[] {AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION.id, 1, 0});
            throw new AssertionError("accepted a short packet");
        } catch (AncsException expected) {
        }
    }
}
