/*
 * One row of the known_devices table: a unit id, its optional USB id and the device's details as
 * JSON. KnownDeviceDaoImpl reads and writes it; the device database manager saves one per stored
 * device.
 */
package com.garmin.health;

public final class KnownDevice {
    private final long unitId;
    private final String usbId;
    private final String json;

    public KnownDevice(long unitId, String usbId, String json) {
        this.unitId = unitId;
        this.usbId = usbId;
        this.json = json;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUsbId() {
        return usbId;
    }

    public String getJson() {
        return json;
    }
}
