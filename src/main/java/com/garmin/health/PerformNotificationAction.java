/*
 * Represents a 6-byte command that requests an action on one notification: a command id byte, a
 * 4-byte notification id at offset 1, and an action id byte at offset 5. One constructor takes the
 * fields directly. The other parses them from bytes, and toBytes writes them back in the same
 * layout. execute only logs the two fields.
 */
package com.garmin.health;

/**
 * Command to perform an action on a notification.
 */
public class PerformNotificationAction extends BaseCommand {
    /**
     * The notification the action should be performed on
     */
    public final long notificationId;
    /**
     * The action to perform
     */
    public final AncsPacket.ActionId actionId;

    private static final int MESSAGE_LENGTH = 4;

    private static final int ACTION_TYPE_ID = 1;

    /**
     * Constructor
     *
     * @param notificationId Notification id.
     * @param actionId       An id describing the action to be performed.
     */
    public PerformNotificationAction(long notificationId, AncsPacket.ActionId actionId) {
        super(AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION);

        this.notificationId = notificationId;
        this.actionId = actionId;
    }

    /**
     * Constructor
     *
     * @param data A byte packet containing the notification id and the action id.
     * @throws AncsException Thrown if there is an error reading from the packet data.
     * @throws UnexpectedCommandException Thrown if the packet's command id is not
     *                                        the perform notification action command.
     */
    public PerformNotificationAction(final byte[] data) throws UnexpectedCommandException, AncsException {
        super(AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION);

        // ACTION_TYPE_ID - 1 is 0, so parsing starts at the command id byte; ptr then moves past
        // it to the notification id.
        int ptr = ACTION_TYPE_ID - 1;
        int commandId = AncsPacket.readByte(data, ptr++);
        // This check sits outside the try, so a wrong command id surfaces as
        // UnexpectedCommandException rather than being wrapped in AncsException.
        if (commandId != AncsPacket.CommandId.PERFORM_NOTIFICATION_ACTION.id) {
            throw new UnexpectedCommandException(commandId);
        }

        try {
            notificationId = AncsPacket.readInt(data, ptr);
            ptr += 4;

            actionId = AncsPacket.ActionId.fromId(AncsPacket.readByte(data, ptr));
        } catch (Exception e) {
            throw new AncsException("Failed to perform notification action", e);
        }
    }

    /**
     * Returns the packet data from this object.
     *
     * @return Packet data from this object.
     */
    @Override
    public byte[] toBytes() {
        final byte[] data = new byte[getLength()];
        int ptr = 0;

        AncsPacket.writeByte(data, ptr++, option.id);
        // The long id is cast to int, so only its low 32 bits are written; an id of 4294967301 is
        // written as 5.
        AncsPacket.writeInt(data, ptr, (int) notificationId);
        ptr += 4;

        AncsPacket.writeByte(data, ptr, actionId.id);

        return data;
    }

    /**
     * Returns the packet length.
     *
     * @return Packet length.
     */
    @Override
    public int getLength() {
        // command id, 4-byte notification id and action id
        return 6;
    }

    /**
     * Logs the command
     */
    @Override
    public void execute() {
        GncsLog.logInfo("ANCSPerformNotificationAction\n" +
                "    NotificationId: " + notificationId + "\n" +
                "    ActionId: " + actionId);
    }
}
