/*
 * A callback for a request that gets a BluetoothDeviceInfo on success, a ScanErrorCode on failure,
 * and is asked whether to retry.
 */
package com.garmin.health

interface DeviceScanResultCallback {
    /**
     * Callback for a successful result.
     *
     * @param metadata the [BluetoothDeviceInfo] associated with the result
     */
    public fun onResult(metadata: BluetoothDeviceInfo)

    /**
     * Callback for a failure. Does nothing by default.
     *
     * @param failure the error associated with this failure
     */
    public fun onFailure(failure: ScanErrorCode) {
    }

    /**
     * Whether this request should be retried after a failure. Defaults to false.
     */
    public fun shouldRetry(): Boolean {
        // Without an override, a failure is final.
        return false
    }
}
