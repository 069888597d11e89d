/*
 * Encodes and decodes the PERFORM_ANDROID_ACTION command. Byte 0 is the command id, bytes 1 to 4
 * the notification id, byte 5 the action id, and any remaining bytes the text followed by a
 * terminator. The byte constructor parses this layout, toBytes and getLength build it, and execute
 * only logs the fields.
 */
package com.garmin.health;

import com.garmin.android.gncs.ActionConverter;

public class AncsPerformAndroidAction extends BaseCommand {
    private static final int FIELD_SIZE_BYTE = 1;
    private static final int FIELD_SIZE_INT = 4;
    public final int actionId;
    public final long notificationId;
    public final String text;

    public AncsPerformAndroidAction(long notificationId, int actionId, String text) {
        super(AncsPacket.CommandId.PERFORM_ANDROID_ACTION);
        this.notificationId = notificationId;
        this.actionId = actionId;
        this.text = text;
    }

    public AncsPerformAndroidAction(byte[] buffer) throws UnexpectedCommandException, AncsException {
        super(AncsPacket.CommandId.PERFORM_ANDROID_ACTION);
        // The id check reads byte 0 outside the try, so an exception there is not wrapped in
        // AncsException.
        if (AncsPacket.readByte(buffer, 0) == AncsPacket.CommandId.PERFORM_ANDROID_ACTION.id) {
            try {
                this.notificationId = AncsPacket.readInt(buffer, 1);
                this.actionId = AncsPacket.readByte(buffer, 5);
                // Text is present only when the buffer is longer than six bytes; otherwise it
                // stays null.
                this.text = 6 < buffer.length ? AncsPacket.readString(buffer, 6) : null;
            } catch (Exception ex) {
                throw new AncsException("Failed to perform Android action", ex);
            }
        } else {
            throw new UnexpectedCommandException(AncsPacket.readByte(buffer, 0));
        }
    }

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[getLength()];
        AncsPacket.writeByte(data, 0, this.option.id);
        // Only the low 32 bits of the long notification id are written, which matches the four
        // bytes readInt takes when parsing.
        AncsPacket.writeInt(data, 1, (int) this.notificationId);
        AncsPacket.writeByte(data, 5, (byte) this.actionId);
        if (this.text != null) {
            AncsPacket.writeString(data, 6, this.text);
        }
        return data;
    }

    @Override
    public int getLength() {
        int length;
        if (this.text != null) {
            // text bytes plus terminator
            length = this.text.getBytes().length + 1;
        } else {
            length = 0;
        }
        // Adds the six fixed header bytes, so the text "OK" gives 2 + 1 + 6 = 9 and null text
        // gives 6.
        length += 6;
        return length;
    }

    @Override
    public void execute() {
        GncsLog.logInfo("ANCSPerformAndroidAction\n    NotificationId: " + this.notificationId + "\n    ActionId: " + this.actionId + "\n    Text: " + ActionConverter.toLogText(this.text));
    }
}
