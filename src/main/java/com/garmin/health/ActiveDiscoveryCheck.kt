/*
 * Runs one filtered device discovery. On construction it starts a CriteriaFilterer and registers
 * with the BleScanner. It can also probe devices that are already bonded, and it arms a timeout.
 * Scan results reach the filterer on an IO coroutine, and matching devices reach the callback on
 * the main thread. The first failure or timeout stops everything once and reports it.
 * DiscoveryListener members not overridden here are forwarded to the filterer.
 */
package com.garmin.health

import android.content.Context
import com.garmin.device.discovery.DiscoveredDeviceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class stops itself after timing out or failing.
 */
internal class ActiveDiscoveryCheck
/**
 * @param scanner [com.garmin.health.BleScanner] to attach and detach this class to.
 * @param callback [DeviceScanResultCallback] to notify when a decision is made on if the device is
 * one that matches the given criteria or timeout occurs.
 * @param criteria [DiscoveryCriteria] used to also set the scan filter.
 * @param timeoutInSeconds seconds to wait to timeout, 0 to wait indefinitely.
 */
private constructor(
  private val discovery: CriteriaFilterer,
  private val scanner: BleScanner,
  private val callback: DeviceScanResultCallback,
  context: Context?,
  criteria: DiscoveryCriteria,
  timeoutInSeconds: Int,
  private val helper: DeviceDiscoveryListener?,
) : DeviceScanResultCallback,
  DiscoveredDeviceProvider by discovery,
  ScanEventListener {
  constructor(
    scanner: BleScanner,
    callback: DeviceScanResultCallback,
    context: Context?,
    criteria: DiscoveryCriteria,
    timeoutInSeconds: Int,
    helper: DeviceDiscoveryListener? = null,
  ) : this(
    discovery = CriteriaFilterer(),
    scanner = scanner,
    callback = callback,
    context = context,
    criteria = criteria,
    timeoutInSeconds = timeoutInSeconds,
    helper = helper,
  )

  // Declared above the init block because initializers run in textual order and the methods
  // registered there use scope and running; SupervisorJob keeps one failed child from cancelling
  // the others.
  private val scope =
    NamedScopeFactory.createNamedScope("ActiveDiscoveryCheck", Dispatchers.IO + SupervisorJob())
  private val running = AtomicBoolean(true)

  init {
    discovery.startFiltering(criteria, this)
    scanner.onScanEvent(criteria, this)
  }

  // Created only when a DeviceDiscoveryListener is given; the probe skips the criteria's excluded
  // MAC addresses.
  private val bondHelper: DiscoveryProbeManager? =
    helper?.let { DiscoveryProbeManager.getInstance(context).also { it.probeBondedDevices(criteria.excludedMacAddresses, helper, this) } }

  // Seconds become milliseconds in Long arithmetic, so 30 gives 30000 ms; zero or a negative value
  // leaves the job null and discovery waits indefinitely.
  private val timeout =
    if (timeoutInSeconds > 0) {
      scope.launch(Dispatchers.IO) {
        delay(timeoutInSeconds * 1000L)
        onFailure(ScanErrorCode.DISCOVERY_TIMEOUT)
      }
    } else {
      null
    }

  override fun notifyAppOfNewDevice(device: BluetoothDeviceInfo) {
    if (!isActive()) return

    scope.launch(Dispatchers.Main) {
      callback.onResult(device)
    }
  }

  // Each scan result first cancels any bond probe for that device, then goes to the filterer off
  // the caller's thread.
  override fun onResult(device: BluetoothDeviceInfo) {
    scope.launch(Dispatchers.IO) {
      bondHelper?.cancelProbe(device, helper)
      discovery.onDeviceFound(device)
    }
  }

  override fun isActive() = running.get() && discovery.isStarted

  // Every failure is logged, but only the first one while active stops discovery and is reported;
  // a timeout the callback chooses to retry is not passed on.
  override fun onFailure(failure: ScanErrorCode) {
    LOG.warn("onDiscoveryFailed $failure")
    synchronized(running) {
      if (!isActive()) return
      stopDiscovery()
    }
    scope.launch(Dispatchers.Main) {
      if (failure == ScanErrorCode.DISCOVERY_TIMEOUT && callback.shouldRetry()) {
        return@launch
      }
      callback.onFailure(failure)
    }
  }

  override fun stopDiscovery() {
    // compareAndSet makes teardown run at most once, even when the timeout and an explicit stop
    // race.
    if (!running.compareAndSet(true, false)) return
    timeout?.cancel()
    if (discovery.isStarted) {
      LOG.info("stopDiscovery")
      discovery.stopFiltering()
      bondHelper?.resetListener()
      scanner.stopScan()
    }
  }

  companion object {
    private val LOG = DiscoveryManager.logger
  }
}
