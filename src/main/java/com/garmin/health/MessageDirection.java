/*
 * Maps message direction to a short code: 0 for received, 1 for sent, 255 for invalid.
 */
package com.garmin.health;

public enum MessageDirection {
    RECEIVED((short) 0),
    SENT((short) 1),
    INVALID((short) 255);

    protected short code;

    public static MessageDirection fromCode(Short code) {
        for (MessageDirection direction : values()) {
            if (code == direction.code) {
                return direction;
            }
        }
        // Any code that matches no constant, for example 7, resolves to INVALID.
        return INVALID;
    }

    public static String toLabel(MessageDirection messageDirection) {
        return messageDirection.name();
    }

    MessageDirection(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }
}
