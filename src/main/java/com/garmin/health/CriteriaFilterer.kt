/*
 * Filters Bluetooth devices found during a discovery session against an ordered list of rules,
 * some of which only take effect a number of seconds after startFiltering. Found devices go through
 * processFoundDevice, which drops rejected ones, stores the rest by MAC address and reports
 * accepted ones once through the callback. A timer started by startFiltering ticks every five seconds and
 * calls checkForNewRules, so stored but unmatched devices are re-tested when later rules activate.
 * All state is guarded by one lock. The callback is invoked outside that lock. startFiltering must run
 * before devices are processed, and stopFiltering ends the session.
 */
package com.garmin.health

import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.discovery.DiscoveredDeviceProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/**
 * Processor of platform found devices that use the given android devices SDK and filter criteria to indicate which
 * devices should be accepted based on the filter criteria
 * @param clock to calculate timestamps
 */
internal class CriteriaFilterer(private val clock: Clock = Clock.getDefault()) : DiscoveredDeviceProvider {
  private val lock = Object()
  /**
   * Holds every non-rejected device seen this session, keyed by MAC. A later report for the same
   * MAC replaces the entry.
   */
  private val devices = ConcurrentHashMap<String, BluetoothDeviceInfo>()
  private var callback: ScanEventListener? = null
  /**
   * Kept in criteria order. findMatchingRule returns the first active rule that gives ACCEPT or
   * REJECT, so earlier rules win.
   */
  private val rules = arrayListOf<DiscoveryRule>()
  private var startTimeSeconds: Long = 0
  private var timer: Timer? = null

  /**
   * Integer division truncates, so 12_999 ms gives 12 seconds.
   */
  private val nowSeconds: Long
    get() = clock.now() / 1000

  /**
   * Holds MACs already reported to the callback. acceptDevice relies on add returning false to
   * avoid a second report.
   */
  private val acceptedMacs = HashSet<String>()

  override fun getDiscoveredDevices(onlyAccepted: Boolean, comparator: Comparator<BluetoothDeviceInfo>): List<BluetoothDeviceInfo> {
    synchronized(lock) {
      // Works on a copy of the values, and the filtered, sorted result is a new list.
      return ArrayList(devices.values).filter { !onlyAccepted || acceptedMacs.contains(it.macAddress) }.sortedWith(comparator)
    }
  }

  override fun getNextDiscoveredDevice(onlyAccepted: Boolean, filter: ((BluetoothDeviceInfo) -> Boolean)?): BluetoothDeviceInfo? {
    synchronized(lock) {
      // The nested getDiscoveredDevices call takes the same lock again, which synchronized allows
      // because it is reentrant.
      return getDiscoveredDevices().firstOrNull { (!onlyAccepted || acceptedMacs.contains(it.macAddress)) && (filter == null || filter.invoke(it)) }
    }
  }

  /**
   * Start a filtering session and local processing of found platform devices
   * @param criteria to match the devices
   * @param callback event callback
   */
  fun startFiltering(criteria: DiscoveryCriteria, callback: ScanEventListener) {
    synchronized(lock) {
      devices.clear()
      acceptedMacs.clear()
      rules.clear()
      rules.addAll(criteria.rules)

      this.callback = callback
      this.startTimeSeconds = nowSeconds
      timer?.cancel()

      // The last rule activation time bounds how long the timer runs. For rule timestamps 0, 10
      // and 25 it is 25, and with no rules it is 30. If it is zero or less, no timer is scheduled.
      val maxWindow = rules.maxByOrNull { it.timestamp }?.timestamp ?: 30L
      if (maxWindow > 0) {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
          override fun run() {
            synchronized(lock) {
              val elapsed = elapsedSinceStart()
              // Each tick re-checks devices until elapsed passes maxWindow, then checks once more
              // and cancels the timer.
              if (elapsed <= maxWindow) {
                checkForNewRules(elapsed)
              } else {
                checkForNewRules(elapsed)
                this@CriteriaFilterer.timer?.cancel()
              }
            }
          }
        }, TIMER_PERIOD_MS, TIMER_PERIOD_MS)
        this.timer = timer
      }
    }
  }

  fun onDeviceFound(device: BluetoothDeviceInfo) {
    synchronized(lock) {
      processFoundDevice(device, elapsedSinceStart())
    }
  }

  /**
   * Internal processor of found devices, notifies callback filter criteria
   * @param device new device that was found
   * @param elapsedTime duration after starting filterer to process the device. (so if you set + 20 seconds rule -
   * it wont be applied if the device is found in less then 20 seconds)
   */
  fun processFoundDevice(device: BluetoothDeviceInfo, elapsedTime: Long) {
    synchronized(lock) {
      if (!isStarted) {
        LOG.trace("processFoundDevice: ${device.friendlyName} ${device.macAddress} called before start() or after stop()")
        return
      }
      val (rule, match) = findMatchingRule(device, elapsedTime)
      // Rejected devices are not stored, so the timer never re-tests them.
      if (match == MatchOutcome.REJECT) {
        LOG.trace("processFoundDevice: ${device.friendlyName} ${device.macAddress} ignoring based on [${rule?.key}] rule")
        return
      }

      // Unmatched devices are stored too, so checkForNewRules can try them again once later rules
      // become active.
      val prev = devices.put(device.macAddress, device)
      // merge btctAddress
      val prevBtcId = prev?.let { it.discoveredDeviceName }
      // This keeps a value from discoveredDeviceName that an earlier report carried when the
      // newer report lacks one.
      if (prevBtcId != null && device.discoveredDeviceName == null && device is DiscoveredDevice) {
        device.btcMacAddress = prevBtcId
      }
      // Repeat reports of an accepted device only refresh the stored entry.
      if (prev != null && acceptedMacs.contains(device.macAddress)) {
        // already accepted - nothing more to report
        return
      }

      if (prev == null) {
        LOG.debug("processFoundDevice: found ${device.friendlyName} ${device.unitId} ${device.macAddress} bonded:${device.isBonded} ${device.modelType}")
      }
      if (match == MatchOutcome.ACCEPT) {
        acceptDevice(device, "processFoundDevice", rule)
      }
    }
  }

  /**
   * Stops the filtering session and its timer
   */
  fun stopFiltering() {
    synchronized(lock) {
      // devices and acceptedMacs are kept, so getDiscoveredDevices still answers after stop.
      // Clearing callback makes isStarted false, which makes processFoundDevice ignore new
      // devices.
      timer?.cancel()
      callback = null
    }
  }

  /**
   * Checks if the filter started
   */
  val isStarted: Boolean
    get() {
      synchronized(lock) { return callback != null }
    }

  /**
   * Finds the first rule active at the given time that either accepts or rejects the device.
   * Called on discovery and again from the timer, so a device seen before a timed rule kicks in is re-checked later
   * @param foundDevice device to match the rules with
   * @param elapsedTimeSeconds seconds since start at which the rules are tested
   */

  private fun findMatchingRule(foundDevice: BluetoothDeviceInfo, elapsedTimeSeconds: Long): Pair<DiscoveryRule?, MatchOutcome> {
    synchronized(lock) {
      for (rule in rules) {
        if (rule.isAtOrBefore(elapsedTimeSeconds)) {
          val match = rule.entries.invoke(foundDevice)
          if (match != MatchOutcome.NOT_MATCH) {
            return Pair(rule, match)
          }
        }
      }
      return Pair(null, MatchOutcome.NOT_MATCH)
    }
  }

  /**
   * Imitates firing of new device found for the devices we knew about at given time
   * @param elapsedTimeSeconds the time at which new rules kicked in
   */

  fun checkForNewRules(elapsedTimeSeconds: Long) {
    synchronized(lock) {
      LOG.trace("checkForNewRules $elapsedTimeSeconds")
      // only need to check devices that were not accepted
      val map = devices.filter { !acceptedMacs.contains(it.key) }
      val foundDevices = map.map { it.value }

      if (foundDevices.isEmpty()) {
        return // nothing to check
      }

      // were any new rules introduced?
      val newRulesExist = rules.any {
        // A rule counts as new if its timestamp is within RULE_WINDOW seconds of now. At elapsed
        // 20, an active rule with timestamp 18 qualifies, but one with 12 does not.
        it.isAtOrBefore(elapsedTimeSeconds) && it.timestamp > elapsedTimeSeconds - RULE_WINDOW
      }

      if (!newRulesExist) {
        LOG.trace("checkForNewRules: No new rules detected, skipping check")
        return
      }

      // recall all the previously found interesting devices
      foundDevices.sortedWith(DiscoveredDevice.defaultComparator()).forEach { info ->
        val (rule, match) = findMatchingRule(info, elapsedTimeSeconds)
        if (match == MatchOutcome.ACCEPT) {
          acceptDevice(info, "checkForNewRules", rule)
        }
      }
    }
  }

  /**
   * Applies matched device and rule to accepted list of devices
   * @param info new device that was matched and should be accepted
   * @param where just for logging
   * @param rule matched by
   */

  private fun acceptDevice(info: BluetoothDeviceInfo, where: String, rule: DiscoveryRule?) {
    var cb: ScanEventListener?
    synchronized(lock) {
      // The callback is captured only for a first-time accept and is null after stopFiltering.
      cb = if (acceptedMacs.add(info.macAddress)) callback else null
      LOG.info("$where: match ${info.friendlyName} ${info.macAddress} by rule [${rule?.key}]")
    }
    // don't want to hold on to lock while calling back
    cb?.notifyAppOfNewDevice(info)
  }

  /**
   * Helper method to get a number of seconds since start() was called and callback init
   */

  private fun elapsedSinceStart(): Long {
    // Returns 0 until startFiltering has recorded a start time.
    synchronized(lock) { return if (startTimeSeconds <= 0) 0 else nowSeconds - startTimeSeconds }
  }

  companion object {
    private val LOG = org.slf4j.LoggerFactory.getLogger("DISC#CriteriaFilterer")

    /**
     * Rules that became active within this many seconds count as new when re-checking devices
     */
    private const val RULE_WINDOW = 5

    /**
     * This matches the five-second RULE_WINDOW, so each tick looks back over about one timer
     * period.
     */
    private const val TIMER_PERIOD_MS = 5000L
  }
}
