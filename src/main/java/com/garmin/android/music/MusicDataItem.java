/*
 * Stores one value for a device as an immutable (type, id, flags, payload) record. Text is kept as
 * its bytes, and a null payload becomes an empty array.
 */
package com.garmin.android.music;

public class MusicDataItem {
    public final int flags;
    public final int id;
    public final byte[] payload;
    public final int type;

    public MusicDataItem(int type, int id, int flags, String payload) {
        this.type = type;
        this.id = id;
        this.flags = flags;
        // getBytes uses the platform default charset.
        this.payload = payload != null ? payload.getBytes() : new byte[0];
    }

    public MusicDataItem(int type, int id, int flags, byte[] payload) {
        this.type = type;
        this.id = id;
        this.flags = flags;
        this.payload = payload != null ? payload : new byte[0];
    }
}
