/*
 * Runs Bluetooth LE discovery scans and turns each result into a BluetoothDeviceInfo. onScanEvent
 * stores the criteria and the caller's DeviceScanResultCallback, then starts the platform scan with the
 * criteria's filters and scan mode. The shared scanCallback parses each result on an IO coroutine
 * with the stored criteria and passes it to the handler, or maps platform error codes to
 * ScanErrorCode. stopScan stops that same callback and clears the handler.
 */
package com.garmin.health

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.garmin.device.discovery.DiscoveredDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class DiscoveryScanner @JvmOverloads constructor(
    private val parseScanResultFunc: (ScanResult, DiscoveryCriteria) -> BluetoothDeviceInfo? = FromScanResultFunction(
        DiscoveredDevice.Factory
    )) : BleScanner {

    companion object {
        private val log = org.slf4j.LoggerFactory.getLogger("DISC#DiscoveryScanner")
    }

    /**
     * SupervisorJob keeps one failing parse coroutine from cancelling the scope, so later results
     * are still parsed.
     */
    private val scope = NamedScopeFactory.createNamedScope("DiscoveryScanner", Dispatchers.IO + SupervisorJob())
    private var resultCallback: DeviceScanResultCallback? = null
    private var criteria: DiscoveryCriteria? = null
    private var scanner: CompatBluetoothLeScanner? = null

    /**
     * Returns the result parser, not the platform ScanCallback object.
     */
    override fun getScanCallback(): (ScanResult, DiscoveryCriteria) -> BluetoothDeviceInfo? {
        return this.parseScanResultFunc
    }

    override fun stopScan() {
        log.info("stopScan")
        // The platform matches the scan to stop by its callback instance, so this must be the same
        // scanCallback that was passed to startScan.
        getScanner()?.stopScan(this.scanCallback)
        this.resultCallback = null
    }

    override fun onScanEvent(criteria: DiscoveryCriteria, callback: DeviceScanResultCallback) {
        log.info("startScan")
        this.criteria = criteria
        resultCallback = callback
        getScanner()?.apply {
            val scanFilters = criteria.nativeFilters
            val settings = ScanSettings.Builder().setScanMode(criteria.scanMode).build()
            this.startScan(scanFilters, settings, scanCallback)
        } ?: run {
            callback.onFailure(ScanErrorCode.DISCOVERY_PRE_REQS_NOT_MET_BT)
        }
    }


    @Synchronized
    private fun getScanner(): CompatBluetoothLeScanner? {
        // The first scanner obtained is cached; when the adapter or its LE scanner is null,
        // nothing is cached and a later call tries again.
        return scanner ?: BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.let {
            CompatBluetoothLeScanner(it).also { scanner = it }
        } ?: run {
            log.warn("Unable to getScanner")
            return null
        }
    }

    private val scanCallback = object :
        ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            val error = ScanErrorCode.fromCode(errorCode)
            log.error("onScanFailed: Error: $error - $errorCode")
            resultCallback?.onFailure(error)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result ?: return
            // Handler and criteria are read when the coroutine runs, so pending results go nowhere
            // once stopScan nulls the handler, and a result is skipped while no criteria are set.
            scope.launch(Dispatchers.IO) {
                resultCallback?.onResult(
                    criteria?.let { parseScanResultFunc.invoke(result, it) } ?: return@launch
                )
            }
        }
    }

    /**
     * Parses a [ScanResult] with the given [DiscoveryCriteria] into a [DiscoveredDevice].
     *
     * @param receiver the [DiscoveredDevice.Factory] to call [fromScanResult] on
     */
    private class FromScanResultFunction(private val receiver: DiscoveredDevice.Factory) : (ScanResult,
        DiscoveryCriteria) -> DiscoveredDevice? {
        override fun invoke(result: ScanResult, criteria: DiscoveryCriteria): DiscoveredDevice? {
            return receiver.fromScanResult(result, criteria)
        }
    }

}
