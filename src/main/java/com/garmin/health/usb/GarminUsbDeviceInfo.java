/*
 * Getter-only contract identifying a USB device, its unit, model and version.
 */
package com.garmin.health.usb;

public interface GarminUsbDeviceInfo {
    int usbId();

    long garminUnitId();

    String modelName();

    String productNumber();

    String version();
}
