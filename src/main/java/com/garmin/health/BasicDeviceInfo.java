/*
 * Minimal DeviceInfo that holds only an address, a unit ID and a product number given at
 * construction. Methods with no backing field throw AssertionError instead of returning a value.
 */
package com.garmin.health;

import java.util.Set;

public class BasicDeviceInfo implements DeviceInfo {
    /**
     * Immutable: every field is final and set once in the constructor.
     */
    private final String address;

    private final long unitId;

    private final int productNumber;

    public BasicDeviceInfo(String address, long unitId, int productNumber) {
        this.address = address;
        this.unitId = unitId;
        this.productNumber = productNumber;
    }

    /**
     * Always throws AssertionError, so callers must not call it on a BasicDeviceInfo.
     */
    @Override
    public String getBluetoothName() {
        throw new AssertionError("getDeviceName() is not implemented on BasicDeviceInfo");
    }

    @Override
    public String getSerialNumber() {
        throw new AssertionError("getBtcMacAddress() is not implemented on BasicDeviceInfo");
    }

    /**
     * Returns the stored address, the same value that getFirmwareVersion returns.
     */
    @Override
    public String getModelName() {
        return address;
    }

    @Override
    public String getFirmwareVersion() {
        return address;
    }

    /**
     * Always throws AssertionError, as do getStatus, getHardwareVersion and isPaired.
     */
    @Override
    public Set<Integer> getSupportedMessageTypes() {
        throw new AssertionError(
                "getConfigurationFlags() is not implemented on BasicDeviceInfo");
    }

    @Override
    public int getStatus() {
        throw new AssertionError(
                "getBluetoothLimitation() is not implemented on BasicDeviceInfo");
    }

    @Override
    public int getHardwareVersion() {
        throw new AssertionError(
                "getSoftwareVersion() is not implemented on BasicDeviceInfo");
    }

    @Override
    public boolean isPaired() {
        throw new AssertionError(
                "isDualBluetoothConnection() is not implemented on BasicDeviceInfo");
    }

    /**
     * Only getProductNumber and getUnitId return the numeric values passed to the constructor.
     */
    @Override
    public int getProductNumber() {
        return productNumber;
    }

    @Override
    public long getUnitId() {
        return unitId;
    }
}
