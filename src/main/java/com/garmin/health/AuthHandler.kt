/*
 * Runs the authentication exchange for one connection. It answers incoming authentication messages
 * through each request's responder, sends its own requests over the messenger, and reports the
 * outcome through one CompletableDeferred of AuthResult. The keys build on each other: a passkey
 * chosen in the passkey-mode handler yields a short-term key, which is needed to accept a
 * long-term key from the peer. That long-term key, or one restored from the KeyValueStore, is
 * needed to derive the session key, which the verification and secure-session handlers require. A
 * monitor coroutine fails the result when no activity refresh happens within the current timeout.
 */
package com.garmin.health

import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal class AuthHandler(
    private val connectionId: String,
    private val messenger: GfdiMessageChannel,
    private val authDelegate: KeyValueStore,
    scope: CoroutineScope? = null
) : GfdiAuthenticator, GfdiRequestListener {

    /**
     * Set only by calculateShortTermKey after the peer's confirm value matches;
     * handleLtkDistribution refuses a long-term key while this is null.
     */
    private var shortTermKey: ByteArray? = null
    /**
     * Filled either from the KeyValueStore at negotiation start or by handleLtkDistribution, and
     * required by handleSessionKeyDiversifier.
     */
    private var longTermKey: ByteArray? = null
    /**
     * Assigned together with longTermKey and rand, from the same source each time.
     */
    private var ediv: ByteArray? = null
    private var rand: ByteArray? = null
    /**
     * Derived in handleSessionKeyDiversifier; the verification and secure-session handlers and
     * stop all use it.
     */
    private var sessionKey: ByteArray? = null
    /**
     * Read and written only inside synchronized(lock), together with timeoutMs, so that
     * monitorAuthStatus sees a consistent pair.
     */
    private var lastActivityTime: Long = 0

    private val logger = org.slf4j.LoggerFactory.getLogger(LogFormatter.format("AuthManager", this, connectionId))

    /**
     * Without a supplied scope, a named scope is created; the CoroutineScope factory adds a Job to
     * it, so resultDeferred below gets a parent.
     */
    private val coroutineScope = scope ?: CoroutineScope(CoroutineName("AuthManager"))

    /**
     * Makes setPasskey start key generation once; restartAuth clears it so that a later passkey
     * can try again.
     */
    private val keyGenerationStarted = AtomicBoolean(false)

    /**
     * An empty array used only as the monitor object for the timing fields.
     */
    private val lock = ByteArray(0)
    /**
     * Starts at 30000 ms; visible passkey mode sets it to 30 * 1000 ms, and out-of-band mode and
     * restartAuth set it back to the default.
     */
    private var timeoutMs: Long = DEFAULT_TIMEOUT_MS

    /**
     * A child of the scope's Job when one exists, so cancelling the scope in remove also cancels
     * this result. The first complete or completeExceptionally wins, and later calls have no
     * effect.
     */
    private val resultDeferred = CompletableDeferred<AuthResult>(coroutineScope.coroutineContext[Job])

    /**
     * Passes this handler to the messenger once for each of the seven types that onMessageReceived
     * dispatches below.
     */
    init {
        // Register for the authentication message types
        messenger.sendMessage(5101, this)
        messenger.sendMessage(5103, this)
        messenger.sendMessage(5107, this)
        messenger.sendMessage(5108, this)
        messenger.sendMessage(5109, this)
        messenger.sendMessage(5111, this)
        messenger.sendMessage(5112, this)
    }

    /**
     * Routes by type to one handler. Any type not listed makes error() throw an
     * IllegalStateException on the caller's thread.
     */
    override fun onMessageReceived(type: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        when (type) {
            5101 -> handleAuthNegotiationStart(payload, responder)
            5103 -> handlePasskeyMode(payload, responder)
            5111 -> handleSecureSession(payload, responder)
            5107 -> handleLtkDistribution(payload, responder)
            5108 -> handleSessionKeyDiversifier(
                payload,
                responder
            )

            5109 -> handleSessionKeyVerification(
                payload,
                responder
            )

            5112 -> handleOutOfBandPasskey(payload, responder)

            else -> error("Unexpected message type: $type")
        }
    }

    override fun getIds(): Set<Int> = emptySet()

    override fun observeStates(): CompletableDeferred<AuthResult> {
        return resultDeferred
    }

    /**
     * Ignores its argument and cancels the whole scope, which stops the monitor and any pending
     * key-generation coroutines.
     */
    override fun remove(connectionId: String) {
        coroutineScope.cancel("AuthManager closed")
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
    }

    /*****************************/
    /*    Message Handlers                   */
    /*****************************/

    /**
     * Handles the authentication start request.
     *
     *
     * Parses the incoming message to read the algorithm flags.
     * Determines if a Long-Term Key (LTK) is stored for this connection and
     * resets the activity timestamp. Sends the response through the given responder.
     */
    private fun handleAuthNegotiationStart(payload: ByteArray, responder: GfdiRequestResponder) {
        // The algorithm flags are read from bytes 1 to 4, so fewer than 5 bytes are rejected
        // before any state changes.
        if (payload.size < 5) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }
        synchronized(lock) {
            lastActivityTime = SystemClock.elapsedRealtime()
        }
        // The monitor is started only after the activity time is set, so its first elapsed value
        // is near zero rather than measured from 0.
        coroutineScope.launch {
            monitorAuthStatus()
        }

        val algorithms: Long = payload.readUnsignedInt(1)
        val byteArrayOutputStream = ByteArrayOutputStream()
        val supportedAlgorithms = AuthCrypto.supportedAlgorithms()
        // The reply's first byte is 1 only when the peer's flags share no bit with ours. For
        // example, peer 0b0110 and local 0b0010 give 0b0010, so 0 is written. Negotiation
        // continues either way.
        if ((algorithms and supportedAlgorithms) == 0L) {
            byteArrayOutputStream.write(1)
        } else {
            byteArrayOutputStream.write(0)
        }

        // See if we have an LTK stored for this connection.
        val storedLtk = authDelegate.getBytes(connectionId)
        val storedEdiv = authDelegate.getHeader(connectionId)
        val storedRand = authDelegate.getData(connectionId)
        // A stored key counts only when all three parts are present; otherwise the reply says none
        // is stored and the fields stay as they were.
        if (storedLtk == null || storedEdiv == null || storedRand == null) {
            byteArrayOutputStream.writeUnsignedByte(0)
        } else {
            longTermKey = storedLtk
            ediv = storedEdiv
            rand = storedRand
            byteArrayOutputStream.writeUnsignedByte(1)
        }

        // Together with the two status bytes, this completes the reply, which is sent before the
        // reconnect request below.
        byteArrayOutputStream.writeInt(supportedAlgorithms)
        val reply = byteArrayOutputStream.toByteArray()
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, reply)

        // Re-tests the stored values rather than the fields, so a long-term key from an earlier
        // distribution does not trigger a reconnect.
        if (storedLtk != null && storedEdiv != null && storedRand != null) {
            val reconnectStream = ByteArrayOutputStream()
            // The reconnect request body is the stored ediv followed by the stored rand, in that
            // order.
            reconnectStream.write(storedEdiv)
            reconnectStream.write(storedRand)

            coroutineScope.launch {
                try {
                    val response = messenger.writeBytes(
                        5102,
                        reconnectStream.toByteArray()
                    )
                    val firstByte = response.firstOrNull()
                    // An empty response is logged as -1. The status is only logged and does not
                    // affect the result.
                    val status = firstByte ?: (-1).toByte()
                    logger.info("LTK Reconnect response: $status")
                } catch (ex: Exception) {
                    // A send failure fails the whole authentication result, not just this request.
                    observeStates().completeExceptionally(
                        ChainedException(
                            "Failed to send LTK Reconnect request",
                            ex
                        )
                    )
                }
            }
        }
    }

    private fun handleLtkDistribution(payload: ByteArray, responder: GfdiRequestResponder) {
        // Byte 0 is skipped and the next 32 bytes are processed, hence the minimum of 33.
        if (payload.size < 33) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
        } else {
            val stk = shortTermKey
            if (stk == null) {
                logger.warn("Received LTK distribution with no short term key")
                // A missing short-term key is reported in the reply's status byte as 1 while the
                // message itself is still acknowledged; no state changes.
                responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(1))
            } else {
                val decrypted = Xxtea.encryptRange(payload, 1, 32, stk, false)!!
                // The processed block holds the key in bytes 0 to 15, ediv in 16 to 17 and rand in
                // 18 to 25. Bytes 26 to 31 are not used.
                val receivedLtk = decrypted.copyOfRange(0, 16)
                val receivedEdiv = decrypted.copyOfRange(16, 18)
                val receivedRand = decrypted.copyOfRange(18, 26)
                // Persisted before the fields are set, so a later negotiation start on this
                // connection finds the same triple and sends a reconnect request.
                authDelegate.putKeyedBytes(connectionId, receivedLtk, receivedEdiv, receivedRand)
                longTermKey = receivedLtk
                ediv = receivedEdiv
                rand = receivedRand
                responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(0))
            }
        }
    }

    private fun handleSecureSession(payload: ByteArray, responder: GfdiRequestResponder) {
        // Payloads under 16 bytes get a length error, but a missing session key gets no reply at
        // all and leaves the result pending.
        if (payload.size < 16) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }

        val key = sessionKey
        if (key == null) {
            logger.warn("Received Secure Session with no session key")
            return
        }

        val decrypted = Xxtea.encryptRange(payload, 0, 16, key, false)!!
        // Bytes 8 to 11 of the processed block are kept as the peer's nonce and returned in the
        // AuthResult.
        val peerNonce = decrypted.copyOfRange(8, 12)
        // Reply layout: byte 0 echoes the peer's byte 0, bytes 1 to 7 stay zero, bytes 8 to 11
        // hold a fresh seed and bytes 12 to 15 hold random bytes.
        val reply = ByteArray(16)
        reply[0] = decrypted[0]

        val random = RANDOM
        val seed = random.generateSeed(4)!!
        seed.copyInto(reply, 8, 0, 4)

        val nonce = ByteArray(4)
        random.nextBytes(nonce)
        nonce.copyInto(reply, 12, 0, 4)

        val encryptedReply = Xxtea.decrypt(reply, key, false)!!
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, encryptedReply)

        // Carries the local seed but not the local nonce written at bytes 12 to 15. This success
        // ends the monitor loop, because await returns.
        val result = AuthResult(key, peerNonce, seed)
        observeStates().complete(result)
    }

    override fun stop() {
        // Completes with whatever session key exists, possibly null. This has no effect if the
        // result is already done.
        val result = AuthResult(sessionKey, null, null)
        observeStates().complete(result)
    }

    /**
     * Handles a session key diversifier message.
     *
     * Derives the session key from the long-term key, a locally generated
     * diversifier and the received one, and acknowledges with the local diversifier.
     */
    private fun handleSessionKeyDiversifier(payload: ByteArray, responder: GfdiRequestResponder) {
        // Only the first 8 bytes are used as the peer's diversifier; any extra bytes are ignored.
        if (payload.size < 8) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }

        val ltk = longTermKey
        if (ltk == null) {
            logger.warn("Received session key diversifier with no long term key")
            responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(1))
        } else {
            val randomBytes = AuthCrypto.randomBytes()!!
            // Only bytes 8 to 15 of the generated random block become the local diversifier.
            val masterDiversifier = randomBytes.copyOfRange(8, 16)
            val slaveDiversifier = payload.copyOfRange(0, 8)
            sessionKey = AuthCrypto.deriveSessionKey(ltk, masterDiversifier, slaveDiversifier)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // The reply is 9 bytes: status 0 followed by the 8-byte local diversifier, so the peer
            // can derive the same key.
            byteArrayOutputStream.write(0)
            byteArrayOutputStream.write(masterDiversifier)
            val reply = byteArrayOutputStream.toByteArray()
            responder.launchAndRespond(coroutineScope, AckStatus.ACK, reply)
        }
    }

    /**
     * Handles the session key verification request.
     *
     * Checks whether a session key has been established; without one it answers
     * with an error status. Otherwise it decrypts the payload and answers whether
     * it matches the session key.
     */
    private fun handleSessionKeyVerification(payload: ByteArray, responder: GfdiRequestResponder) {
        // Byte 0 is skipped and 24 bytes are processed, so at least 25 bytes are needed.
        if (payload.size < 25) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }

        val key = sessionKey
        if (key == null) {
            logger.warn("Receive session key verification with no session key")
            responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(1))
        } else {
            val decrypted = Xxtea.encryptRange(payload, 1, 24, key, false)!!
            // Only the first 16 processed bytes are compared with the session key. Status 0 means
            // a match, 2 a mismatch and 1 no key yet.
            if (Arrays.equals(key, decrypted.copyOfRange(0, 16))) {
                responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(0))
            } else {
                responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(2))
            }
        }
    }

    /**
     * Handles a passkey mode request message.
     *
     * Parses the incoming message to determine the requested mode and sends
     * an appropriate response. If the mode is unsupported, it completes the
     * observation with an exception.
     */
    private fun handlePasskeyMode(payload: ByteArray, responder: GfdiRequestResponder) {
        // The mode sits at byte 5, so 6 bytes are the minimum. Because of this early return, the
        // later size check always passes.
        if (payload.size < 6) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }
        payload.readUnsignedInt(1)
        val mode = if (payload.size >= 6) payload.readUnsignedByte(5) else 0
        // Only modes 0, 1 and 2 are handled. Any other value is echoed as 255 in the reply and
        // then fails the result.
        val unsupported = mode < 0 || mode > 2

        val byteArrayOutputStream = ByteArrayOutputStream()
        // The reply is always acknowledged with status 0 first, even for an unsupported mode, and
        // only then is the failure reported.
        byteArrayOutputStream.writeUnsignedByte(0)
        byteArrayOutputStream.writeUnsignedByte(if (unsupported) 255 else mode)

        val reply = byteArrayOutputStream.toByteArray()
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, reply)

        if (unsupported) {
            // Unsupported mode requested
            observeStates().completeExceptionally(
                ChainedException(
                    "Authentication failed: Unsupported passkey mode ($mode)"
                )
            )
        } else {
            when (mode) {
                0 -> { // Visible mode
                    logger.debug("Visible mode requested! Waiting for user to enter passkey...")
                    // Refreshes the activity time and sets the timeout to 30 * 1000 = 30000 ms
                    // under the lock, then hands that same value to the store with the sink.
                    val timeout = synchronized(lock) {
                        lastActivityTime = SystemClock.elapsedRealtime()
                        timeoutMs = (PASSKEY_TIMEOUT_S * 1000).toLong()
                        timeoutMs
                    }
                    authDelegate.putRecord(
                        connectionId,
                        timeout.toInt(),
                        object : PasskeyKeySink {
                            override fun setKey(passkey: ByteArray) {
                                setPasskey(passkey)
                            }
                        }
                    )
                }

                1 -> { // No passkey mode
                    // Mode 1 waits for no input and starts key generation at once with the fixed
                    // 16-byte passkey.
                    setPasskey(ZERO_PASSKEY)
                }

                2 -> { // Out-of-band mode
                    logger.warn("Out-of-band passkey mode requested! Waiting for the OOB passkey...")
                    synchronized(lock) {
                        lastActivityTime = SystemClock.elapsedRealtime()
                        timeoutMs = DEFAULT_TIMEOUT_MS
                    }

                    // Unlike visible mode, no timeout is given to the store. The default timeout,
                    // already reset above, governs the monitor.
                    authDelegate.putRecord(
                        connectionId,
                        object : PasskeyKeySink {
                            override fun setKey(passkey: ByteArray) {
                                logger.debug("Out-of-band mode requested! OOB passkey available, proceeding...")
                                setPasskey(passkey)
                            }
                        }
                    )
                }

                else -> error("Unhandled passkey mode")
            }
        }
    }

    /**
     * Handles the passkey that a device in out-of-band mode sends while authentication runs: it is
     * acknowledged and handed to the store, which passes it to the passkey request that
     * handlePasskeyMode leaves waiting, or keeps it until that request comes.
     */
    private fun handleOutOfBandPasskey(payload: ByteArray, responder: GfdiRequestResponder) {
        // Only the first 16 bytes are stored; longer payloads are truncated, and the
        // acknowledgment is sent before storing.
        if (payload.size < 16) {
            responder.launchAndRespond(coroutineScope, AckStatus.LENGTH_ERROR)
            return
        }
        responder.launchAndRespond(coroutineScope, AckStatus.ACK, byteArrayOf(0))
        authDelegate.putBytes(connectionId, payload.copyOfRange(0, 16))
    }

    private fun setPasskey(passkey: ByteArray) {
        // Visible, no-passkey and out-of-band paths all end here, so only the first passkey after
        // a start or restart is used and later ones are logged and dropped.
        if (keyGenerationStarted.getAndSet(true)) {
            logger.warn("Key generation already started")
            return
        }

        require(passkey.size == 16) { "16-byte passkey required" }
        // Runs on the scope so that the suspending requests do not block the caller. A
        // ChainedException from any step fails the result.
        coroutineScope.launch {
            try {
                calculateShortTermKey(passkey)
            } catch (ex: ChainedException) {
                observeStates().completeExceptionally(ex)
            }
        }
    }

    /**
     * Called when the peer rejects our random value. It refreshes the timing and allows a new
     * passkey before asking the peer to start again.
     */
    private suspend fun restartAuth() {
        synchronized(lock) {
            lastActivityTime = SystemClock.elapsedRealtime()
            timeoutMs = DEFAULT_TIMEOUT_MS
        }
        keyGenerationStarted.set(false)

        val bytes = try {
            val stream = ByteArrayOutputStream()
            // Sends a status byte of 0 followed by our supported algorithm flags, matching the
            // tail of the negotiation-start reply.
            stream.writeUnsignedByte(0)
            stream.writeInt(AuthCrypto.supportedAlgorithms())
            messenger.writeBytes(5101, stream.toByteArray())
        } catch (ex: Exception) {
            observeStates().completeExceptionally(
                ChainedException("Failed to restart authentication", ex)
            )
            return
        }

        val status = bytes.firstOrNull()
        // An empty response counts as a failure, because Byte.MAX_VALUE is not 0; any non-zero
        // status fails the result as well.
        if ((status ?: Byte.MAX_VALUE) != 0.toByte()) {
            observeStates().completeExceptionally(ChainedException("No common algorithms"))
        }
    }

    /**
     * Loops until the result is done. For example, with the activity time at 1000, a timeout of
     * 30000 and now at 5000, it waits up to 26000 ms; if activity is refreshed meanwhile, the next
     * pass waits again from the new time.
     */
    private suspend fun monitorAuthStatus() {
        while (observeStates().isActive) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            var elapsed = 0L
            var timeout = 0L
            synchronized(lock) {
                elapsed = elapsedRealtime - lastActivityTime
                timeout = timeoutMs
            }
            // Once the elapsed time passes the limit read under the lock, the result fails and the
            // loop exits.
            if (elapsed > timeout) {
                observeStates().completeExceptionally(
                    ChainedException("Authentication failed: Timeout")
                )
                break
            }
            try {
                // A null return means the wait ran out without completion, so the loop goes round
                // and checks the elapsed time again.
                val result = withTimeoutOrNull(timeout - elapsed) {
                    observeStates().await()
                }
                if (result != null) break
            } catch (e: Exception) {
                logger.error("Exampleco Auth failed")
            }
        }
    }

    private suspend fun requestSlaveStkConfirm(confirm: ByteArray): ByteArray {
        val bytes = try {
            messenger.writeBytes(
                5104, confirm
            )
        } catch (ex: Exception) {
            throw ChainedException("Failed to send STK Confirm request", ex)
        }

        // A missing first byte counts as status 255, so an empty response fails here rather than
        // in the length check.
        val status = bytes.firstOrNull()?.toInt() ?: 255
        if (status != 0) {
            throw ChainedException("STK Confirm failed; status = $status")
        }
        // A valid response is status 0 plus 16 bytes, at least 17 in all; bytes 1 to 16 are
        // returned.
        if (bytes.size < 17) {
            throw ChainedException(
                "Received STK Confirm response with invalid length: " + bytes.size
            )
        }
        return bytes.copyOfRange(1, 17)
    }

    private suspend fun requestSlaveRand(masterRand: ByteArray): ByteArray? {
        val bytes = try {
            messenger.writeBytes(
                5105, masterRand
            )
        } catch (ex: IOException) {
            throw ChainedException("Failed to send STK Rand Number request", ex)
        } catch (ex: RequestFailedException) {
            throw ChainedException("Failed to send STK Rand Number request", ex)
        }

        // Status 2 returns null, which makes calculateShortTermKey restart authentication rather
        // than fail; status 1 and others throw.
        val requestStatus = bytes.readUnsignedByte(0)
        if (requestStatus == 2) {
            logger.warn("Confirm value failed. Restarting auth")
            return null
        }

        if (requestStatus != 0) {
            val str = when (requestStatus) {
                1 -> "Auth not started"
                else -> "Unknown status ($requestStatus)"
            }
            throw ChainedException("STK Rand Number failed: $str")
        }
        if (bytes.size < 17) {
            throw ChainedException(
                "Received STK Rand Number response with invalid length: " + bytes.size
            )
        }

        return bytes.copyOfRange(1, 17)
    }

    /**
     * Order matters: the peer's confirm value is requested before our random value is revealed,
     * and only the random value then lets its confirm be checked.
     */
    private suspend fun calculateShortTermKey(passkey: ByteArray) {
        val masterRand = AuthCrypto.randomBytes()
        val masterConfirm = AuthCrypto.calculateConfirm(passkey, masterRand, connectionId)!!

        val slaveConfirm = requestSlaveStkConfirm(masterConfirm)
        val slaveRand = requestSlaveRand(masterRand!!)

        if (slaveRand == null) {
            // Incorrect passkey/confirm value failed. Restart auth process
            restartAuth()
            return
        }

        // Recomputes the peer's confirm from its random value with the same passkey and connection
        // id; a mismatch tells the peer status 1 and then fails.
        val expectedConfirm = AuthCrypto.calculateConfirm(passkey, slaveRand, connectionId)
        if (!Arrays.equals(slaveConfirm, expectedConfirm)) {
            try {
                messenger.writeBytes(5106, byteArrayOf(1))
            } catch (ex: Exception) {
                logger.warn("Failed to send STK Begin Generation", ex)
            }
            throw ChainedException("Slave confirm did not match")
        }

        // Set before status 0 is sent, so a long-term key distribution arriving after the peer
        // sees that status finds the key in place.
        shortTermKey = AuthCrypto.deriveShortTermKey(passkey, masterRand, slaveRand)
        try {
            messenger.writeBytes(5106, byteArrayOf(0))
        } catch (ex: Exception) {
            throw ChainedException(
                "Failed to send STK Being Generation", ex
            )
        }
    }

    companion object {
        /**
         * Used at start, in out-of-band mode and on restart; visible mode uses PASSKEY_TIMEOUT_S *
         * 1000, which gives the same 30000 ms.
         */
        private const val DEFAULT_TIMEOUT_MS = 30000L

        private const val PASSKEY_TIMEOUT_S = 30

        private val ZERO_PASSKEY = ByteArray(16)

        /**
         * One shared generator supplies the seed and nonce for every secure-session reply.
         */
        private val RANDOM: SecureRandom = SecureRandom()
    }
}
