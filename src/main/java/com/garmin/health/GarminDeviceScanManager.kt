/*
 * Runs one shared Bluetooth discovery scan for any number of partner scanners, which are held by
 * weak reference. Adding the first partner starts the scan, and mCallback receives its results.
 * After a one-second delay the scan may also probe bonded devices through mProbeCallback and read
 * devices that another installed app already knows, through a content provider. Every device found
 * and every failure is passed on to each live partner via the main-thread scope, and cleared
 * references are pruned along the way. Removing the last partner, or an SDK stop, stops the
 * scanner and resets the probe listener; an SDK restart starts them again.
 */
package com.garmin.health

import android.bluetooth.BluetoothManager
import android.content.Context
import android.net.Uri
import com.garmin.health.internal.InitArgs
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Supplier
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Instances come only from create in the companion, which supplies a factory making a new
 * DiscoveryScanner per start and the shared DiscoveryProbeManager instance.
 */
internal class GarminDeviceScanManager private constructor(
    private val context: Context,
    private val scannerFactory: Supplier<DiscoveryScanner>,
    private val probeInterface: DiscoveryProbeManager?,
    private val definitionProvider: DeviceDefinitionProvider,
    private val connectionManager: DevicePairing,
    private val deviceProvider: RegisteredDeviceLookup,
    private val initArgs: InitArgs
) : CoroutineScope {

    /**
     * The getter builds a fresh context with no Job, so coroutines launched on this object run on
     * the IO dispatcher with no parent, and stopping the scan cancels only the pending probe coroutine.
     */
    override val coroutineContext: CoroutineContext
        get() = CoroutineName("GarminDeviceScanManager") + Dispatchers.IO
    /**
     * Holds the active scanner from startScan until stopMasterScan; it is null whenever no scan is
     * running.
     */
    private var scanner: DiscoveryScanner? = null
    private var probeJob: Job? = null
    /**
     * Copy-on-write iterators work on a snapshot, so the notify loops can remove cleared
     * references from the set while they iterate.
     */
    private val partnerScanners = CopyOnWriteArraySet<WeakReference<GarminDeviceScanner>>()

    /**
     * Set true only once startScan passes the Bluetooth check, and set false in stopMasterScan;
     * onSdkStop and onSdkRestart read it to decide whether to act.
     */
    private val isScanning = AtomicBoolean(false)
    /**
     * All partner callbacks are delivered on the main dispatcher through this scope.
     */
    private val scope = CoroutineScope(CoroutineName("DeviceScannerScope") + Dispatchers.Main)

    private val mCallback: DeviceScanResultCallback = object : DeviceScanResultCallback {
        override fun onFailure(failure: ScanErrorCode) {
            logger.error("Discovery failed... %s".format(failure))
            scope.launch { notifyScanFailed(failure.code, fromProbe = false) }
        }

        override fun onResult(device: BluetoothDeviceInfo) {
            //Get ScannedDevice from BluetoothDeviceInfo object
            device.toScannedBleDevice(definitionProvider)?.let {
                // A device that toScannedBleDevice cannot convert with the known definitions gives
                // null and is dropped without notice.
                scope.launch { notifyDeviceFound(it) }
            }
        }
    }

    private val mProbeCallback: DeviceScanResultCallback = object : DeviceScanResultCallback {
        override fun onFailure(failure: ScanErrorCode) {
            // If we have an issue with the probed devices, just notify scan failed.
            scope.launch {
                notifyScanFailed(failure.code, fromProbe = true)
            }
        }

        override fun onResult(device: BluetoothDeviceInfo) {

            // After the probed device is reported, any session registered under the same MAC
            // address is shut down and removed from the registry.
            device.toScannedBleDevice(definitionProvider)?.let {
                scope.launch { notifyDeviceFound(it, fromProbe = true) }

                try {
                    (GdiClient.getInstance(context).sessionManager as ConnectedDeviceRegistry).run {
                        // Attempt to terminate session for discovered device and unregister the device from the session Manager.
                        try {
                            (findDevice(device.macAddress) as GfdiStream?)?.close()
                        } catch (e: Throwable) {
                            logger.error("Error terminating GFDI Device...")
                        }
                        // Removal sits outside the inner try, so it still runs when shutdown
                        // throws; the outer try keeps a failing registry lookup from escaping the
                        // callback.
                        unregister(device.macAddress)
                    }
                } catch (e: Throwable) {
                    logger.error("Error attempting to unregister device proxy...")
                }
            }
        }
    }

    /**
     * Determine whether to probe based on partner configuration and global state.
     */
    private val shouldProbe: Boolean get() {
        // Any partner that wants probing, or any reference whose scanner has been collected, turns
        // probing on; only when every live partner declines does initArgs decide. For example,
        // partners [false, true] give true, while [false] or an empty set give
        // initArgs.isShouldProbe.
        for (registeredScanner in partnerScanners) {
            val partnerScanner = registeredScanner.get()
            if (partnerScanner == null) {
                return true
            } else if (partnerScanner.shouldProbeToScan) {
                return true
            }
        }
        return initArgs.isShouldProbe
    }

    /**
     * Start discovery scan.
     */
    @Synchronized
    private fun startScan(): Throwable? {
        logger.debug("Master device scanner started...")
        // A null state means the Bluetooth prerequisites are met. Any other state becomes an
        // IllegalStateException named after it, which is returned rather than thrown so that
        // callers can log it and tell their partners.
        when (val state = BluetoothPermissionChecker.checkBluetoothState(logger.backend, context)) {
            null -> {
                isScanning.set(true)
                val criteria = DiscoveryCriteria.create(
                    emptyList(),
                    emptyList(),
                    DiscoveryCriteria.defaultScanMode()
                )
                // A new scanner is made on every start and is kept so that stopMasterScan can stop
                // it.
                scanner = scannerFactory.get().also { it.onScanEvent(criteria, mCallback) }
                // Start GDI Probes
                probeJob = launch {
                    // shouldProbe is read inside the coroutine on the IO thread, so it sees the
                    // partners registered at that moment.
                    if (!shouldProbe) {
                        // The partner app has indicated they do not want access to previously paired devices
                        logger.warn("Device probe was disabled by partner configuration.")
                    } else {
                        // Wait a moment before probing.
                        delay(1.seconds)
                        // The delay lets regular discovery run for a second before probing begins.
                        startProbe()
                    }
                }
                // The content-provider query only runs when that app is installed; it is replayed
                // after the same one-second delay.
                if (ConnectMobileWatcher.isConnectMobileInstalled(context)) {
                    //Query for devices that are already claimed
                    launch {
                        delay(1.seconds)
                        checkGcmDevices()
                    }
                }
            }
            else -> return IllegalStateException(state.toErrorCode().name)
        }
        return null
    }

    /**
     * Handle SDK stop event
     *
     */
    fun onSdkStop() {
        // The flag check means a second stop event has no effect.
        if (isScanning.get()) {
            logger.warn("Scanner stopped on SDK stop.")
            stopMasterScan()
        }
    }

    /**
     * Handle SDK restart event
     *
     */
    fun onSdkRestart() {
        // A restart while already scanning does nothing. When the prerequisites fail, every live
        // partner gets onScanFailed with a null code.
        if (!isScanning.get()) {
            logger.warn("Scanner restarting on SDK restart.")
            startScan()?.let {
                logger.error("Scanning failed due to bad PreReqs", it)
                for (reference in partnerScanners) {
                    reference.get()?.onScanFailed(null)
                }
            }
            return
        }
    }

    /**
     * Devices that are GDI devices and broadcast that to us, or devices we have already discovered there is no need to probe.
     */
    private suspend fun generateExcludedProbingDevices(): Set<String> {
        // The exclusion set is the union of three groups: addresses deviceProvider already knows,
        // addresses the content provider reports, and bonded adapter devices for which
        // isNotVivofitDevice is true. Bonded devices that fail that filter stay eligible for
        // probing.
        val gdiDevices = deviceProvider.getDevices()?.map { it.address() }?.toSet().orEmpty()
        val scannedDevices = context.queryScannedDevices(definitionProvider).map { it.address }.toSet()
        return gdiDevices + scannedDevices + (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
                    .adapter
                    .bondedDevices
                    .filter { it.isNotVivofitDevice() }
                    .map { it.address }
                    .toSet()
    }

    /**
     * Add a new partner-app [GarminDeviceScanner]
     *
     * @param partnerScanner
     */
    @Synchronized
    fun addPartnerScanner(partnerScanner: GarminDeviceScanner): Boolean {
        // Registering the same scanner twice returns false and changes nothing.
        if (partnerScanners.any { it.get() == partnerScanner }) {
            return false
        }
        // isFirst is computed under the lock before the add, so only the first partner triggers
        // startScan. Later partners only get the content-provider devices replayed to them.
        val isFirst = partnerScanners.isEmpty()
        val result = partnerScanners.add(WeakReference(partnerScanner))
        if (result) {
            launch {
                // Each newly added partner starts with its scanned-device state cleared.
                partnerScanner.clearScannedDevices()
                if (isFirst) {
                    startScan()?.let {
                        logger.error("Scanning failed due to bad PreReqs", it)
                        partnerScanner.onScanFailed(null)
                    }
                } else {
                    // Wait a moment before checking the Garmin Connect Mobile devices.
                    delay(1.seconds)
                    checkGcmDevices()
                }
            }
        }
        return result
    }

    /**
     * Start the GDI probe scan.
     *
     */
    private suspend fun startProbe() {
        val blackListedDevices = generateExcludedProbingDevices()
        val connector = BluetoothDeviceConnector(connectionManager)
        // When no probe interface exists, probing is skipped with only a warning, and the
        // exclusion set is computed but unused.
        probeInterface?.probeBondedDevices(blackListedDevices, connector, mProbeCallback) ?: run {
            logger.warn("Device probe interface was not available, some bonded, unpaired devices may not be scanned.")
        }
    }

    /**
     * Check Garmin Connect Mobile devices
     *
     */
    private suspend fun checkGcmDevices() {
        // Each device is delivered in its own main-scope coroutine, so notifyDeviceFound runs on
        // the main thread.
        for (device in context.applicationContext.queryScannedDevices(definitionProvider)) {
            scope.launch {
                notifyDeviceFound(device)
            }
        }
    }

    /**
     * Receive and propagate a scanned device.
     *
     * @param device
     */
    internal fun notifyDeviceFound(device: ScannedDevice, fromProbe : Boolean = false) {
        // This locks the same monitor as the @Synchronized methods, so notifications never
        // interleave with adding or removing partners.
        synchronized(this) {
            val iter = partnerScanners.iterator()
            while (iter.hasNext()) {
                val existingScanner = iter.next()
                val partnerScanner = existingScanner.get()
                if (partnerScanner != null) {
                    if ((partnerScanner.shouldProbeToScan.not() && fromProbe)) {
                        logger.debug("Skipping probed device..")
                        continue
                    }
                    // Each partner gets the shared main scope and does its own checking of the
                    // device.
                    partnerScanner.checkScannedDevice(device, scope)
                } else {
                    logger.warn("Scanner instance was garbage collected without being unregistered by partner app.")
                    // Removing the entry here is safe because the iterator walks a snapshot; later
                    // notifications no longer see the entry.
                    partnerScanners.remove(existingScanner)
                }
            }
        }
    }

    /**
     * Notify partner scanners that a scan has failed.
     *
     * @param errorCode
     */
    internal fun notifyScanFailed(errorCode: Int?, fromProbe: Boolean = false) {
        synchronized(this) {
            val iter = partnerScanners.iterator()
            while (iter.hasNext()) {
                val existingScanner = iter.next()
                val partnerScanner = existingScanner.get()
                if (partnerScanner != null) {
                    if ((partnerScanner.shouldProbeToScan.not() && fromProbe)) {
                        logger.debug("Skipping probed scanner failure..")
                        continue
                    }
                    // errorCode may be null, as when the prerequisite check fails.
                    partnerScanner.onScanFailed(errorCode)
                } else {
                    logger.warn("Scanner instance was garbage collected without being unregistered by partner app.")
                    partnerScanners.remove(existingScanner)
                }
            }
        }
    }

    /**
     * Remove and clear the state of a partner-scanner.
     *
     * @param partnerScanner
     */
    @Synchronized
    fun removePartnerScanner(partnerScanner: GarminDeviceScanner): Boolean {
        var result = false
        val iter = partnerScanners.iterator()
        while (iter.hasNext()) {
            val existingScanner = iter.next()
            val existingPartner = existingScanner.get()
            // Partners are matched by equality on the referent, and a match is removed and has its
            // scanned devices cleared.
            if (existingPartner != null && existingPartner == partnerScanner) {
                result = partnerScanners.remove(existingScanner).apply {
                    // Clear the state of the scanners set of devices.
                    existingPartner.clearScannedDevices()
                }
            }
        }
        // If there are no scanners, quit scanning.
        if (partnerScanners.isEmpty()) {
            // The stop runs on an IO coroutine, after this method has released the lock; it retakes
            // the lock and is skipped if a partner was added meanwhile. It also runs when the set was already empty,
            // even if nothing was removed.
            launch {
                synchronized(this@GarminDeviceScanManager) {
                    if (partnerScanners.isEmpty()) {
                        stopMasterScan()
                    }
                }
            }
        }
        return result
    }

    /**
     * Stop the discovery scan.
     */
    @Synchronized
    private fun stopMasterScan() {
        logger.debug("Master device scanner stopped...")
        // The flag is cleared first, then the scanner is stopped and dropped, and the probe
        // listener is reset, so a later startScan begins from a clean state.
        isScanning.set(false)
        scanner?.stopScan()
        scanner = null
        probeJob?.cancel()
        probeInterface?.resetListener()
    }

    companion object {
        private val logger = ClassLogger.FACTORY.getLogger(GarminDeviceScanManager::class.java)
        private const val PRODUCT_NUMBERS_PATH = "devices/product_nbrs/"

        private val devicesUri = Uri.parse("content://com.garmin.android.apps.connectmobile.contentprovider.devices.sdk")

        @JvmStatic
        @JvmName("create")
        internal fun create(
            context: Context,
            definitionProvider: DeviceDefinitionProvider,
            deviceProvider: RegisteredDeviceLookup,
            connectionManager: DevicePairing,
            initArgs: InitArgs
        ) = GarminDeviceScanManager(
            context,
            scannerFactory = Supplier { createScanner() },
            probeInterface = DiscoveryProbeManager.getInstance(context),
            definitionProvider = definitionProvider,
            connectionManager = connectionManager,
            deviceProvider = deviceProvider,
            initArgs = initArgs
        )

        fun createScanner() = DiscoveryScanner()

        /**
         * Query scanned devices.
         *
         * @param definitionProvider
         */
        private suspend fun Context.queryScannedDevices(definitionProvider: DeviceDefinitionProvider): List<ScannedDevice> {
            // Collect the product numbers of all known device models
            val productNumbers = definitionProvider.supportedModels.flatMap {
                // Models that have no definition contribute no product numbers.
                definitionProvider.getProfile(it)?.productNumbers?.toList().orEmpty()
            }
            var devices: List<ScannedDevice>? = null
            try {
                // For example, product numbers 12 and 34 give the path devices/product_nbrs/12,34,
                // appended to devicesUri.
                val productIdList = productNumbers.joinToString(separator = ",") { it.toString() }
                devices = contentResolver.query(Uri.withAppendedPath(devicesUri, PRODUCT_NUMBERS_PATH + productIdList), null, null, null, null)?.readScannedDevices(definitionProvider)
            } catch (t: Throwable) {
                // Oops, we couldn't read the devices
                logger.debug("GarminDeviceScanner", "Device Records Could Not be Read from Garmin Connect Mobile", t)
            }
            // A null cursor or any exception while reading leaves devices null, which becomes an
            // empty list.
            return devices ?: emptyList()
        }
    }
}
