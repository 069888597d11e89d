/*
 * Identifies an item by UUID and name, parcels both as strings, and can export the UUID as a
 * 16-byte ByteString. equals and hashCode both use the raw uuid and name fields, so two items
 * match only when both are identical.
 */
package com.garmin.health.settings;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;

import com.google.protobuf.ByteString;

public class ConnectIqItem implements Parcelable {

    private UUID uuid;
    private String name;

    public ConnectIqItem(UUID id, String name) {
        this.uuid = id;
        this.name = name;
    }

    public UUID getId() {
        return uuid;
    }

    public String getName() {
        // Underscores become spaces only in the returned value. A stored name My_App comes back as
        // My App, while equals and parcelling keep My_App.
        return name.replace('_', ' ');
    }

    public ConnectIqItem(Parcel in) {
        this.uuid = readUuid(in);
        this.name = in.readString();
    }

    public static UUID readUuid(Parcel in) {
        String uuidString = in.readString();
        // A null string read from the Parcel yields a null UUID and no parse is attempted.
        return uuidString == null ? null : UUID.fromString(uuidString);
    }

    public static void writeUuid(Parcel dest, UUID uuid) {
        // Writes the canonical hyphenated text form, which readUuid parses back with
        // UUID.fromString.
        dest.writeString(uuid.toString());
    }

    public static final Creator<ConnectIqItem> CREATOR = new Creator<ConnectIqItem>() {
        @Override
        public ConnectIqItem createFromParcel(Parcel parcel) {
            return new ConnectIqItem(parcel);
        }

        @Override
        public ConnectIqItem[] newArray(int size) {
            return new ConnectIqItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;
        ConnectIqItem otherItem = (ConnectIqItem) obj;
        if (!Objects.equals(this.uuid, otherItem.uuid)) return false;
        if (!Objects.equals(this.name, otherItem.name)) return false;
        return true;
    }

    public ByteString getUuidByteString() {
        long lsb = uuid.getLeastSignificantBits();
        long msb = uuid.getMostSignificantBits();

        // Sixteen bytes hold the two longs. ByteBuffer is big-endian by default, so the top byte
        // of msb lands at index 0 and the lowest byte of lsb at index 15.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(msb);
        buffer.putLong(lsb);
        return ByteString.copyFrom(buffer.array());
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: UUID string first, then name.
        writeUuid(dest, this.uuid);
        dest.writeString(this.name);
    }
}
