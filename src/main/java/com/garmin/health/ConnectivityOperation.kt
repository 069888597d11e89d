/*
 * Drives one connect-and-bond attempt for the device identified by connectionId and reports the
 * outcome through a single shared CompletableDeferred. run stores the context and helper, creates
 * a fresh ConnectivityAttempt, registers the bonding broadcast receiver and both listeners, and
 * starts connectDevice. It then waits up to three minutes for the deferred and sends PAIR_START on
 * success. BondingListener and ConnectionListener complete that deferred from callbacks, retrying
 * on an IO scope when allowed. Listeners read the lateinit helper, so callbacks that arrive before
 * run has been called would fail.
 */
package com.garmin.health

import android.bluetooth.BluetoothDevice
import com.garmin.pairing.setup.connection.util.BluetoothBondingBroadcastReceiver
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * A null passkeyPrompt makes any device passkey request fail the operation as unsupported.
 * deviceAddress is only a fallback key for the bond-required check when no product number is
 * known.
 */
class ConnectivityOperation(
    connectionId: String,
    private val deviceAddress: String? = null,
    private val passkeyPrompt: AsyncStringSource? = null,
    private val clock: Clock = Clock.create()
) : AbstractOperation(connectionId) {

    /**
     * Assigned in run; the lazy context and every listener callback depend on it.
     */
    private lateinit var helper: OperationHelper
    /**
     * Context of the current run, shared with the listeners for the attempt count, start time and
     * authenticated flag.
     */
    private var attempt: OperationContext? = null
    /**
     * Set once a passkey was requested without a prompt available; later connectDevice calls then
     * always choose an OS bond.
     */
    private var garminAuthUnsupported = false
    private var progressReporter: ProgressThrottle? = null
    /**
     * Has its own Job, so passkey and retry coroutines are not children of run and are not
     * cancelled by its timeout.
     */
    private val scope = NamedScopeFactory.createNamedScope(
        "ConnectivityOperation", Dispatchers.IO + Job()
    )
    private val context by lazy { helper.appDelegate.context }

    private val bondingListener = BondingListener(connectionId)
    private val connectionListener = ConnectionListener(connectionId)
    private val bondingReceiver = BluetoothBondingBroadcastReceiver(bondingListener)

    /**
     * Single outcome of the operation: the first complete or completeExceptionally wins, and later
     * calls are ignored.
     */
    private var connectionResult = CompletableDeferred<DeviceInfo>()
    interface ConnectivityCallbacks : BluetoothDeviceListener, AuthRegistry.AuthListener

    /**
     * The key switches as soon as the attempt reports authenticated, for example after
     * onDeviceFound.
     */
    override val helperKey: String get() = when {
        attempt?.isAuthenticated() == true -> "CONNECTIVITY_GFDI"
        else -> "CONNECTIVITY_AUTHENTICATION"
    }

    fun getBondingListener(): ConnectivityCallbacks {
        return bondingListener
    }

    private fun cancelPasskey(passkeyFetcher: AsyncStringSource?) {
        try {
            passkeyFetcher!!.reset()
        } catch (t: Throwable) {
            deviceHandle.warn("Failed to cancel passkey prompt: ${t.message}")
        }
    }

    /**
     * A null context or a null callback counts as not authenticated.
     */
    private fun OperationContext?.isAuthenticated(): Boolean = this?.callback?.isAuthenticatedState() == true

    private suspend fun connectDevice(
        ke: OperationContext
    ) {
        // A missing callback counts as zero attempts.
        val attempts = (ke.callback?.getAttemptCount() ?: 0)
        // With a limit of 2, counts 0 and 1 proceed and become attempts 1 and 2. A third entry,
        // with count 2, is not rejected here; only a count of 3 or more fails.
        if (attempts > MAX_CONNECTION_ATTEMPTS) {
            connectionResult.completeExceptionally(
                ConnectivityException(
                    FailureType.CONNECTION,
                    "Max connection attempts exceeded"
                )
            )
            return
        }

        val cnt = attempts + 1
        ke.callback?.setBleAttempts(cnt)
        
        deviceHandle.info("Connect to device. Attempt #$cnt")
        val existing = helper.deviceDelegate.findDevice(ke.connectionId)
        // Reuses an already registered device only when the attempt is authenticated; otherwise it
        // goes on to decide the bonding mode.
        if (existing != null && ke.isAuthenticated()) {
            deviceHandle.debug("Device already connected and authenticated")
            ke.deviceInfo = existing
            connectionResult.complete(existing)
            return
        }
        
        // osBond is true when the app requires a bond for the product number (or the address),
        // when the device is in the bonded list, or after an earlier unsupported passkey request.
        // The run block is evaluated only in that last case, to log before yielding true.
        val osBond = helper.appDelegate.let {
            it.isBondRequired(
                (ke.deviceInfo?.productNumber?.toString() ?: deviceAddress).orEmpty()
            ) || BondBlacklistUtil.isBondedDevice(connectionId, context)
                    || (garminAuthUnsupported && run {
                        deviceHandle.warn("Device previously tried unsupported Acme Auth instead of initiating bond device side.")
                        true
                    })
        }
        // Only logs; the bond state is still reported below.
        if(passkeyPrompt == null && !osBond) {
            deviceHandle.info("Phone won't start OS bond but app doesn't support Acme Auth")
        }
        // This path does not complete connectionResult; the result comes later from the listeners.
        helper.deviceDelegate.connectCandidate(connectionId, osBond, ke.client)
    }

    override suspend fun run(
        ctx: OperationContext,
        helper: OperationHelper,
        progress: (Long, Long) -> Unit
    ) {

        this.attempt = ctx
        this.helper = helper
        this.progressReporter = ProgressThrottle(progress)

        // Set the start time of the ConnectivityAttempt
        ctx.callback = ConnectivityAttempt(clock.now(), ctx.client != null || BondBlacklistUtil.isBondedDevice(connectionId, context))

        // A deferred completed by an earlier run would make await return at once, so a finished
        // one is replaced.
        if (!connectionResult.isActive) {
            connectionResult = CompletableDeferred()
        }

        // Registers before connecting so early bond and connection events are not missed.
        registerReceivers()

        try {
            // 180000 ms is three minutes for the connection, retries and passkey entry; a timeout
            // throws out of run.
            withTimeout(180000L) {
                connectDevice(ctx)
                // Rethrows the ConnectivityException when a listener completes the deferred
                // exceptionally.
                ctx.deviceInfo = connectionResult.await()
                helper.deviceDelegate.sendMessage(connectionId, GfdiSystemEventType.PAIR_START)
            }
        } finally {
            // Runs on success, failure and timeout alike.
            unregisterReceivers()
        }
    }

    private fun registerReceivers() {
        val context = helper.appDelegate.context
        try {
            bondingReceiver.register(context)
        } catch (t: Throwable) {
            // A registration failure is only logged; the operation goes on without bond
            // broadcasts.
            deviceHandle.warn("Failed to register bonding receiver: ${t.message}")
        }

        // Register pairing listener
        helper.deviceDelegate.addListener(connectionListener)

        // Register the passkey observer
        helper.deviceDelegate.getListenerRegistry().register(bondingListener)
    }

    private fun unregisterReceivers() {
        bondingReceiver.unregister(context)

        // Unregister pairing listener
        helper.deviceDelegate.removeListener(connectionListener)

        // Unregister the passkey observer
        helper.deviceDelegate.getListenerRegistry().unregister(bondingListener)
    }

    /**
     * Mutable per-run state stored as ctx.callback and shared by connectDevice, canRetryBonding
     * and the listeners.
     */
    data class ConnectivityAttempt(
        private var startTime: Long = 0L,
        private var isAuthenticated: Boolean = false,
        private var bleAttempts: Int = 0
    ) {
        fun getStartTimeMillis(): Long {
            return startTime
        }

        fun setStartTime(value: Long) {
            startTime = value
        }

        fun isAuthenticatedState(): Boolean {
            return isAuthenticated
        }

        fun setAuthenticated(value: Boolean) {
            isAuthenticated = value
        }

        fun getAttemptCount(): Int {
            return bleAttempts
        }

        fun setBleAttempts(value: Int) {
            bleAttempts = value
        }
    }

    /**
     * The message defaults to the failure type name, so ConnectivityException(FailureType.BOND)
     * has the message "BOND".
     */
    class ConnectivityException(
        val failureType: FailureType,
        message: String? = null,
        cause: Throwable? = null,
        val errorCode : com.garmin.health.FailureType? = null,
    ) : Exception(message ?: failureType.name, cause)

    enum class FailureType {
        CONNECTION,
        BOND,
        UNSUPPORTED_GARMIN_AUTH,
        GARMIN_AUTH
    }

    companion object {
        fun doNothing() { }
        fun noop() { }
        const val ATTEMPT_WINDOW_MS = 60000L
        /**
         * Used by both connectDevice and canRetryBonding.
         */
        private const val MAX_CONNECTION_ATTEMPTS = 2
    }

    /**
     * An inner class, so it reads and completes the outer operation's state.
     */
    inner class BondingListener(private val connectionId: String) : ConnectivityCallbacks {

        /**
         * Holds the latest prompt coroutine so that a repeated request can cancel it.
         */
        private val passkeyJob = AtomicReference<Job?>()
        /**
         * True only while fetchString is waiting; the catch blocks use it to tell whether a prompt
         * is still showing.
         */
        private val passkeyPending = AtomicBoolean(false)

        override fun onDeviceFoundRssi(device: BluetoothDevice, rssi: Int) {
            if (device.address == connectionId) {
                // Advertised with RSSI reports 25 of 100.
                progressReporter?.report(25L, 100L)
            }
        }

        override fun onDeviceFound(device: BluetoothDevice) {
            if (device.address == connectionId) {
                progressReporter?.report(50L, 100L)
                // Found device reports 50 of 100 and marks the attempt authenticated, which
                // switches the helper key.
                attempt?.callback?.setAuthenticated(true)
            }
        }

        override fun onDeviceAuthenticated(
            macAddress: String,
            ediv: ByteArray,
            rand: ByteArray,
            ltk: ByteArray
        ) {
            if (macAddress == connectionId) {
                // Keeps the keys in ctx.client; a later run then starts with authenticated set to
                // true.
                attempt?.client = PairingKeys(
                    ltkValue = ltk, edivValue = ediv, randValue = rand
                )
                progressReporter?.report(50L, 100L)
                attempt?.callback?.setAuthenticated(true)
            }
        }

        /**
         * timeout is passed to withTimeout, so it is treated as milliseconds.
         */
        override fun onPasskeyRequested(macAddress: String, timeout: Int) {
            if (macAddress != connectionId) {
                return
            }

            deviceHandle.info("onPasskeyRequired($macAddress, $timeout)")

            val watcher = helper.deviceDelegate.getListenerRegistry()
            val previousJob = passkeyJob.get()

            // The prompt needs both a passkey source and a listener registry to return the value;
            // otherwise the operation fails as unsupported.
            if (passkeyPrompt != null && watcher != null) {
                passkeyJob.set(
                    scope.launch(Dispatchers.IO) {
                        try {
                            // Ensure a previously submitted passkey prompt is cancelled
                            cancelPasskey(passkeyPrompt)
                            // Cleared before the old job is cancelled, so that job's catch usually
                            // finds the flag false and does not fail the connection.
                            passkeyPending.set(false)

                            try {
                                // The old job is cancelled and joined so two prompts never race to
                                // put a value for the same key.
                                previousJob?.run {
                                    deviceHandle.warn("Cleanup previous PasskeyRequired prompt")
                                    val cause = CancellationException("New PasskeyRequired prompt")
                                    cancel(cause)
                                    join()
                                }
                            } catch (ignored: Throwable) {
                                // A failure while stopping the previous prompt does not stop the new one
                            }

                            withTimeout(timeout.toLong()) {
                                passkeyPending.set(true)
                                val userValue = passkeyPrompt!!.fetchString()
                                passkeyPending.set(false)

                                // Send the passkey back to the watch/device.
                                watcher.putValue(connectionId, userValue)

                            }
                        } catch (e: TimeoutCancellationException) {

                            // A timeout always fails the connection, but the prompt is reset only
                            // if it was still waiting.
                            if (passkeyPending.compareAndSet(true, false)) {
                                cancelPasskey(passkeyPrompt)
                            }

                            connectionResult.completeExceptionally(
                                ConnectivityException(
                                    FailureType.GARMIN_AUTH,
                                    "Timeout waiting for Acme Auth",
                                    errorCode = com.garmin.health.FailureType.AUTHENTICATION_EXCEPTION,
                                    cause = e
                                ),
                            )
                        } catch (e: Exception) {

                            // Other errors fail the connection. A cancellation, such as from a
                            // newer prompt, fails it only while a prompt is pending.
                            val wasPending = passkeyPending.compareAndSet(true, false)
                            if (wasPending) {
                                cancelPasskey(passkeyPrompt)
                            }
                            if (wasPending || e !is CancellationException) {

                                connectionResult.completeExceptionally(
                                    ConnectivityException(
                                        FailureType.GARMIN_AUTH,
                                        "Failed Acme Auth display passkey",
                                        errorCode = com.garmin.health.FailureType.UNKNOWN_ERROR,
                                        cause = e
                                    ),
                                )
                            }
                        }
                    }
                )
            } else {
                // Recorded so that the next connectDevice forces an OS bond.
                garminAuthUnsupported = true
                connectionResult.completeExceptionally(
                    ConnectivityException(
                        FailureType.UNSUPPORTED_GARMIN_AUTH,
                        "Acme Auth passkey requested by device but not supported by app"
                    )
                )
            }

        }

    }

    inner class ConnectionListener(private val connectionId: String) : ConnectionEventCallback {

        override fun handleFailure(details: DisconnectionEvent) {
            details.deviceProfile.macAddress == connectionId
        }

        override fun handleEvent(details: ConnectionEvent) {
            if (details.deviceProfile.macAddress != connectionId) return

            deviceHandle.info(details.toString())
            // Success path: completes the operation with the reported device.
            connectionResult.complete(details.deviceProfile)
        }

        override fun handleDetails(details: ConnectionFailureEvent) {
            if (details.macAddress != connectionId) return

            // Authentication, lost-bond and create-bond failures count as bond failures;
            // everything else counts as a connection failure.
            val failureType = when (details.failureCode) {
                com.garmin.health.FailureType.AUTHENTICATION_EXCEPTION,
                com.garmin.health.FailureType.SYSTEM_BONDING_LOST,
                com.garmin.health.FailureType.CREATE_BOND_FAILURE -> FailureType.BOND

                else -> FailureType.CONNECTION
            }

            deviceHandle.warn(details.toString())

            if (canRetryBonding(details)) {
                scope.launch {
                    // The connection is removed before the retry so that connectDevice starts from
                    // a clean state.
                    helper.deviceDelegate.disconnect(connectionId)

                    // Wait two seconds before retrying
                    delay(1000L.times(2))

                    // Retries with the current context; without one, the failure is reported
                    // instead.
                    attempt?.let {
                        connectDevice(it)
                        return@launch
                    }

                    // Assume we should not continue
                    connectionResult.completeExceptionally(
                        ConnectivityException(
                            failureType,
                            details.toString(),
                            errorCode = details.failureCode
                        )
                    )
                }
            } else {
                connectionResult.completeExceptionally(
                    ConnectivityException(
                        failureType,
                        details.toString(),
                        errorCode = details.failureCode
                    )
                )
            }
        }

        /**
         * Example: a first failure has count 1, which is below 2. With a start of 10000 and a
         * current time of 65000, 65000 is before 70000, so a retry is allowed. After the retry the
         * count is 2, so the next failure is final.
         */
        private fun canRetryBonding(details : ConnectionFailureEvent): Boolean {

            // Immediately bail if Authentication Exception.
            if (com.garmin.health.FailureType.AUTHENTICATION_EXCEPTION == details.failureCode) {
                return false
            }

            val cnt = attempt?.callback?.getAttemptCount() ?: 0
            val start = attempt?.callback?.getStartTimeMillis() ?: 0L

            // Retry while under the attempt limit and within the attempt window.
            return cnt < MAX_CONNECTION_ATTEMPTS && clock.now() < (start + ATTEMPT_WINDOW_MS)
        }
    }



}
