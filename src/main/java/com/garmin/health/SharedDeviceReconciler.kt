/*
 * Reconciles the devices a delegate has saved locally with the devices a SharedDeviceRetriever
 * retriever reports, and decides for each unit ID which mac address, connection type and GBLE keys
 * are kept, uploaded or dropped. A background caller runs reconcileDevices. That goes through
 * fetchAndMergeDevices and mergeDeviceLists, then for each unit ID either straight to
 * reconcileDevice or through mergeDevicesForId, which calls reconcileDevice for each pairing. The
 * knownDevices cache is shared with BondStateListener, which re-runs reconcileDevice on bgHandler
 * when the OS reports a final bond state, and has btHelper reject a bond that was refused. Uploads
 * go to bgHandler and app notifications to the main looper. close must be called to stop the
 * thread and drop the listeners.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import com.garmin.device.sharing.management.broadcasts.SharedDeviceBroadcastReceiver
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import java.util.Arrays

/**
 * Each instance starts its own HandlerThread in init, and that thread runs until close is called.
 */
class SharedDeviceReconciler constructor(context: Context?, private val config: SharedDeviceReconciler.DeviceManagerConfig, private val btHelper: BluetoothBondingManager) {

    /**
     * Maps a unit ID to the retrieved devices for that ID. fetchAndMergeDevices replaces it
     * wholesale, removeKnownDevice shrinks it, and the bond listener reads it on the device
     * thread, so every access locks on the map itself.
     */
    private val knownDevices = HashMap<Long, Collection<SharedDeviceInfo>>()
    private val deviceThread = HandlerThread("SHARED_DEVICES_THREAD")
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Uploads and bond-change processing are all queued here, so they run one at a time on
     * deviceThread and never on the caller's thread.
     */
    private val bgHandler: Handler
    /**
     * Null when the config lists no supported app types, so close skips unregistering it.
     */
    private val broadcastReceiver: SharedDeviceBroadcastReceiver?

    constructor(context: Context, config: SharedDeviceReconciler.DeviceManagerConfig) :
        this(context, config, BluetoothBonder(context))

    init {
        // This check comes before deviceThread.start, so a config with no connection types throws
        // IllegalArgumentException without leaving a thread running.
        require(config.getConnectionTypes().isNotEmpty()) {"config.connectionTypes must be populated"}
        deviceThread.start()
        // The looper exists only after start, so this Handler must be built after the previous
        // line.
        bgHandler = Handler(deviceThread.looper)

        if (config.shouldMonitorBondChanges()) {
            logger.debug("start bonding listener")
            // The listener is an inner class, so bond events can read knownDevices and post to
            // bgHandler on this instance.
            btHelper.registerBondingListener(BondStateListener())
        }
        // The receiver posts its work to bgHandler and gets this manager, so broadcasts are
        // handled on the same thread as bond changes. apply registers it before it is stored.
        broadcastReceiver = if(config.getSupportedTypes().isNotEmpty()){
            val packagesNames = config.getSupportedTypes().joinToString { app -> app.name }
            logger.debug("register for broadcasts from $packagesNames")
            val receiver = SharedDeviceBroadcastReceiver(
                bgHandler,
                context,
                this,
                config
            ).apply { register() }
            receiver
        }else{
            null
        }
    }
    fun getConfig(): DeviceManagerConfig {return config}
    /**
     * HandlerThread.quit stops the looper without delivering queued messages, so any upload or
     * bond change still waiting on bgHandler is dropped.
     */
    fun close() {
        logger.debug("close")
        btHelper.unregisterBondingListener()
        broadcastReceiver?.unregister()
        deviceThread.quit()
    }
    /**
     * A device counts as bonded in three ways: its address is accessible from a known bonded list;
     * there is no bonded list (the OS read failed) and it has a mac; or it has a mac and the
     * config's validation function accepts it. For example, with an empty bonded list and the
     * default function, which returns false, a device with a mac is not valid.
     */
    private fun isBondValid(info: SharedDeviceInfo, bondedDevices: Collection<String>?): Boolean {
        return (bondedDevices != null && info.isAccessibleFrom(bondedDevices)) ||
                (bondedDevices == null && info.hasMacAddress()) ||
                (info.hasMacAddress() && config.getBondValidationFuncValue().invoke(info))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchAndMergeDevices(retriever: SharedDeviceRetriever): Collection<SharedDeviceInfo> {
        val localDevices = config.getLocalDeviceDelegate().getSharedDevices()
        val deviceProductNumbers = config.getProductNumbers()
        // Here a null product-number list is passed as an empty list. isProductNumberAllowed, by
        // contrast, treats null as "allow all".
        val allGcDevices = retriever.getKnownDevices(deviceProductNumbers ?: emptyList(), config.getConnectionTypes())
        // Each unit ID lists its retrieved devices whose connection type and product number are
        // supported; when none is, the list is empty, but the key is still present.
        val gcDeviceMap = allGcDevices.associate { gcDevice ->
            gcDevice.unitId to allGcDevices.filter { otherDevice -> otherDevice.unitId == gcDevice.unitId && otherDevice.supportsConnectionTypes(config.getConnectionTypes()) && isProductNumberAllowed(deviceProductNumbers, otherDevice.productNumber)}
        }

        // clear and putAll run under the same lock, so the bond listener never sees a half-rebuilt
        // map.
        synchronized(knownDevices) {
            knownDevices.clear()
            knownDevices.putAll(gcDeviceMap)
        }
        val validLocalDevices = HashSet<SharedDeviceInfo>()
        localDevices.forEach { localDevice ->
            if(!localDevice.supportsConnectionTypes(config.getConnectionTypes())){
                logger.debug("ignoring device ${localDevice.displayName} ${localDevice.unitId} with unsupported "+
                        "BT type")
                config.getLocalDeviceDelegate().removeDevice(localDevice)
                return@forEach
            }
            if(!isProductNumberAllowed(deviceProductNumbers, localDevice.productNumber)){
                logger.debug("ignoring device ${localDevice.displayName} ${localDevice.unitId} not in list of " +
                        "productNumbers")
                config.getLocalDeviceDelegate().removeDevice(localDevice)
                return@forEach
            }
            // This is true even when the ID's list is empty. Such a device is kept here, but
            // mergeDeviceLists skips that ID later.
            if(gcDeviceMap.containsKey(localDevice.unitId)){
                validLocalDevices.add(localDevice)
            }else{
                logger.debug("deleting device ${localDevice.displayName} ${localDevice.unitId} that is not in GC")
                config.getLocalDeviceDelegate().removeDevice(localDevice)
            }
        }
        return mergeDeviceLists(validLocalDevices, gcDeviceMap, retriever)
    }

    /**
     * Prefers the OS bond list. If reading it throws, the fallback treats the saved devices' own
     * macs as bonded, and also the retrieved devices' macs when app-side bonding is on.
     * isAccessibleFrom then succeeds for those devices.
     */
    fun collectBondedAddresses(validSavedDevices: Collection<SharedDeviceInfo>, gcDevices: Collection<SharedDeviceInfo>): Collection<String> {
        return try{
            // read bond state from OS first
            btHelper.getBondedAddresses()
        }catch(e: Exception) {
            // fall back to the mac addresses of the saved (and, if enabled, the registered) devices
            if (config.isAppSideBondingEnabled()) {
                validSavedDevices.mapNotNull { device -> device.macAddress } +
                    gcDevices.mapNotNull { device -> device.macAddress }
            } else {
                validSavedDevices.mapNotNull { it.macAddress }
            }
        }
    }

    /**
     * Merges per unit ID and returns the devices to use. Example: with one connection type, 3
     * saved devices against 2 retrieved unit IDs throws. With two types, 4 saved devices spread
     * over 2 unit IDs pass as long as the retriever returned at least 2 IDs. With three or more
     * types, no count check is made.
     */
    private fun mergeDeviceLists(localDevices: Collection<SharedDeviceInfo>, gcDevices: Map<Long, Collection<SharedDeviceInfo>>, fg: SharedDeviceRetriever): Collection<SharedDeviceInfo>{
        if(localDevices.size > gcDevices.size){
            if (config.getConnectionTypes().size == 1){
                throw IllegalArgumentException("should not be more locally saved devices than GC devices")
            }
            if (config.getConnectionTypes().size == 2 &&
                localDevices.distinctBy {
                    it.unitId
                }.size > gcDevices.size
            ) {
                throw IllegalArgumentException("should not be more locally saved device unit ids than GC device unit ids")
            }
        }
        logger.debug("mergeDeviceLists: localDevices ${localDevices.size}, gcDevices ${gcDevices.size}")

        // The flattened retrieved devices matter only in the fallback, when the OS bond read fails
        // and app-side bonding is enabled.
        val bondedDevices = collectBondedAddresses(
            localDevices,
            gcDevices.flatMap({ it.value })
        )
        
        logger.trace("mergeDeviceLists: bondedDevices: ${bondedDevices.joinToString()}")

        val validDevices = HashSet<SharedDeviceInfo>()
        gcDevices.keys.forEach { id ->
            val gcDevicesForId = gcDevices[id] ?: emptyList()
            if (gcDevicesForId.isEmpty()) {
                return@forEach
            }
            // Saved devices without a mac are left out. A unit ID whose saved devices all lack a
            // mac is reconciled as if nothing was saved.
            val localDevicesForId =
                localDevices.filter { it.unitId == id && it.hasMacAddress() }
            // Picks the saved device whose connection type the first retrieved device for this ID
            // matches. It stays null when no saved device matches.
            val validSavedDevice =
                gcDevicesForId.first()
                    .let { preferred ->
                        localDevicesForId.find { preferred.matchesConnectionType(it.connectionType) }
                    }
            // Shortcut example: one retrieved device and one saved device of a matching type go
            // straight to reconcileDevice. Retrieved devices of types 1 and 2, or a single saved
            // device that doesn't match, go through mergeDevicesForId.
            if(gcDevicesForId.size > 1 || localDevicesForId.size > 1 || (localDevicesForId.isNotEmpty() && validSavedDevice == null)) {
                // there are multiple different BT types around so we need to decide what's happening here
                validDevices.addAll(mergeDevicesForId(localDevicesForId, gcDevicesForId, bondedDevices, fg))
            }else{
                // there is only one gc device and 0 or 1 matching saved device so we can short circuit
                validDevices.add(reconcileDevice(gcDevicesForId.first(), validSavedDevice, bondedDevices, fg, bgHandler))
            }
        }
        return validDevices
    }
    /**
     * Pairs each saved device with a retrieved one and adds any retrieved devices that have no
     * saved counterpart. Each pair is passed to reconcileDevice.
     */
    private fun mergeDevicesForId(localBtDevices: List<SharedDeviceInfo>, gcDevices: Collection<SharedDeviceInfo>, bondedDevices: Collection<String>, fg: SharedDeviceRetriever?): Collection<SharedDeviceInfo>{
        val validDevices = HashSet<SharedDeviceInfo>()
        val validLocalDevices = localBtDevices.filter { it.isAccessibleFrom(bondedDevices) }
        // When some saved devices lack an accessible bond, this is true unless the first bonded
        // one is type 2; with none bonded, null != 2 makes it true. With nothing saved, it is true
        // unless the retrieved type-2 device is accessible. When all saved devices are bonded, it
        // is false.
        val shouldRegisterBle = if(validLocalDevices.size < localBtDevices.size) {
            validLocalDevices.firstOrNull()?.connectionType != 2
        }else if (localBtDevices.isEmpty()){
            (gcDevices.find { info -> info.connectionType == 2 }?.isAccessibleFrom(bondedDevices) != true)
        }else{
            false
        }
        val localMacAddresses = HashSet<String>()
        localBtDevices.forEach { local ->
            local.macAddress?.let { localMacAddresses.add(it) }
            // clear the gble keys of a BLE device while BLE is to be registered, or of a device without an accessible bond
            val clearKeys = !((local.connectionType != 1 || !shouldRegisterBle) && local.isAccessibleFrom(bondedDevices))
            val validLocalDevice = if (clearKeys){
                SharedDeviceInfo.Builder(local).clearGbleKeys().build()
            }else{
                local
            }
            // an unchanged local device is matched to the gc device with the same mac address
            val gcDevice = gcDevices.find {
                !clearKeys && it.macAddress == local.macAddress } ?:
                SharedDeviceInfo.Builder(gcDevices.find { it.matchesConnectionType(local.connectionType) } ?: gcDevices.first()).build()
            validDevices.add(reconcileDevice(gcDevice, validLocalDevice, bondedDevices, fg, bgHandler))
        }
        // Creates the retrieved devices that have a mac not used by any saved device. While
        // shouldRegisterBle is true, type-1 ones are held back.
        val gcDevicesToCreate = gcDevices.filter { it.hasMacAddress() && (!localMacAddresses.contains(it.macAddress)) && !(shouldRegisterBle && it.connectionType == 1) }
        gcDevicesToCreate.forEach {
            validDevices.add(reconcileDevice(it, null, bondedDevices, fg, bgHandler))
        }
        return validDevices
    }
    /**
     * Requires matching connection types and equal unit IDs, otherwise it throws
     * IllegalArgumentException. There are three outcomes: the retrieved mac is validly bonded; the
     * retrieved mac has no valid bond; or there is no retrieved mac, so the saved device decides.
     * It always tells the delegate and returns the device to use. bgHandler defaults to this
     * manager's handler.
     */
    fun reconcileDevice(registeredDevice: SharedDeviceInfo, savedDevice: SharedDeviceInfo?, bondedDevices: Collection<String>, fg: SharedDeviceRetriever?, bgHandler: Handler = this.bgHandler): SharedDeviceInfo{
        require(registeredDevice.matchesConnectionType(savedDevice?.connectionType)) { "if registered (${registeredDevice.connectionType}) and saved (${savedDevice?.connectionType}) devices have BT types, they must match" }
        savedDevice?.let {
            require(it.unitId == registeredDevice.unitId) {"init IDs must match"}
        }
        val bondAccessibleLocally = registeredDevice.isAccessibleFrom(bondedDevices)
        val hasMacInCloud = registeredDevice.hasMacAddress()
        // A mismatch between the retrieved mac and the local bond is only logged; the branches
        // below decide the result.
        if (hasMacInCloud != bondAccessibleLocally){
            logger.debug("device ${registeredDevice.unitId} ${registeredDevice.macAddress} isPaired:$hasMacInCloud, hasBond:$bondAccessibleLocally")
        }
        if(hasMacInCloud){
            if(isBondValid(registeredDevice, bondedDevices)){
                var mutated = false
                var returnDevice = registeredDevice
                if (savedDevice != null) {
                    // A change is flagged when the saved device has a non-empty secondary key that
                    // differs from the retrieved one.
                    mutated =
                        if (
                            savedDevice.gbleSecondaryKey?.isNotEmpty() == true && !Arrays.equals(registeredDevice.gbleSecondaryKey, savedDevice.gbleSecondaryKey)) {
                            true
                        } else {
                            mutated
                        }
                    // The result keeps the retrieved data with merged software versions. The saved
                    // secondary key is preferred when it is present.
                    val newDeviceRegistered = SharedDeviceInfo.Builder(registeredDevice).mergeSoftwareVersion(savedDevice.softwareVersion, registeredDevice.softwareVersion)
                        .setGbleSecondaryKey(savedDevice.gbleSecondaryKey ?: registeredDevice.gbleSecondaryKey)
                    // The saved mac, type and keys replace the retrieved ones only for a supported
                    // product with a validly bonded saved device, and only when the mac, the
                    // presence of keys, or any of the three key arrays differ.
                    if (config.isSupportedProductNumber(registeredDevice.productNumber) && isBondValid(savedDevice, bondedDevices)) {
                        // overwrite when the mac address or the GBLE keys of the saved device differ
                        if (savedDevice.macAddress != registeredDevice.macAddress || savedDevice.hasGbleKeys() != registeredDevice.hasGbleKeys() ||
                            (savedDevice.hasGbleKeys() && (!Arrays.equals(savedDevice.gbleEdiv!!, registeredDevice.gbleEdiv!!) ||
                                    !Arrays.equals(savedDevice.gbleLongTermKey!!, registeredDevice.gbleLongTermKey!!) ||
                                    !Arrays.equals(savedDevice.gbleRand!!, registeredDevice.gbleRand!!)))
                        ) {
                            logger.debug("overwrite registered device ${registeredDevice.unitId} mac address ${registeredDevice.macAddress} with ${savedDevice.macAddress}")
                            newDeviceRegistered.macAddress = savedDevice.macAddress
                            newDeviceRegistered.connectionType = savedDevice.connectionType
                            newDeviceRegistered.setGbleKeys(
                                savedDevice.gbleEdiv,
                                savedDevice.gbleRand,
                                savedDevice.gbleLongTermKey
                            )
                            mutated = true
                        }
                    }
                    returnDevice = newDeviceRegistered.build()
                }

                // The bond listener passes a null fg, so changes found during bond events are
                // never uploaded; only changes found during reconcileDevices are.
                if(fg != null && mutated){
                    uploadConnectionInfo(fg, returnDevice.unitId, returnDevice.macAddress, returnDevice.gbleSecondaryKey, returnDevice.connectionType, returnDevice.gbleEdiv, returnDevice.gbleRand, returnDevice.gbleLongTermKey, bgHandler)
                }
                // A saved device with a mac goes to updateRegisteredDevice. No saved device, or
                // one without a mac, goes to downgradePairedToRegisteredDevice.
                if(savedDevice != null && savedDevice.hasMacAddress()){
                    config.getLocalDeviceDelegate().updateRegisteredDevice(returnDevice, savedDevice)
                }else{
                    config.getLocalDeviceDelegate().downgradePairedToRegisteredDevice(returnDevice, savedDevice)
                }
                return returnDevice
            }else{
                // the registered mac address has no valid bond, the callback asks the app for a system bond
                val returnDevice = SharedDeviceInfo.Builder(registeredDevice)
                    .mergeSoftwareVersion(savedDevice?.softwareVersion, registeredDevice.softwareVersion)
                    .build()
                // This is false when nothing is saved, so the next condition reduces to "the saved
                // device has no mac".
                val savedDeviceHadSystemBond = savedDevice?.hasMacAddress() ?: false
                // Both branches hand the delegate a callback that calls createSystemBond; the
                // delegate decides whether and when to run it.
                if(!savedDeviceHadSystemBond || savedDevice == null) {
                    config.getLocalDeviceDelegate().updateRegisteredDevice(returnDevice, savedDevice) {
                        createSystemBond(registeredDevice, savedDeviceHadSystemBond) }
                }else{
                    config.getLocalDeviceDelegate().downgradePairedToRegisteredDevice(returnDevice, savedDevice){
                        createSystemBond(registeredDevice, savedDeviceHadSystemBond)
                    }
                }
                return returnDevice
            }
        }
        else{
            // the registered device has no system mac, so the saved device decides
            if(savedDevice != null && savedDevice.hasMacAddress()){
                // The retrieved device has no mac, so a saved device with a valid bond supplies
                // its data through copyFrom. The result is uploaded for supported products
                // whenever fg is given, even if nothing changed.
                if (isBondValid(savedDevice, bondedDevices)) {
                    // saved locally and valid
                    val returnDevice = SharedDeviceInfo.Builder(registeredDevice)
                        .copyFrom(savedDevice).build()
                    if (fg != null) {
                        if (config.isSupportedProductNumber(returnDevice.productNumber)) {
                            uploadConnectionInfo(
                                fg,
                                returnDevice.unitId,
                                returnDevice.macAddress,
                                returnDevice.gbleSecondaryKey,
                                returnDevice.connectionType,
                                returnDevice.gbleEdiv, returnDevice.gbleRand, returnDevice.gbleLongTermKey, bgHandler
                            )
                        }
                    }
                    config.getLocalDeviceDelegate().updateRegisteredDevice(returnDevice, savedDevice)
                    return returnDevice
                }else{
                    // the saved bond is no longer valid
                    config.getLocalDeviceDelegate().downgradePairedToRegisteredDevice(registeredDevice, savedDevice)
                    // The saved bond is invalid, so the retrieved device, which has no mac, is
                    // returned unchanged after the downgrade.
                    return registeredDevice
                }
            } else {
                // never been paired, so save the registered data
                config.getLocalDeviceDelegate().updateRegisteredDevice(registeredDevice, savedDevice)
                // Nothing usable is saved, so the retrieved data is stored and returned as it is.
                return registeredDevice
            }
        }
    }

    /**
     * Callers pass the device's gbleSecondaryKey as gblePrimaryKey. Info with an empty mac, a null
     * key, or a connection type that is null or 0 is logged and not sent. Otherwise the upload is
     * queued on bgHandler, behind any work already running there.
     */
    private fun uploadConnectionInfo(
        fg: SharedDeviceRetriever, id: Long, macAddress: String?,
        gblePrimaryKey: ByteArray?,
        connectionType: Int?,
        gbleEdivValue: ByteArray?,
        gbleRandValue: ByteArray?,
        gbleLongTerm: ByteArray?,
        bgHandler: Handler
    ) {
        if (TextUtils.isEmpty(macAddress) || gblePrimaryKey == null || connectionType == null || connectionType == 0) {
            logger.warn("tried to upload invalid connection info $id $macAddress, $connectionType, $gblePrimaryKey")
            return
        }
        bgHandler.post {
            uploadNewDeviceInfo(
                gbleEdivValue,
                gbleRandValue,
                gbleLongTerm,
                connectionType,
                gblePrimaryKey,
                id,
                macAddress,
                fg
            )
        }

    }

    /**
     * Runs on the device thread. Any exception, including one from the retriever, is logged and
     * not rethrown, so a failed upload does not stop reconciliation.
     */
    private fun uploadNewDeviceInfo(
        gbleEdivValue: ByteArray?,
        gbleRandValue: ByteArray?,
        gbleLongTerm: ByteArray?,
        connectionType: Int?,
        gblePrimaryKey: ByteArray,
        id: Long,
        macAddress: String?,
        retriever: SharedDeviceRetriever
    ) {
        try {
            // Bonding info is sent only when all three key arrays are present; otherwise it is
            // null.
            val bondingInfo =
                if ((gbleEdivValue == null || gbleRandValue == null || gbleLongTerm == null)) {
                    null
                } else {
                    val edIv = Base64Codec.encodeOrNull(gbleEdivValue)
                    val rand = Base64Codec.encodeOrNull(gbleRandValue)
                    val ltk = Base64Codec.encodeOrNull(gbleLongTerm)
                    GarminBondingInfo(
                        edIv, rand, ltk
                    )
                }
            // Type 1 is uploaded as LOW_ENERGY, and every other value as CLASSIC.
            val linkType = if (connectionType == 1) {
                LinkType.LOW_ENERGY
            } else {
                LinkType.CLASSIC
            }
            val capabilities = Base64Codec.encodeOrNull(gblePrimaryKey)
            if (capabilities == null) {
                logger.warn("uploadNewDeviceInfo $id skipped, missing capabilities")
                return
            }
            val connectionInfo =
                ConnectionInfoDto(macAddress!!, capabilities, bondingInfo, linkType)
            logger.debug("attempting GC connection info update $id")
            retriever.updateConnectionInfo(id, connectionInfo)
        }catch(e: Exception){
            logger.error("failed to uploadNewDeviceInfo for $id $macAddress", e)
        }
    }

    /**
     * Returns true only when the app notification was posted. Without a mac, or when bond changes
     * are not monitored, it returns false. With the default isAppInBackgroundAllowed of true, a
     * device whose saved copy had no system bond is always refused.
     */
    private fun createSystemBond(info: SharedDeviceInfo, hasSystemBond: Boolean): Boolean {
        if(!info.hasMacAddress()) {
            logger.error("cannot create system bond without mac address")
            return false
        }
        if (!config.shouldMonitorBondChanges()){
            logger.warn("shouldMonitorBondChanges=false, cannot attempt to create system bond")
            return false
        }
        if(config.isAppInBackgroundAllowed() && !hasSystemBond) {
            logger.warn("isAppInBackground=true, cannot attempt to create system bond for ${info.macAddress}")
            return false
        }
        return try {
            // The pairable flag tells the app whether the saved device already had a system bond.
            sendAppNotification(SharedDeviceInfo.Builder(info).setPairable(hasSystemBond).build())
            true
        } catch (e: Exception) {
            logger.warn("failed when notifying app about missing system bond for ${info.macAddress} ${e.message}")
            false
        }
    }

    /**
     * onDeviceUpdated always runs on the main looper, whichever thread asks for it.
     */
    private fun sendAppNotification(info: SharedDeviceInfo) {
        mainHandler.post {
            config.onDeviceUpdated(info)
        }
    }

    /**
     * Returns true only when btHelper returns a non-null result and its createBond call does not
     * throw. Any exception is swallowed and the result stays false.
     */
    fun createBond(macAddress: String): Boolean {
        var success = false
        try {
            btHelper.createBond(macAddress)?.let {
                logger.debug("attempting to create system bond for $macAddress")
                it.createBond()
                success = true
            }
        }catch(e:Exception){
        }
        return success

    }

    /**
     * The next bond event for that unit ID then finds no registered device for it, until the next
     * fetch.
     */
    fun removeKnownDevice(unitId: Long){
        synchronized(knownDevices) {
            if (knownDevices.remove(unitId) != null) {
                logger.debug("removed the device from knownDevices list")
            }
        }
    }

    fun getDeviceThread(): HandlerThread {return deviceThread}
    /**
     * By default there is no product filter, only connection type 1, app-side bonding off, and a
     * validation function that accepts nothing.
     */
    abstract class DeviceManagerConfig(
        private val localDeviceDelegate: SharedDeviceListenerBase,
        private val productNumbers: Collection<String>? = null,
        private val connectionTypes: Collection<Int> = listOf(1),
        private val appSideBondingEnabled: Boolean = false,
        private val excludeBondValidationFunc: (SharedDeviceInfo) -> Boolean = { false }
    ): ProgressListener{
        // The function built here accepts a device when excludedProdNums is null or contains its
        // product number. For example, a null list makes every device with a mac count as bonded
        // in isBondValid.
        constructor(localDeviceDelegate: SharedDeviceListenerBase,
                    productNumbers: Collection<String>? = null,
                    connectionTypes: Collection<Int> = listOf(1),
                    excludedProdNums: Collection<String>?,
                    appSideBondingEnabled: Boolean = false) : this(localDeviceDelegate, productNumbers, connectionTypes, appSideBondingEnabled, { device ->
                        excludedProdNums == null || excludedProdNums.contains(device.productNumber) })
        // These are fixed, so only subclasses overriding the open getters can change them.
        private val monitorBondChanges: Boolean = true
        private val supportedTypes: Collection<GarminAppPackage> = listOf(GarminAppPackage.ALL)
        private val excludedTypes: Collection<GarminAppPackage> = emptyList()

        open fun getProductNumbers(): Collection<String>? {return productNumbers}
        fun getConnectionTypes(): Collection<Int>{return connectionTypes}
        // An unpaired device is never eligible. A paired one is eligible when its product number
        // is allowed or empty.
        fun isProductNumberEligible(productNumber: String, isPaired: Boolean): Boolean = (isPaired && (
                isProductNumberAllowed(getProductNumbers(), productNumber) ||
                        TextUtils.isEmpty(productNumber)))
        abstract fun getRetriever(): SharedDeviceRetriever
        abstract fun isSupportedProductNumber(productNumber: String): Boolean
        open fun getExcludedTypes(): Collection<GarminAppPackage> {return excludedTypes}
        fun getBondValidationFuncValue():( (SharedDeviceInfo) -> Boolean ) {return excludeBondValidationFunc}

        // Reads the delegate on every call and applies the same connection-type and product-number
        // filters as fetchAndMergeDevices, but does not remove anything.
        fun getDevicesToBond(): List<SharedDeviceInfo> {
            val devicesToBond = ArrayList<SharedDeviceInfo>()
            localDeviceDelegate.getSharedDevices().forEach { device ->
                if(device.supportsConnectionTypes(connectionTypes) &&
                    isProductNumberAllowed(getProductNumbers(), device.productNumber)
                ) {
                    devicesToBond.add(device)
                }
            }
            return devicesToBond
        }
        open fun getSupportedTypes(): Collection<GarminAppPackage> {return supportedTypes}
        fun getLocalDeviceDelegate(): SharedDeviceListenerBase {return localDeviceDelegate}

        // Both ProgressListener callbacks do nothing unless a subclass overrides them.
        override fun onStart(unitId: Long, productNumber: String, isPaired: Boolean) {
        }

        override fun onStop(unitId: Long, productNumber: String, isPaired: Boolean) {
        }

        open fun shouldMonitorBondChanges(): Boolean {
            return monitorBondChanges
        }
        fun isAppSideBondingEnabled(): Boolean { return appSideBondingEnabled }

        open fun isAppInBackgroundAllowed(): Boolean{
            return true
        }
        open fun shouldSkipBondFlow(): Boolean{
            return false
        }
        open fun onDeviceUpdated(device: SharedDeviceInfo){}
    }

    @Throws(IllegalAccessException::class)
    fun initializeConnections() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalAccessException("cannot call 'initializeConnections' on main thread")
        }
        if (config.getProductNumbers()?.isEmpty() == true) {
            logger.warn("initializeConnections not applicable if app provided empty deviceProductNumbers list")
            return
        }
        val delegate = config.getLocalDeviceDelegate()
        if (delegate !is SharedDeviceListenerBase) {
            logger.warn("initializeConnections not applicable if app doesn't extend LocalDevicesDelegate")
            return
        }
        // Null here makes isBondValid accept any device that has a mac.
        val bondedDevices = try {
            btHelper.getBondedAddresses()
        } catch (e: Exception) {
            null
        }
        // Decisions are made per unit ID: if every device for the ID is valid they all start,
        // otherwise the ones with a mac are removed. An exception for one unit ID is logged and
        // the loop moves on to the next.
        config.getDevicesToBond().groupBy { it.unitId}.forEach { (id, localDevices) ->
            try {
                // begin the connections if all devices are in a valid state, otherwise forget those with a mac address
                if (localDevices.all { isBondValid(it, bondedDevices) }) {
                    localDevices.forEach {
                        logger.trace("initializeConnections start: ${it.displayName} ${it.unitId} ${it.macAddress} auth: ${it.hasGbleKeys()}")
                        delegate.onDeviceUpdated(it)
                    }
                } else {
                    localDevices.forEach {
                        if (it.hasMacAddress()) {
                            logger.trace("initializeConnections forget: ${it.displayName} ${it.unitId} ${it.macAddress} auth: ${it.hasGbleKeys()}")
                            delegate.onDeviceRemoved(it)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("failed to initialize connection for $id", e)
            }
        }
    }
    /**
     *
     * A convenience method to query/merge the current registered devices against the local saved
     * devices, and perform any necessary resolution
     *
     * Note this method can not be called on the UI thread
     *
     */
    @Throws(PackageManager.NameNotFoundException::class, IllegalAccessException::class)
    fun reconcileDevices(): Collection<SharedDeviceInfo> {
        // The thread check comes before the try, so calling from the main thread throws without
        // running initializeConnections.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalAccessException("cannot call 'reconcileDevices' on main thread")
        }
        return try {

            // This IllegalStateException also reaches the catch, but initializeConnections returns
            // early for the same empty-list reason.
            if (config.getProductNumbers()?.isEmpty() == true) {
                logger.warn("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
                throw IllegalStateException("Cannot call reconcileDevices if app provided empty deviceProductNumbers list")
            }
            fetchAndMergeDevices(config.getRetriever())
        } catch (e: Throwable) {
            // on failure, still initialize the connections of the saved devices
            initializeConnections()
            // The original throwable is rethrown after the fallback, so callers still see the
            // failure.
            throw e
        }
    }

    /**
     * Turns OS bond results into reconcileDevice calls against the cached registered devices.
     */
    inner class BondStateListener: BluetoothConnectionListener {

        override fun onConnectionStateChanged(device: BluetoothDevice, state: Int, prevState: Int) {
            // Only final states are handled; bonding-in-progress events are ignored.
            if (state == BluetoothDevice.BOND_BONDED || state == BluetoothDevice.BOND_NONE) {
                if (config.shouldSkipBondFlow()){
                    logger.debug("ignoring bond change during user pair flow")
                    return
                }
                // A bond that ends without forming was refused, so createBond does not try it again.
                if (prevState == BluetoothDevice.BOND_BONDING && state == BluetoothDevice.BOND_NONE) {
                    btHelper.rejectAddress(device.address)
                }
                // process the final bond state of the device in the background
                bgHandler.post {
                    try {
                        // The snapshot is taken under the lock, so the rest of the work runs on a
                        // stable list.
                        val registeredDevices = synchronized(knownDevices) {
                            knownDevices.values.flatten()
                        }
                        // Only the changed device counts as bonded, and the set stays empty when
                        // the bond was removed. Every other device is therefore treated as
                        // unbonded for this pass.
                        val bondedDevices = HashSet<String>()

                        if (state == BluetoothDevice.BOND_BONDED) {
                            bondedDevices.add(device.address)
                        }

                        // Resolution prefers a registered device with this mac whose type matches
                        // the saved one. Failing that, it uses the registered device sharing the
                        // saved device's unit ID. If neither exists, the event is ignored.
                        val changedDevice = registeredDevices.find { it.macAddress == device.address }
                        // determine which local device corresponds to this BT change
                        val localDevices = config.getDevicesToBond()
                        val localDevice = localDevices.find { it.macAddress == device.address }
                        when {
                            changedDevice != null && changedDevice.matchesConnectionType(localDevice?.connectionType) -> resolveBondChange(changedDevice, localDevice, bondedDevices, state, registeredDevices, localDevices)
                            localDevice != null -> registeredDevices.find { it.unitId == localDevice.unitId}?.also {resolveBondChange(it, localDevice, bondedDevices, state, registeredDevices, localDevices)}
                            else -> null
                        }
                    } catch (e: Throwable) {
                        logger.error("failed to process changed bond state", e)
                    }
                }
            }
        }

        /**
         * fg is null here, so nothing is uploaded. With several connection types, a change to a
         * type-2 bond reconciles the type-1 sibling too. When the bond is removed, the saved
         * type-1 device is reconciled with its keys cleared; when a bond is formed, the registered
         * type-1 device is reconciled with nothing saved.
         */
        private fun resolveBondChange(registeredDevice: SharedDeviceInfo, localDevice: SharedDeviceInfo?, bondedDevices: HashSet<String>, state: Int, registeredDevices: Collection<SharedDeviceInfo>, localDevices: Collection<SharedDeviceInfo>) {
            reconcileDevice(registeredDevice, localDevice, bondedDevices, null, bgHandler)
            // for multi BT, we need to resolve other BT type bonds
            if (config.getConnectionTypes().size > 1) {
                if (registeredDevice.connectionType == 2 ||
                    localDevice?.connectionType == 2) {
                    if (state == BluetoothDevice.BOND_NONE) {
                        localDevices.firstOrNull { it.unitId == registeredDevice.unitId && it.connectionType == 1 }?.apply {
                            reconcileDevice(SharedDeviceInfo.Builder(registeredDevice).build(), SharedDeviceInfo.Builder(this).clearGbleKeys().build(), bondedDevices, null, bgHandler)
                        }
                    } else if (state == BluetoothDevice.BOND_BONDED) {
                        registeredDevices.firstOrNull { it.unitId == registeredDevice.unitId && it.connectionType == 1 }?.apply {
                            reconcileDevice(this, null, bondedDevices, null, bgHandler)
                        }
                    }
                }
            }
        }
    }


    companion object {
        private val logger by lazy { org.slf4j.LoggerFactory.getLogger("SharedDeviceRetriever") }
        /**
         * Null allows every product number, and an empty list allows none. For example, a list
         * holding only one product number rejects every other one.
         */
        fun isProductNumberAllowed(productNumbers: Collection<String>?, deviceProductNumber: String): Boolean =
            productNumbers?.let{
                it.contains(deviceProductNumber)}?: true
    }
}
