/*
 * Builds, serializes and parses the ANCS get-app-attributes response. The byte layout is the
 * command id byte, a NUL-terminated app identifier, then for each attribute a 1-byte id, a 2-byte
 * length and the value bytes. The byte[] constructor checks the command id, reads the identifier
 * and then calls parseAttributes. Parse failures are wrapped in AncsException, and an empty
 * identifier or an empty attribute list raises MissingAttributeException. toBytes relies on getLength to
 * size its array exactly.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AncsAppAttributesResponse extends BaseCommand {
    /**
     * Each attribute header is 1 byte of id plus 2 bytes of length, 3 bytes in all.
     */
    private static final int ATTRIBUTE_ID_SIZE = 1;
    private static final int ATTRIBUTE_LENGTH_SIZE = 2;

    public final String appIdentifier;
    public final List<SizedBuffer> attributes;

    public AncsAppAttributesResponse(String appIdentifier, List<SizedBuffer> attributes) {
        super(AncsPacket.CommandId.GET_APP_ATTRIBUTES);

        this.appIdentifier = appIdentifier;
        this.attributes = Collections.unmodifiableList(attributes);
    }

    public AncsAppAttributesResponse(byte[] data) throws UnexpectedCommandException, AncsException, MissingAttributeException {
        super(AncsPacket.CommandId.GET_APP_ATTRIBUTES);

        // The first byte must equal the GET_APP_ATTRIBUTES id; any other value is rejected before
        // anything else is parsed.
        if (AncsPacket.readByte(data, 0) != AncsPacket.CommandId.GET_APP_ATTRIBUTES.id) {
            throw new UnexpectedCommandException(AncsPacket.readByte(data, 0));
        }

        try {
            appIdentifier = AncsPacket.readString(data, 1);
        } catch (Exception ex) {
            throw new AncsException("Failed to parse application identifier", ex);
        }

        if (appIdentifier.isEmpty()) {
            throw new MissingAttributeException("Application identifier is empty");
        }

        try {
            attributes = Collections.unmodifiableList(parseAttributes(data));
        } catch (Exception ex) {
            throw new AncsException("Failed to parse attributes", ex);
        }

        if (attributes.isEmpty()) {
            throw new MissingAttributeException("No attributes specified");
        }
    }

    @Override
    public byte[] toBytes() {
        byte[] data = new byte[getLength()];
        AncsPacket.writeByte(data, 0, option.id);
        int position = AncsPacket.writeString(data, 1, appIdentifier) + 1;

        for (SizedBuffer attribute : attributes) {
            AncsPacket.writeByte(data, position, attribute.type.id);
            AncsPacket.writeShort(data, position + 1, (short) attribute.getLength());
            position += ATTRIBUTE_ID_SIZE + ATTRIBUTE_LENGTH_SIZE;

            AncsPacket.writeBytes(data, position, attribute.toBytes());
            position += attribute.getLength();
        }

        return data;
    }

    @Override
    public int getLength() {
        // Size is 1 command byte, plus the identifier bytes and 1 terminator, plus 3 header bytes
        // and the value length per attribute. For example, identifier "abc" with one 5-byte
        // attribute gives 1 + 4 + 3 + 5 = 13.
        int length = 1;

        length += appIdentifier.getBytes().length + 1;
        for (SizedBuffer attribute : attributes) {
            length += ATTRIBUTE_ID_SIZE + ATTRIBUTE_LENGTH_SIZE + attribute.getLength();
        }

        return length;
    }

    @Override
    public void execute() {
        StringBuilder message = new StringBuilder();

        message.append("ANCSGetAppAttributesResponse").append('\n');
        message.append("    AppIdentifier: ").append(appIdentifier).append('\n');
        // Attribute details are logged only once the smart notifications config has loaded;
        // otherwise only the identifier is written.
        if (SmartNotificationsConfig.getInstance().isConfigLoaded()) {
            message.append("    Attributes >>>").append('\n');
            for (SizedBuffer attribute : attributes) {
                message.append("        ID: ").append(attribute.type).append('\n');
                message.append("        MaxLength: ").append(attribute.maxLength).append('\n');
            }
        }

        GncsLog.logInfo(message.toString());
    }

    /**
     * Parsing restarts at offset 1 and skips past the first zero byte to find where the attributes
     * begin. It then reads id, length and value until the end of the data, so the attribute list
     * ends only where the array ends.
     */
    private static List<SizedBuffer> parseAttributes(byte[] data) {
        List<SizedBuffer> attributes = new ArrayList<SizedBuffer>();
        int position = 1;

        // Skip app identifier
        while (position < data.length) {
            if (AncsPacket.readByte(data, position++) == 0) {
                // Found NULL terminator
                break;
            }
        }

        while (position < data.length) {
            AncsPacket.AppAttributeId id = AncsPacket.AppAttributeId.fromId(AncsPacket.readByte(data, position++));
            short length = AncsPacket.readShort(data, position);
            position += 2;

            byte[] value = AncsPacket.copyBytes(data, position, length);
            position += value.length;

            attributes.add(new SizedBuffer(id, value));
        }

        return attributes;
    }
}
