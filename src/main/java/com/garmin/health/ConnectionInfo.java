/*
 * What a multi-link register reply granted one service: the service id asked for, whether the
 * link is reliable, the handle's flags and the one-byte handle that tags its packets.
 */
package com.garmin.health;

public final class ConnectionInfo {
    private final int serviceId;
    private final boolean reliable;
    private final int flags;
    private final int handle;

    public ConnectionInfo(int serviceId, boolean reliable, int flags, int handle) {
        this.serviceId = serviceId;
        this.reliable = reliable;
        this.flags = flags;
        this.handle = handle;
    }

    public int getServiceId() {
        return serviceId;
    }

    public boolean isReliable() {
        return reliable;
    }

    public int getFlags() {
        return flags;
    }

    public int getHandle() {
        return handle;
    }

    @Override
    public String toString() {
        return "ConnectionInfo(serviceId=" + serviceId + ", reliable=" + reliable + ", flags=" + flags + ", handle=" + handle + ")";
    }
}
