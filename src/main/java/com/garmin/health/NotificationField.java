/*
 * Buffer slice tagged with an ANCS notification attribute id, with the length checked on
 * construction.
 */
package com.garmin.health;

public class NotificationField extends BaseBuffer {

    public final AncsPacket.NotificationAttributeId type;

    public NotificationField(AncsPacket.NotificationAttributeId id, int len, int offset, int read, byte[] buf) {
        super(len, offset, read, buf);
        // TITLE, SUBTITLE, MESSAGE, PHONE_NUMBER and ACTIONS need a positive len and throw
        // IllegalArgumentException otherwise; every other id accepts any len, including zero.
        switch (id) {
            case TITLE:
            case SUBTITLE:
            case MESSAGE:
            case PHONE_NUMBER:
            case ACTIONS:
                if (len <= 0)
                    throw new IllegalArgumentException();
                break;
            default:
                break;
        }
        this.type = id;
    }
}
