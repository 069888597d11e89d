/*
 * Base of the parcelable sync records (result, transfer progress): the record's id and the key of
 * the device it belongs to, both carried first in each record's parcel.
 */
package com.garmin.health;

public class SyncRecord {
    private long id = -1L;
    private String key;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
