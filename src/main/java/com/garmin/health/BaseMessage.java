/*
 * Common part of the small multi-link registration messages: the command or packet type byte, the
 * 8-byte little-endian device id that follows it and the 2-byte service type field. A reply echoes
 * the device id and service type of its request, which is how MultiLinkRegistration pairs them.
 */
package com.garmin.health;

public abstract class BaseMessage {
    private final int commandId;
    private final long deviceId;
    private final int serviceType;

    protected BaseMessage(int commandId, long deviceId, int serviceType) {
        this.commandId = commandId;
        this.deviceId = deviceId;
        this.serviceType = serviceType;
    }

    public int getCommandId() {
        return commandId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getServiceType() {
        return serviceType;
    }
}
