/*
 * Drives Android CompanionDeviceManager association for one Bluetooth address and asks the partner
 * Activity for runtime permissions. Every operation first gets an Activity from the supplied
 * context, then runs inside a per-address ReentrantLock from withDeviceLock, and proceeds only
 * when the device supports companion device setup. pairCompanionDevice checks for an existing
 * association first. It then builds a request filtered to that one address and blocks until
 * startAssociation's callback settles a future on the UI thread. isCompanionDevice reports
 * whether an association exists, while unpairCompanionDevice removes a matching association.
 */
package com.garmin.health

import android.app.Activity
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import com.garmin.health.internal.InitArgs
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Supplier

class CompanionPairing(private val contextSupplier: Supplier<Context>?) : CompanionPairer {
    override fun pairCompanionDevice(macAddress: String, args: InitArgs?): Boolean {
        // A null args gives a null skip flag, which pairCompanionDevice treats as skipping the
        // watch profile.
        return pairCompanionDevice(macAddress, args?.isPartnerAppHandlePermissions)
    }

    fun pairCompanionDevice(macAddress: String, skipWatchProfile: Boolean?): Boolean {
        // isCompanionDevice only reports whether an association already matches the address,
        // ignoring case, so an associated device returns false before any request; it takes and
        // releases the address lock on its own.
        if (isCompanionDevice(macAddress)) {
            LOG.warn("Attempting to pair with companion device already associated.")
            return false
        }
        val activity = getActivity(contextSupplier) ?: return false
        // The lock stays held through associateDevice, which can block for up to 30 seconds.
        // Without a companion manager the block yields null, and the elvis turns that into false.
        return withDeviceLock(macAddress) {
            var deviceFound: Boolean? = null
            if (hasCompanionManager(activity)) {
                val manager = getCompanionManager(activity)
                if (manager == null) {
                    LOG.debug("CompanionDeviceManager could not be retrieved, cancelling pairCompanionDevice address=$macAddress")
                }
                if (manager != null) {
                    deviceFound = associateDevice(
                        manager,
                        macAddress,
                        !(skipWatchProfile ?: true)
                    )
                }
                if (deviceFound == false) {
                    LOG.debug("Failed to associate companion device at address=$macAddress")
                }
            }
            deviceFound
        } ?: false
    }

    /**
     * Marks each permission true when shouldShowRequestPermissionRationale returns false and
     * requests only those permissions. An empty array yields an empty result and no request, and a
     * missing Activity yields null.
     */
    override fun pairAll(permission: Array<String>): Array<Boolean>? {
        val activity: Activity? = getActivity(contextSupplier)
        if (activity != null) {
            val permissionGranular = ArrayList<Boolean>(permission.size)
            permission.forEach { perm ->
                permissionGranular.add(!activity.shouldShowRequestPermissionRationale(perm))
            }
            val permissionsToRequest = ArrayList<String>()
            permission.forEach { perm ->
                if (!activity.shouldShowRequestPermissionRationale(perm)) {
                    permissionsToRequest.add(perm)
                }
            }
            if (permissionsToRequest.isNotEmpty()) {
                LOG.debug("Requesting permissions for " + permissionsToRequest)
                // requestPermissions is asynchronous, so the returned flags describe rationale
                // state at call time, not whether the user granted anything.
                activity.requestPermissions(permissionsToRequest.toTypedArray(), 8675309)
            }
            LOG.info("Results for request permissions call: " + permissionGranular.toList())
            return permissionGranular.toTypedArray()
        }
        return null
    }

    private fun associateDevice(
        manager: CompanionDeviceManager,
        macAddress: String,
        applyWatchProfile: Boolean
    ): Boolean {
        val activity = getActivity(contextSupplier) ?: return false
        val bluetoothFilter = BluetoothDeviceFilter.Builder().setAddress(macAddress).build()
        val pairingRequestBuilder = AssociationRequest.Builder()
            .addDeviceFilter(bluetoothFilter)
            .setSingleDevice(true)
        // The watch profile is applied only from API 31 (Android S) onward, where association
        // requests accept device profiles.
        if (applyWatchProfile && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CompanionProfileConfigurer.setWatchProfile(pairingRequestBuilder)
        }
        val pairingRequest = pairingRequestBuilder.build()
        val pairingResult = SettableFuture.create<Boolean>()
        // CompanionDeviceManager.associate is started on the UI thread while this thread waits on
        // the future below.
        activity.runOnUiThread {
            startAssociation(
                manager,
                pairingRequest,
                activity,
                macAddress,
                pairingResult
            )
        }
        // Waits until onDeviceFound sets true or onFailure sets false. If neither fires within 30
        // seconds, get throws TimeoutException out of pairCompanionDevice, and withDeviceLock's
        // finally still releases the lock.
        return pairingResult[30, TimeUnit.SECONDS]
    }

    /**
     * Returns true when any association string equals the address, ignoring case. It does not
     * remove or change an association, and a missing Activity or manager gives false.
     */
    override fun isCompanionDevice(macAddress: String): Boolean {
        val activity = getActivity(contextSupplier) ?: return false
        return withDeviceLock(macAddress) {
            var isCompanionDevice = false
            if (hasCompanionManager(activity)) {
                val manager = getCompanionManager(activity)
                if (manager == null) {
                    LOG.debug("CompanionDeviceManager could not be retrieved, cancelling check")
                }
                if (manager != null) {
                    isCompanionDevice = manager.associations.any {
                        it.equals(
                            macAddress,
                            ignoreCase = true
                        )
                    }
                }
                if (manager != null && !isCompanionDevice) {
                    LOG.debug("CompanionDeviceManager did not report companion device association matching device=$macAddress")
                }
            }
            isCompanionDevice
        } ?: false
    }

    /**
     * Finds an association whose string matches the address, ignoring case, and disassociates it.
     * Returns true only when one was found and removed.
     */
    override fun unpairCompanionDevice(macAddress: String): Boolean {
        val activity = getActivity(contextSupplier) ?: return false
        return withDeviceLock(macAddress) {
            var deviceAssociation: String? = null
            if (hasCompanionManager(activity)) {
                val manager = getCompanionManager(activity)
                if (manager == null) {
                    LOG.debug("CompanionDeviceManager could not be retrieved, cancelling unpairCompanionDevice address=$macAddress")
                }
                if (manager != null) {
                    deviceAssociation =
                        manager.associations.find { it.toString().equals(macAddress, ignoreCase = true) }
                    if (deviceAssociation != null) {
                        manager.disassociate(deviceAssociation)
                    }
                }
                if (manager != null && deviceAssociation == null) {
                    LOG.debug("CompanionDeviceManager did not report companion device association matching device=$macAddress")
                }
            }
            deviceAssociation != null
        } ?: false
    }

    companion object {
        private val LOG = org.slf4j.LoggerFactory.getLogger(CompanionPairing::class.java)
        private const val NO_FLAGS = 0
        /**
         * Holds one lock per exact address string, created on first use; entries are never
         * removed.
         */
        private val deviceLocks = ConcurrentHashMap<String, ReentrantLock>()

        private fun startAssociation(
            manager: CompanionDeviceManager,
            pairingRequest: AssociationRequest,
            activity: Activity,
            macAddress: String,
            pairingResult: SettableFuture<Boolean>
        ) {
            manager.associate(pairingRequest, object : CompanionDeviceManager.Callback() {
                override fun onDeviceFound(chooserLauncher: IntentSender) {
                    activity.startIntentSenderForResult(
                        chooserLauncher,  /*requestCode=*/
                        0,  /*fillInIntent=*/
                        null,  /*flagsMask=*/
                        NO_FLAGS,  /*flagsValues=*/
                        NO_FLAGS,  /*extraFlags=*/
                        NO_FLAGS
                    )
                    LOG.debug("Found device [$macAddress] through CompanionDeviceManager")
                    // true here means the system chooser was launched, not that the user confirmed
                    // the device; the chooser's result goes to the Activity with request code 0.
                    pairingResult.set(true)
                }

                override fun onFailure(error: CharSequence?) {
                    LOG.error("Attempt to pair CompanionDevice failed: error=$error")
                    pairingResult.set(false)
                }
            }, null)
        }

        /** Runs [operation] while holding the lock reserved for [address]. */
        fun <T> withDeviceLock(
            address: String,
            operation: () -> T
        ): T? {
            // putIfAbsent settles races: if two threads create a lock for a new address at once,
            // the loser adopts the stored lock, so both serialize on the same one.
            var deviceLock = deviceLocks[address]
            if (deviceLock == null) {
                deviceLock = ReentrantLock()
                val oldLock = deviceLocks.putIfAbsent(address, deviceLock)
                if (oldLock != null) {
                    deviceLock = oldLock
                }
            }
            try {
                LOG.debug("Locking device={} companion tasks using {}", address, deviceLock)
                deviceLock.lock()
                return operation.invoke()
            } finally {
                LOG.debug("Unlocking device={} companion tasks using {}", address, deviceLock)
                deviceLock.unlock()
            }
        }

        fun hasCompanionManager(activity: Activity): Boolean {
            return getCompanionManager(activity) != null
        }

        private fun getActivity(contextSupplier: Supplier<Context>?): Activity? {
            val context: Context? = contextSupplier?.get()
            var activity: Activity?
            if (context == null) {
                LOG.debug("Could not register CompanionDevice, partner Activity Context was null")
                activity = null
            } else {
                // A context that is not an Activity throws ClassCastException on the cast, which
                // is caught and turned into null.
                activity = try {
                    context as Activity
                } catch (error: Throwable) {
                    LOG.debug("Partner context could not be cast to Activity")
                    null
                }
            }
            return activity
        }

        private fun getCompanionManager(activity: Activity): CompanionDeviceManager? {
            val pm = activity.packageManager
            // Without the companion device setup feature, or without a PackageManager, no manager
            // is returned and callers skip their work.
            if (pm != null && pm.hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP)) {
                return activity.getSystemService(CompanionDeviceManager::class.java)
            }
            LOG.debug("Failed to retrieve instance of CompanionDeviceManager")
            return null
        }
    }
}
