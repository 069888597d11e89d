/*
 * Parses and serializes a fixed 9-byte notification record. The byte-array constructor reads the
 * fields in wire order, and toBytes writes them back in that same order. Flag bytes become
 * unmodifiable sets on parse and are OR'd back into single bytes on write. A second constructor
 * builds a record from already-typed values.
 */
package com.garmin.health;

import java.util.Collections;
import java.util.Set;

/**
 * Contains information about an available notification.
 */
public class NotificationSource extends AncsPacket {

    /**
     * All the one-byte widths are 1, so FIXED_LENGTH is 1+1+1+1+4+1 = 9. The layout is offset 0
     * type, 1 category flags, 2 category id, 3 priority, 4 to 7 id, and 8 action flags.
     */
    private static final int ID_INDEX = 1;
    private static final int TYPE_INDEX = 1;
    private static final int ENCODING_INDEX = 1;
    private static final int PRIORITY_INDEX = 1;
    private static final int TIMESTAMP_SIZE = 4;
    private static final int ACTIONS_SIZE = 1;

    private static final int FIXED_LENGTH = TYPE_INDEX + ID_INDEX + ENCODING_INDEX + PRIORITY_INDEX + TIMESTAMP_SIZE + ACTIONS_SIZE;

    public final EventId sourceType;
    public final Set<NotificationFlag> categories;
    public final CategoryId encoding;
    public final int priority;
    public final long notificationId;
    public final Set<NotificationFeature> actions;

    public NotificationSource(byte[] data) throws AncsException {
        // Any exception thrown while reading bytes or mapping them through fromId or fromFlags is
        // rethrown as AncsException, so the final fields are never left partly set.
        try {
            int index = 0;

            sourceType = EventId.fromId(readByte(data, index));
            index += TYPE_INDEX;

            categories = Collections.unmodifiableSet(NotificationFlag.fromFlags(readByte(data, index)));
            index += 1;

            encoding = CategoryId.fromId(readByte(data, index));
            index += ENCODING_INDEX;

            priority = readByte(data, index);
            index += PRIORITY_INDEX;

            notificationId = readInt(data, index);
            index += TIMESTAMP_SIZE;

            // The action flags come from offset 8, the last byte of the record.
            this.actions = Collections.unmodifiableSet(NotificationFeature.fromFlags(readByte(data, index)));
        } catch (Exception e) {
            throw new AncsException("Failed to parse notification source", e);
        }
    }

    public NotificationSource(EventId type, Set<NotificationFlag> categoryFlags, CategoryId enc, int prio, long id, Set<NotificationFeature> actionFlags) {
        this.sourceType = type;
        // The unmodifiable wrappers are views of the caller's sets, so later changes to those sets
        // show through; a null set throws NullPointerException.
        this.categories = Collections.unmodifiableSet(categoryFlags);
        this.encoding = enc;
        this.priority = prio;
        this.notificationId = id;
        this.actions = Collections.unmodifiableSet(actionFlags);
    }

    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getLength()];
        int index = 0;

        writeByte(buffer, index, sourceType.id);
        index += TYPE_INDEX;

        // Each category flag is OR'd into one byte, so an empty set writes 0x00.
        byte categoryByte = 0x00;
        for (NotificationFlag f : categories) {
            categoryByte |= f.flag;
        }
        writeByte(buffer, index, categoryByte);
        index += 1;

        writeByte(buffer, index, encoding.id);
        index += ENCODING_INDEX;

        // priority is capped to fit a signed byte
        writeByte(buffer, index, (priority < 0x80) ? (byte) priority : 0x7F);
        // For the priority byte just written, 200 becomes 0x7F and 5 stays 5.
        index += PRIORITY_INDEX;

        // The cast keeps only the low 32 bits; for example, 0x100000005 is written as 5.
        writeInt(buffer, index, (int) notificationId);
        index += TIMESTAMP_SIZE;

        byte actionByte = 0x00;
        for (NotificationFeature f : actions) {
            actionByte |= f.flag;
        }
        writeByte(buffer, index, actionByte);

        return buffer;
    }

    @Override
    public int getLength() {
        // Always 9; toBytes uses it to size its buffer.
        return FIXED_LENGTH;
    }

}
