/*
 * Checks Bluetooth and location prerequisites before scanning, asks the LocationPermissionPrompt
 * to show the prompt that fits the first unmet one, and later interprets the activity result to
 * decide what state the user left things in. resolveStatus is the starting point and resolve wraps
 * it in ResolutionCallback events. After a prompt, the host passes the returned request code to
 * checkPermissionResult or dispatchPermissionResult. The prompt's resource ids serve as request
 * codes that identify which prompt came back. When the specific check for that prompt passes, a
 * full resolveStatus runs again, which can show the next prompt.
 */
package com.garmin.health

/**
 * A helper to show prerequisite status prompts and handle their resolutions.
 *
 */
class PrereqResolver(private val callback: LocationPermissionPrompt) {

    /**
     * Created lazily, so the logger is only obtained on first use; log forwards to it.
     */
    private val logger: Lazy<org.slf4j.Logger> = lazy { org.slf4j.LoggerFactory.getLogger("DISC#PreReqChecker") }
    private val log get() = logger.value

    /**
     * Determine whether there are any issues preventing device scanning and, if so, show requests
     * to the user to resolve them, e.g. by enabling Bluetooth.
     */
    fun resolveStatus(context: ActivityContext): ScanErrorCode? {
        // checkStatus gives null when nothing blocks scanning, which makes this method return null
        // too.
        val status = BluetoothPermissionChecker.checkBluetoothState(log, context.getAndroidContext())
        if (status != null) {
            // Only these four statuses trigger a prompt; any other status still yields its error
            // code, just without a prompt.
            when (status) {
                ResolutionStatus.BLUETOOTH_NOT_ENABLED -> callback.enableBluetooth(context)
                ResolutionStatus.BLUETOOTH_NO_PERMISSION -> callback.showPermissionRationale(context)
                ResolutionStatus.LOCATION_NOT_ENABLED -> callback.enableLocation(context)
                ResolutionStatus.LOCATION_NO_PERMISSION -> callback.requestLocationPermission(context)
                else -> {}
            }
            // The error code is returned even when a prompt was just shown, so callers treat
            // scanning as blocked until the activity result arrives.
            return status.toErrorCode()
        }
        return null
    }

    /**
     * Same as [resolveStatus] but uses the callback instead of returning either
     * [ScanErrorCode] or null.
     */
    fun resolve(context: ActivityContext, callback: ResolutionCallback) {
        // onFailure returns Unit, which is non-null, so onResolved runs only when resolveStatus
        // returned null.
        resolveStatus(context)?.let {
            callback.onFailure(it)
        } ?: callback.onResolved()
    }

    /**
     * Checks for pre-requisites when activity result is received from the user action after these pre-requisites
     * are reported as unfulfilled.
     *
     * @return PermissionResult signifying the new state after enabling pre-requisites or null if the request code
     * is not one of the callback's request codes.
     */
    @Suppress("ComplexMethod")
    fun checkPermissionResult(context: ActivityContext, requestCode: Int): PermissionResult? {
        // Branches compare the request code against the callback's resource ids in order, so if
        // two ids were equal the earlier branch would always win.
        val result = when (requestCode) {
            callback.bluetoothEnableIconRes -> {
                // Bluetooth still off after the enable prompt: showLocationRationale returning
                // true marks the resolution as in progress, and false counts as a rejection.
                if (!BluetoothLocationHelper.isBluetoothEnabled()) {
                    log.error("handleBluetoothEnableResult: BT still not enabled")
                    if (callback.showLocationRationale(context)) {
                        PermissionResult.BLUETOOTH_RESOLVE_IN_PROGRESS
                    } else {
                        PermissionResult.USER_REJECTED_BLUETOOTH_ENABLE
                    }
                } else {
                    // null means this specific check passed; the final line then rechecks all
                    // prerequisites.
                    null
                }
            }
            callback.settingsIconRes -> {
                if (!BluetoothLocationHelper.isBluetoothEnabled()) {
                    log.error("handleBluetoothDeniedResult: BT still not enabled")
                    PermissionResult.USER_REJECTED_BLUETOOTH_ENABLE
                } else {
                    null
                }
            }
            callback.enableLocationIconRes -> {
                if (!BluetoothLocationHelper.isLocationEnabled(context.getAndroidContext())) {
                    log.error("handleLocationEnableResult: Location still not enabled")
                    PermissionResult.USER_REJECTED_LOCATION_ENABLE
                } else {
                    null
                }
            }
            callback.locationPermissionIconRes -> {
                if (!BluetoothLocationHelper.hasLocationPermission(context.getAndroidContext())) {
                    // Permission still missing and no rationale should be shown: the callback may
                    // offer showLocationDisabled, and if it shows, the resolution is still in
                    // progress.
                    if (!BluetoothLocationHelper.shouldShowLocationRationale(context)) {
                        if (callback.showLocationDisabled(context)) {
                            PermissionResult.LOCATION_RESOLVE_IN_PROGRESS
                        } else {
                            PermissionResult.USER_DID_NOT_ENABLE_LOCATION_PERMISSION
                        }
                    } else {
                        // A rationale can still be shown, so the refusal is reported as a plain
                        // rejection without another prompt.
                        log.error("handleLocationPermissionResult: Location permission wasn't enabled")
                        PermissionResult.USER_REJECTED_LOCATION_PERMISSION
                    }
                } else {
                    null
                }
            }
            callback.locationDisabledIconRes -> {
                if (!BluetoothLocationHelper.hasLocationPermission(context.getAndroidContext())) {
                    log.error("handleLocationDeniedResult: Location permission still not enabled")
                    PermissionResult.USER_DID_NOT_ENABLE_LOCATION_PERMISSION
                } else {
                    null
                }
            }
            callback.rationaleIconRes -> {
                if (!BluetoothLocationHelper.hasBluetoothPermissions(context.getAndroidContext())) {
                    // && short-circuits, so showBluetoothPermission is only called when no
                    // Bluetooth rationale should be shown.
                    if (!BluetoothLocationHelper.shouldShowBluetoothRationale(context) && callback.showBluetoothPermission(context)) {
                        PermissionResult.BLUETOOTH_RESOLVE_IN_PROGRESS
                    } else {
                        log.error("handleBluetoothScanPermissionResult: Bluetooth permission wasn't enabled")
                        PermissionResult.USER_REJECTED_BLUETOOTH_PERMISSION
                    }
                } else {
                    null
                }

            }
            callback.bluetoothPermissionIconRes -> {
                if (!BluetoothLocationHelper.hasBluetoothPermissions(context.getAndroidContext())) {
                    log.error("handleBluetoothPermissionDeniedResult: Bluetooth permission still not enabled")
                    PermissionResult.USER_REJECTED_BLUETOOTH_PERMISSION
                } else {
                    null
                }
            }
            else -> {
                // Returns directly and skips the final recheck, so an unrecognized request code
                // never shows a prompt.
                return null
            }
        }
        // When the specific check passed, the full status check runs and its error code, possibly
        // null, is converted; this may show another prompt.
        return result ?: PermissionResult.fromErrorCode(resolveStatus(context))
    }

    /**
     * A wrapper method for [checkPermissionResult]. Dispatches call to [ResolutionCallback.onResolved],
     * [ResolutionCallback.onResult] or [ResolutionCallback.onFailure].
     *
     * @see ResolutionCallback
     *
     * @param context current activity.
     * @param requestCode code received from activity results.
     * @param callback [ResolutionCallback] that handles possible resolution statuses.
     *
     * @return true if the onActivityResult call was handled by this method. Else false.
     */
    fun dispatchPermissionResult(context: ActivityContext, requestCode: Int, callback: ResolutionCallback): Boolean {
        // false is returned only for request codes this resolver does not recognize.
        val result = checkPermissionResult(context, requestCode) ?: return false
        if (result == PermissionResult.RESOLVED) {
            callback.onResolved()
        } else if (result.hasErrorCode()) {
            // The !! relies on hasErrorCode being true only when getErrorCode is non-null.
            callback.onFailure(result.getErrorCode()!!)
        } else {
            callback.onResult(result)
        }
        return true
    }

    /**
     * A callback interface containing the events from user interaction that happen during prerequisites checking
     * flow.
     */
    interface ResolutionCallback {
        /**
         * Triggered when user successfully enabled all prerequisites
         */
        fun onResolved()

        /**
         * Triggered with the new state when the prerequisites are not all resolved yet
         */
        fun onResult(result: PermissionResult)

        /**
         * Triggered when non-user interaction related problems occur during checking for prerequisites.
         * Does nothing by default.
         */
        fun onFailure(failure: ScanErrorCode) {
        }
    }
}
