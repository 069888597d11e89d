/*
 * Wraps a BluetoothLeScanner so that filtering happens in app code and platform exceptions become
 * logged errors. startScan wraps the caller's ScanCallback in a FilteringScanCallback, records the
 * pair in an identity map, and starts an unfiltered platform scan with the wrapper.
 * flushPendingResults and stopScan look the wrapper up from the caller's callback, because the
 * platform only knows the wrapper.
 */
package com.garmin.health

import android.annotation.SuppressLint
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import androidx.annotation.RequiresPermission
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.IdentityHashMap

/**
 * Wrapper around Android's [BluetoothLeScanner] class that filters scan results itself and
 * suppresses exceptions thrown from inside the Android stack.
 */
@SuppressLint("MissingPermission")
class CompatBluetoothLeScanner(private val scanner: BluetoothLeScanner) {
    /**
     * Sits between the platform and the caller's callback, passing on only results that pass the
     * filters.
     */
    internal class FilteringScanCallback(val callback: ScanCallback, private val filters: List<ScanFilter>) : ScanCallback() {

        private fun matches(result: ScanResult?): Boolean {
            // Results without a device or scan record are dropped even when no filters are set.
            if (result == null || result.device == null || result.scanRecord == null) return false
            if (filters.isEmpty()) return true

            // Filters are alternatives: one match is enough.
            return filters.any { filter -> filter.matches(result) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            results?.apply {
                val resultList = filter { matches(it) }
                // A batch in which nothing matches is not delivered at all, instead of as an empty
                // list.
                if (resultList.isNotEmpty()) callback.onBatchScanResults(resultList)
            }
        }

        /**
         * Failures are forwarded unchanged, since there is nothing to filter.
         */
        override fun onScanFailed(errorCode: Int) = callback.onScanFailed(errorCode)

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (matches(result)) callback.onScanResult(callbackType, result)
        }
    }

    /**
     * Guards the callbacks map, which start, stop and flush may touch from different threads.
     */
    private val lock = Any()

    // Intentionally using reference comparison here
    private val callbacks = IdentityHashMap<ScanCallback, FilteringScanCallback>()

    private val logger: Logger = LoggerFactory.getLogger("CompatBluetoothLeScanner")

    /**
     * Triggers an immediate flush of the results on the callback buffer.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    fun flushPendingResults(callback: ScanCallback) {
        // A callback never passed to startScan finds no wrapper and nothing is flushed.
        val wrapper = synchronized(lock) { callbacks[callback] }
        wrapper?.run {
            scanner.flushPendingScanResults(wrapper)
        }
    }

    /**
     * Starts a scan for Bluetooth LE devices, results will be delivered through callback.
     * @param filters Filters the scanning to return only the desired devices. If empty, no
     * filters are applied.
     * @param settings Settings for the scan. 
     * @param callback Callback used to deliver scan results.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    fun startScan(filters: List<ScanFilter>, settings: ScanSettings, callback: ScanCallback) {
        val wrapped = FilteringScanCallback(callback, filters)
        // Registered before the platform call so stopScan can find the wrapper; a second startScan
        // with the same callback object replaces the earlier entry.
        synchronized(lock) { callbacks[callback] = wrapped }

        try {
            // Filtering is done by the wrapping callback
            scanner.startScan(emptyList(), settings, wrapped)
        } catch (ex: NullPointerException) {
            logger.error("Suppressing NPE from Android stack", ex)
            // The failure goes to the caller's callback directly, so it looks the same as a
            // platform-reported scan failure.
            callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        } catch (ex: Exception) {
            logger.error("Suppressing exception from Android stack", ex)
            callback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR)
        }
    }

    /**
     * Overload that scans for all devices using default settings.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    fun startScanWithDefaults(callback: ScanCallback) =
        startScan(emptyList(), ScanSettings.Builder().build(), callback)

    /**
     * Stops an ongoing Bluetooth LE scan.
     * @param callback callback identical to the one provided in startScan(ScanFilter,
     * ScanSettings, ScanCallback).
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    fun stopScan(callback: ScanCallback) {
        // Exceptions while stopping are only logged; no callback is told.
        val wrapped = synchronized(lock) { callbacks.remove(callback) }
        wrapped?.run {
            try {
                scanner.stopScan(wrapped)
            } catch (ex: NullPointerException) {
                logger.error("Suppressing NPE from Android stack", ex)
            } catch (ex: Exception) {
                logger.error("Suppressing exception from Android stack", ex)
            }
        }
    }
}
