package com.garmin.device.sharing.management.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LongSparseArray
import org.slf4j.Logger
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.health.GarminAppPackage
import com.garmin.health.SharedDeviceReconciler
import com.garmin.health.SharedDeviceReconciler.DeviceManagerConfig

/**
 * Handles the broadcasts sent by multiple device managers,
 * local or remote (i.e. from different apps).
 *
 * @constructor Creates a broadcast receiver for pairing/removing broadcast correctly
 *
 * @property backgroundHandler Handler to manage threads for background
 * @property context Context
 * @property sharedDeviceManager
 *                  the manager using this receiver.
 *                  Used to drop a device from the list of known devices.
 * @property config DeviceManagerConfig
 *
 * @param backgroundHandler Handler to manage threads for background
 * @param context Context
 * @param sharedDeviceManager SharedDeviceReconciler
 * @param config DeviceManagerConfig
 * @param ownPackageName defaults to context?.packageName
 */
class SharedDeviceBroadcastReceiver(
    private val backgroundHandler: Handler,
    private val context: Context?,
    private val sharedDeviceManager: SharedDeviceReconciler,
    private val config: DeviceManagerConfig,
    private val ownPackageName: String? = context?.packageName
) : BroadcastReceiver() {

    private var registered = false
    private val logger: Logger by lazy(OtherAppLoggerProvider)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val lastRemovedTimes = LongSparseArray<Long>()

    fun register() {
        if (context == null) {
            logger.warn("cannot register, missing context")
            return
        }

        if (!registered) {
            val filter = IntentFilter()
            ACTIONS.forEach(filter::addAction)
            // Only senders holding this signature permission, which the app's manifest declares, reach
            // the receiver: this app and apps signed with the same key.
            context.registerReceiver(this, filter, "com.garmin.device.sharing.management.permission.DEVICE_SHARING", null, Context.RECEIVER_EXPORTED)
            registered = true
        }
    }

    fun unregister() {
        if (context == null) {
            logger.warn("cannot unregister, missing context")
            return
        }
        if (registered) {
            try {
                context.unregisterReceiver(this)
            } catch (ise: IllegalArgumentException) {
                logger.error("somewhere registration is lost", ise)
            } finally {
                registered = false
            }
        }
    }

    private fun onDeviceRemoved(unitId: Long, productNumber: String, fromOtherApp: Boolean) {
        if (!TextUtils.isEmpty(productNumber) &&
            !SharedDeviceReconciler.isProductNumberAllowed(config.getProductNumbers(), productNumber)
        ) {
            logger.trace("ignoring ACTION_DEVICE_REMOVED for product number [${productNumber}] from broadcast")
            return
        }

        backgroundHandler.post {
            val devicesToUpdate: Set<SharedDeviceInfo> = HashSet(
                config.getDevicesToBond().filter { it.unitId == unitId }
            )

            if (fromOtherApp && devicesToUpdate.isEmpty()) {
                logger.info("ignoring ACTION_DEVICE_REMOVED for unknown device $unitId")
                return@post
            }

            devicesToUpdate.forEach { config.getLocalDeviceDelegate().onDeviceUpdated(it) }

            // callback on main thread
            mainHandler.post { config.onStop(unitId, productNumber, fromOtherApp) }
        }
    }

    private fun handleNewDevice(unitId: Long, productNumber: String, fromOtherApp: Boolean) {
        if (!TextUtils.isEmpty(productNumber) &&
            SharedDeviceReconciler.isProductNumberAllowed(config.getProductNumbers(), productNumber)
        ) {
            config.onStart(unitId, productNumber, fromOtherApp)
            return
        }

        logger.trace("ignoring onNewDeviceAdded for product number [${productNumber}]")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val unitId = intent?.getLongExtra("com.garmin.device.sharing.management.EXTRA_UNIT_ID", -1) ?: return
        if (unitId <= 0) return

        val sourcePackageName = intent.getStringExtra("com.garmin.device.sharing.management.EXTRA_SOURCE_PACKAGE")
        if (intent.action == "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED" &&
            context?.packageName == sourcePackageName
        ) {
            logger.info("dropping $unitId from knownDevices list triggered by [$sourcePackageName]")
            sharedDeviceManager.removeKnownDevice(unitId)
        }

        if (!config.getSupportedTypes().contains(GarminAppPackage.ALL) &&
            config.getSupportedTypes().none { it.packageName == sourcePackageName }
        ) {
            logger.info("ignoring ${intent.action} from unregistered app [$sourcePackageName]")
            return
        }

        if (config.getExcludedTypes().any { it.packageName == sourcePackageName }) {
            logger.info("ignoring ${intent.action} from specifically excluded app [$sourcePackageName]")
            return
        }

        // a product number of 0 or less is passed on as an empty string
        val rawProductNumber = intent.getIntExtra("com.garmin.device.sharing.management.EXTRA_PRODUCT_NUMBER", 0)
        val productNumber = if (rawProductNumber > 0) "$rawProductNumber" else ""

        when (intent.action) {
            "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED" -> {
                logger.info("ACTION_NEW_DEVICE_PAIRED")
                handleNewDevice(unitId, productNumber, sourcePackageName != context?.packageName)
            }

            "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED" -> {
                val lastTime: Long
                synchronized(lastRemovedTimes) {
                    // if the intent is received within a threshold of time, ignore it as a duplicate
                    lastTime = lastRemovedTimes[unitId] ?: 0
                    val now = System.currentTimeMillis()
                    if (lastTime + DUPLICATE_WINDOW_MS > now) {
                        logger.trace("ignoring duplicate broadcast ${intent.action} for [$unitId]")
                        return
                    }
                    lastRemovedTimes.put(unitId, now)
                }

                logger.info("ACTION_DEVICE_REMOVED")
                onDeviceRemoved(unitId, productNumber, sourcePackageName != ownPackageName)
            }
        }
    }

    companion object {
        private val ACTIONS = setOf(
            "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED",
            "com.garmin.device.sharing.management.ACTION_DEVICE_REMOVED"
        )

        const val DUPLICATE_WINDOW_MS = 2_000 // 2s
    }
}
