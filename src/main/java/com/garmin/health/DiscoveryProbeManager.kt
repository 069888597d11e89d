/*
 * Probes nearby or bonded Bluetooth devices through a caller-supplied DeviceProber and remembers,
 * per MAC address, whether each one turned out to be a Garmin device or not. Results live in an
 * in-memory map guarded by a lock and are mirrored to shared preferences, which the constructor
 * reads back on startup. startProbing decides which devices need a new probe and hands each one a
 * ProbeCallback, whose send methods record the outcome and forward Garmin devices to the current
 * listener. clearProbeCache marks old results stale so that the next startProbing call probes those
 * devices again.
 */
package com.garmin.health

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.SharedPreferences
import com.garmin.device.discovery.DiscoveredDevice
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Probes candidate Bluetooth devices and caches whether each one turned out to be a Garmin device.
 */
internal class DiscoveryProbeManager(
    private val sharedPrefsFactory: (name: String) -> SharedPreferences?,
    coroutineContext: CoroutineContext = Dispatchers.IO,
    private val currentMillis: ()->Long = { System.currentTimeMillis() },
    private val deviceFromJson: (json: String) -> DiscoveredDevice? = {
        DiscoveredDevice.fromJson(it)
    }
) {

    companion object {
        fun initialize() {}

        private val log = org.slf4j.LoggerFactory.getLogger("DISC#DiscoveryProbeManager")
        private const val PREFS_NAME = "prefs_probe"

        private var instance: DiscoveryProbeManager? = null

        /**
         * Only the first call's context counts; later calls get the same instance and ignore their
         * argument, so a null context on the first call leaves the instance with no preferences
         * and nothing is persisted.
         */
        fun getInstance(context: Context? = null): DiscoveryProbeManager {
            val curInstance = instance
            if (curInstance != null)
                return curInstance

            val newInstance = DiscoveryProbeManager(context?.applicationContext)
            instance = newInstance

            return newInstance
        }
    }

    data class ProbeResult(
        /** *true* once the probe identified the device, either as a Garmin or a non-Garmin device. */
        val isComplete: Boolean,
        val device: BluetoothDeviceInfo?,
        /**
         * Number of milliseconds since the epoch when device discovery occurred. For identifiable
         * devices, this is the discovery time of the device. For unidentified devices, this is
         * the time that we last probed the device.
         */
        val discoveryTimeMillis: Long
    ) {

        /**
         * Convenience constructor for creating ProbeResult objects for unidentified devices.
         */
        constructor(isComplete: Boolean, discoveryTimeMillis: Long)
                : this(isComplete, null, discoveryTimeMillis)

        /**
         * Declared outside the primary constructor, so it is not part of equals or copy; a stale
         * result is probed again by startProbing and may be overwritten by cancelProbe.
         */
        internal var isStale = false
    }

    enum class ProbeState {
        GARMIN,
        UNKNOWN,
        NON_GARMIN;

        companion object {
            /**
             * Null or unfinished results are UNKNOWN, a finished result without a device is
             * NON_GARMIN, and one with a device is GARMIN; the declaration order also sets the
             * probe order in startProbing.
             */
            fun classify(result: ProbeResult?) = if (result == null || !result.isComplete) {
                UNKNOWN
            } else if (result.device == null) {
                NON_GARMIN
            } else {
                GARMIN
            }
        }
    }

    private val scope = NamedScopeFactory.createNamedScope("DiscoveryProbeManager", coroutineContext + SupervisorJob())

    // Guards probeResults and listener across the caller's threads and the probe callbacks.
    private val lock = Object()

    // May be null, in which case loading, saving and clearing the cache are all skipped.
    private val prefs by lazy { sharedPrefsFactory(PREFS_NAME) }
    private val probeResults = HashMap<String, ProbeResult>()
    private var probing = false
    private var listener: DeviceScanResultCallback? = null

    init {
        // read in the prefs
        prefs?.let {
            // A value that parses as a number is the timestamp of a non-Garmin result; any other
            // non-empty value is parsed as device JSON for a Garmin result.
            it.all?.forEach { (key, entryValue) ->
                val value = entryValue as String?
                val discoveryMillis = value?.toLongOrNull()

                if (value?.isEmpty() == true || discoveryMillis != null) {
                    log.debug("Loading completed non Garmin probe from cache for $key")
                    probeResults[key] = ProbeResult(true, discoveryMillis ?:currentMillis())
                    if (value?.isEmpty() == true) {
                        // Empty entries carry no timestamp yet, so store one.
                        saveResult(key, null)
                    }
                } else {
                    log.debug("Loading successful Garmin probe from cache for $key")
                    try {
                        deviceFromJson(value!!)?.let {
                            probeResults[key] = ProbeResult(true, it, discoveryTimeOf(it))
                        }
                    } catch (ex: Exception) {
                        // Ignore cache entries that can't be parsed.
                    }
                }
            }
        }
    }

    // Builds the preferences factory from the context, opening the file in private mode.
    constructor(context: Context?) : this({
        context?.getSharedPreferences(it, Context.MODE_PRIVATE)
    })

    fun cancelProbe(device: BluetoothDeviceInfo, probeFunc: DeviceDiscoveryListener?) {
        // Returns early when the address was never probed; a complete, fresh result is left alone,
        // while an unfinished or stale one is recorded and saved as a Garmin device.
        val garminToppedOut = synchronized(lock) {
            val result = probeResults[device.macAddress] ?: return
            if (result.isComplete && !result.isStale) {
                false
            } else {
                saveResult(device.macAddress, device)
                probeResults[device.macAddress] = ProbeResult(true, device, discoveryTimeOf(device))
                true
            }
        }

        if (garminToppedOut) {
            log.debug("cancelProbe ${device.macAddress}")
            // Called outside the synchronized block, and only when the result was replaced.
            probeFunc?.onDeviceLost(device.macAddress)
        }
    }

    /**
     * Clear cached probe results that are older than the given ages. If both ages are zero or
     * less, all results are cleared.
     *
     * @param maxGarminMin Max age of recently discovered Garmin devices in minutes.
     * @param maxNonGarminMin Max age of recently discovered non-Garmin devices in minutes.
     */
    @JvmOverloads
    fun clearProbeCache(maxGarminMin: Int = 3, maxNonGarminMin: Int = 60) {
        synchronized(lock) {
            log.debug("clearCache(maxGarminMin=$maxGarminMin,maxNonGarminMin=$maxNonGarminMin)")
            listener = null

            // With both limits at zero or below, every result is marked stale and the whole
            // preferences file is cleared.
            if (maxGarminMin <= 0 && maxNonGarminMin <= 0) {
                probeResults.forEach { (_, result) -> result.isStale = true }
                removeFromCache()
            } else {
                // Example: at now = 1,000,000 with maxGarminMin = 3, the cutoff is 820,000, so a
                // Garmin result found at 800,000 is stale; non-Garmin results use a 60-minute
                // window of 3,600,000 ms by default.
                val maxGarminDiscovery = currentMillis() - maxGarminMin * 60 * 1000
                val maxNonGarminDiscovery = currentMillis() - maxNonGarminMin * 60 * 1000
                val stale = LinkedHashMap<String, ProbeResult>().apply {
                    probeResults.forEach {
                        if (it.value.discoveryTimeMillis < maxGarminDiscovery && it.value.device != null)
                            this[it.key] = it.value
                        else if (it.value.discoveryTimeMillis < maxNonGarminDiscovery && it.value.device == null)
                            this[it.key] = it.value
                    }
                }.keys
                // Stale entries stay in memory, marked stale, but their persisted copies are
                // removed.
                if (stale.isNotEmpty()) {
                    stale.forEach { mac ->
                        probeResults[mac]?.apply { isStale = true }
                    }
                    removeFromCache(stale)
                }
            }
        }
    }

    internal fun saveResult(address: String, device: BluetoothDeviceInfo?) {
        // Only null (non-Garmin) and DiscoveredDevice values are persisted: a non-Garmin entry
        // stores the current time as a string, a Garmin entry its JSON.
        if (device == null || device is DiscoveredDevice) {
            prefs?.apply {
                synchronized(lock) {
                    edit().apply {
                        val json = (device as DiscoveredDevice?)?.toJson() ?: currentMillis().toString()
                        log.debug("Saving $address:$json")
                        putString(address, json)
                    }.apply()
                }
            }
        }
    }

    private fun removeFromCache(it: Collection<String>? = null) {
        prefs?.edit()?.apply {
            // Null removes every key in the file; otherwise only the given addresses.
            if (it != null) {
                it.forEach { remove(it) }
            } else {
                clear()
            }
        }?.apply()
    }

    fun startProbing(devices: Collection<BluetoothDevice>, probeFunc: DeviceDiscoveryListener, listener: DeviceScanResultCallback?) {
        val toProbe = ArrayList<Pair<ProbeState, BluetoothDevice>>()
        val preemptivelyFound = ArrayList<BluetoothDeviceInfo>()

        synchronized(lock) {
            probing = false

            devices.toList().forEach { device ->
                val previous = probeResults[device.address]

                // A missing or stale result queues the device and stores an unfinished
                // placeholder, so a second call before the probe reports sees "in progress" and
                // does not queue it again.
                if (previous == null || previous.isStale) {
                    toProbe.add(ProbeState.classify(previous) to device)
                    probeResults[device.address] = ProbeResult(false, currentMillis())
                    log.debug("No previous probe. Starting new for ${device.address}")
                } else if (previous.isComplete) {
                    if (previous.device != null) {
                        // A known Garmin result is reported right away, merging the cached device
                        // info with the freshly seen BluetoothDevice.
                        preemptivelyFound.add(DiscoveredDevice(previous.device, device))
                        log.debug("Previous probe already complete for ${device.address}")
                    } else {
                        log.debug("Ignoring non-Garmin device ${device.address}")
                    }
                } else {
                    log.debug("Probe in progress for ${device.address}")
                }
            }

            // Replaces any earlier listener; probe callbacks read it under the lock when they
            // report.
            this@DiscoveryProbeManager.listener = listener
        }

        // Listener calls happen outside the lock.
        preemptivelyFound.forEach { listener?.onResult(it) }

        scope.launch {
            var numberCreated = 0
            // Sorting by the previous state probes formerly Garmin devices first, then unknown
            // ones, then formerly non-Garmin ones.
            for ((_, device) in toProbe.sortedWith(Comparator { a, b -> compareValues(a.first, b.first) })) {
                val address = device.address
                probeFunc.onDeviceFound(device, ProbeCallback(address))
                // the first few probes start quickly, later ones are spaced further apart
                delay(if (numberCreated++ < 4) 300 else 600)
            }
        }
    }

    fun resetListener() {
        synchronized(lock) {
            listener = null
        }
    }

    fun probeBondedDevices(excludedMacAddresses: Collection<String>, probeFunc: DeviceDiscoveryListener, listener: DeviceScanResultCallback?) {
        val adapter = BluetoothAdapter.getDefaultAdapter()

        // Without an adapter, or with Bluetooth off, nothing is probed and the listener is not
        // replaced.
        if (adapter == null || !adapter.isEnabled) {
            log.debug("BT not available, skipping probe")
            return
        }

        // probe all bonded devices that aren't classic-only and aren't excluded
        startProbing(
                adapter.bondedDevices
                        .filter { it.type != BluetoothDevice.DEVICE_TYPE_CLASSIC && !excludedMacAddresses.contains(it.address) },
                probeFunc,
                listener
        )
    }

    private fun discoveryTimeOf(device: BluetoothDeviceInfo?): Long {
        // Uses the device's own discovery time when it is a DiscoveredDevice, otherwise the
        // current time.
        return (device as? DiscoveredDevice)?.discoveryTime ?: currentMillis()
    }

    // Bound to one address; every report is checked against it before touching the shared results.
    inner class ProbeCallback(val address: String) : DeviceProbeCallback {
        private fun reportMacMismatch(s: String) {
            log.error("Mac address mismatch between $address and ${s}")
            // Routes the mismatch through the failure path, which drops the pending entry for this
            // callback's address so a later startProbing call probes it again.
            send(address, "Mac address mismatch")
        }

        override fun send(macAddress: String) {
            if (address != macAddress) {
                reportMacMismatch(macAddress)
            } else {
                log.debug("onNonGarminDevice($macAddress)")

                synchronized(lock) {
                    // Records a finished non-Garmin result and persists the current time for it.
                    probeResults[address] = ProbeResult(true, currentMillis())
                    saveResult(address, null)
                }
            }
        }

        override fun send(device: BluetoothDeviceInfo?) {
            device?.macAddress?.apply {
                if (address != this) {
                    reportMacMismatch(this)
                    return
                }
            }

            val name = device?.friendlyName
            val unitId = device?.unitId

            log.debug("onGarminDevice($name, $unitId, $address")

            var sendTo: DeviceScanResultCallback?

            synchronized(lock) {
                // A null device still produces a finished result without a device, which classify
                // treats as NON_GARMIN, and no listener is called.
                probeResults[address] = ProbeResult(true, device, discoveryTimeOf(device))
                saveResult(address, device)
                // The listener is captured under the lock and invoked after it is released.
                sendTo = listener
            }

            if (device != null) {
                sendTo?.apply { onResult(device) }
            }

        }

        override fun send(macAddress: String, s: String?) {
            if (address != macAddress) {
                reportMacMismatch(macAddress)
            } else {
                log.warn("onDeviceConnectionFailed($macAddress, $s)")

                synchronized(lock) {
                    // Removing the entry, rather than marking it unfinished, lets the next
                    // startProbing call probe this address again.
                    probeResults.remove(address)
                }
            }
        }
    }

}
