package com.garmin.health;

import android.bluetooth.le.ScanResult;

/**
 * This interface encapsulates a BLE scanner and shields its use from other classes
 *
 */
public interface BleScanner
{
    /**
     * @return the Ble scan callback.
     */
    kotlin.jvm.functions.Function2<ScanResult, DiscoveryCriteria, BluetoothDeviceInfo> getScanCallback();

    /**
     * Starts a scan.
     *
     * @param scanRequest the discovery criteria against which the scanner is started
     * @param errorConsumer a consumer of errors.
     */
    void onScanEvent( DiscoveryCriteria scanRequest, DeviceScanResultCallback errorConsumer );

    /**
     * Stops the current scan.
     */
    void stopScan();
}
