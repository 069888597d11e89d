/*
 * Parses and builds the GET_NOTIFICATION_ATTRIBUTES response: one command byte, a four-byte
 * notification ID, then repeated entries of a one-byte attribute ID, a two-byte length and that
 * many value bytes. The byte constructor checks the command byte, reads the ID and walks the
 * entries through parseAttributes. toBytes writes the same layout into a buffer sized by
 * getLength, and both pass the same getValue flag so sizes agree; execute only logs the content.
 */
package com.garmin.health;

import com.garmin.android.gncs.ActionConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetNotificationAttributesResponse extends BaseCommand {

    private static final int NOTIFICATION_ID_SIZE = 4;
    private static final int ATTRIBUTE_ID_SIZE = 1;
    private static final int ATTRIBUTE_LENGTH_SIZE = 2;

    public final long notificationId;
    public final List<NotificationField> attributes;

    public GetNotificationAttributesResponse(long notificationId, List<NotificationField> attributes) {
        super(AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES);
        this.notificationId = notificationId;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    public GetNotificationAttributesResponse(byte[] bytes) throws UnexpectedCommandException, AncsException, MissingAttributeException {
        super(AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES);
        // The first byte must equal this command's ID; otherwise it goes into
        // UnexpectedCommandException before anything else is read.
        if (AncsPacket.readByte(bytes, 0) != AncsPacket.CommandId.GET_NOTIFICATION_ATTRIBUTES.id) {
            throw new UnexpectedCommandException(AncsPacket.readByte(bytes, 0));
        }

        // Any exception from readInt is rethrown as AncsException with the original as its
        // cause.
        try {
            notificationId = AncsPacket.readInt(bytes, 1);
        } catch (Exception e) {
            throw new AncsException("Failed to parse notification ID", e);
        }


        try {
            attributes = Collections.unmodifiableList(parseAttributes(bytes));
        } catch (Exception e) {
            throw new AncsException("Failed to parse attributes", e);
        }

        // A packet that ends right after the ID parses to no attributes and is rejected here.
        if (attributes.isEmpty()) {
            throw new MissingAttributeException("No attributes specified");
        }
    }

    private static List<NotificationField> parseAttributes(byte[] bytes) {
        final List<NotificationField> attributes = new ArrayList<>();
        int offset = 5;
        // Each pass consumes 3 header bytes plus length value bytes; e.g. an entry at offset 5
        // with length 4 has its ID at 5, length at 6–7, data at 8–11, and leaves offset at 12.
        while (offset < bytes.length) {
            AncsPacket.NotificationAttributeId attributeId = AncsPacket.NotificationAttributeId.fromId(AncsPacket.readByte(bytes, offset));
            short length = AncsPacket.readShort(bytes, offset + ATTRIBUTE_ID_SIZE);
            offset += ATTRIBUTE_ID_SIZE + ATTRIBUTE_LENGTH_SIZE;
            byte[] data = null;
            if (length > 0) {
                data = AncsPacket.copyBytes(bytes, offset, length);
            }
            // offset advances before the default below is applied, so the substituted 50 consumes
            // no input bytes, and a zero-length entry keeps data null.
            offset += length;
            // empty text attributes get a default maximum length of 50
            if (length == 0) {
                if (attributeId == AncsPacket.NotificationAttributeId.TITLE
                        || attributeId == AncsPacket.NotificationAttributeId.SUBTITLE
                        || attributeId == AncsPacket.NotificationAttributeId.CONVERSATION_ID
                        || attributeId == AncsPacket.NotificationAttributeId.MESSAGE
                        || attributeId == AncsPacket.NotificationAttributeId.PHONE_NUMBER) {
                    length = 50;
                }
            }
            attributes.add(new NotificationField(attributeId, length, 0, 0, data));
        }
        return attributes;
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[getLength()];
        AncsPacket.writeByte(bytes, 0, option.id);
        // Only the low 32 bits of the long ID are written.
        AncsPacket.writeInt(bytes, 1, (int) notificationId);

        int offset = 5;
        for (NotificationField attribute : attributes) {
            AncsPacket.writeByte(bytes, offset, attribute.type.id);
            final byte[] attributeValue = attribute.getValue(attribute.type != AncsPacket.NotificationAttributeId.ACTIONS);
            // The written length is the value's actual size cast to short, not the stored length
            // field.
            AncsPacket.writeShort(bytes, offset + 1, (short) (attributeValue.length));
            offset += ATTRIBUTE_ID_SIZE + ATTRIBUTE_LENGTH_SIZE;
            AncsPacket.writeBytes(bytes, offset, attributeValue);
            offset += attributeValue.length;
        }

        return bytes;
    }

    @Override
    public int getLength() {
        // 5 header bytes plus 3 per attribute plus each value, e.g. values of 4 and 0 bytes give
        // 5+3+4+3+0 = 15.
        int length = 5;
        for (NotificationField attribute : attributes) {
            length += 3;
            length += attribute.getValueLength(attribute.type != AncsPacket.NotificationAttributeId.ACTIONS);
        }
        return length;
    }

    @Override
    public void execute() {
        final StringBuilder result = new StringBuilder();
        result.append("ANCSGetNotificationAttributesResponse\n");
        result.append("    NotificationId: ").append(notificationId).append('\n');
        // Attribute IDs and values are logged only once SmartNotificationsConfig reports its
        // configuration loaded; otherwise just the notification ID appears.
        if (SmartNotificationsConfig.getInstance().isConfigLoaded()) {
            result.append("    Attributes >>>\n");
            for (NotificationField attribute : attributes) {
                result.append("        ID: ").append(attribute.type).append("\n");
                result.append("        Value: ").append(ActionConverter.bytesToString(attribute.getValue(attribute.type != AncsPacket.NotificationAttributeId.ACTIONS))).append('\n');
            }
        }
        GncsLog.logInfo(result.toString());
    }
}
