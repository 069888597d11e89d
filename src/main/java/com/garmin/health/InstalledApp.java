/*
 * Holds one installed app's identity and state, and converts its UUID to and from the 16-byte
 * big-endian form used by the byte-array constructor and getUuidBytes. Each of the three
 * constructors fills a different subset of fields. Any field a constructor skips keeps its
 * default, such as slot -1 and name null.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIConnectIQInstalledApps.AppType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

public class InstalledApp {
    private UUID uuid;
    private String name;
    private int version;
    private long size;
    private boolean enabled;
    public static int UNASSIGNED = -1;
    /**
     * -1 matches UNASSIGNED and is kept by the UUID/type/enabled constructor, which never sets a
     * slot.
     */
    private int slot = -1;
    private AppType type;
    public static int counter = 0;

    public InstalledApp(byte[] uuidBytes, String name, int version, long size, boolean enabled, int slot, AppType type) {
        setUuidBytes(uuidBytes);
        this.name = name;
        this.version = version;
        this.size = size;
        this.enabled = enabled;
        this.slot = slot;
        this.type = type;
    }
    public UUID getUuid() {
        return uuid;
    }
    public byte[] getUuidBytes() {
        return toBytes(uuid);
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setUuidBytes (byte[] bytes) {
        this.uuid = fromBytes(bytes);
    }

    private void setSlot(int slot) {
        this.slot = slot;
    }

    private void setVersion(int version) {
        this.version = version;
    }

    /**
     * Writes the most significant 64 bits first, so UUID 00112233-4455-6677-8899-aabbccddeeff
     * becomes bytes 00 11 22 … ee ff in that order.
     */
    public static byte[] toBytes(UUID uuid) {
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSize(long size) {
        this.size = size;
    }

    /**
     * Reads only the first 16 bytes as two big-endian longs, the inverse of toBytes; a shorter
     * array throws BufferUnderflowException, and any extra bytes are ignored.
     */
    public static UUID fromBytes(byte[] bytes) {
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.order(ByteOrder.BIG_ENDIAN);
        long high = bb.getLong();
        long low = bb.getLong();
        return new UUID(high, low);
    }

    /**
     * Leaves name null, because the byte-array constructor is the only constructor that sets it.
     */
    public InstalledApp(UUID uuid, int version, long size, boolean enabled, int slot, AppType type) {
        this.uuid = uuid;
        this.version = version;
        this.size = size;
        this.enabled = enabled;
        this.slot = slot;
        this.type = type;
    }

    /**
     * Sets only the UUID, type and enabled flag; version and size stay 0 and slot stays -1.
     */
    public InstalledApp(UUID uuid, AppType type, boolean enabled) {
        this.uuid = uuid;
        this.type = type;
        this.enabled = enabled;
    }

    public AppType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getSlot() {
        return slot;
    }

    public long getSize() {
        return size;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
