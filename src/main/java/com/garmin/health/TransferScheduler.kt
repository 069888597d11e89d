/*
 * Coordinates transfer batches through a replaceable Monitor gate that coroutines suspend on, a
 * current batch guarded by lock, a shared progress value and a record of the priority the device
 * last rejected as busy. startBatch and cancelCurrent open the gate and reset progress.
 * onTransferResult records busy or blocking failures, which shouldDelay and checkRejectedPriority
 * then read. isCheckIntervalElapsed closes the gate and limits checks to one per configured
 * interval, measured with the helper's clock.
 */
package com.garmin.health

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import org.slf4j.Logger

class TransferScheduler(private val helper: PlatformConfig, private val logger: Logger) {

    private val lock = Any()
    private var gate = AtomicReference(createGate())

    private val progress = AtomicReference(.0f)
    private var lastCheckTime = AtomicLong()
    private val lastRejectedPriority = AtomicInteger(NONE)
    private val priorityRejected = AtomicBoolean(false)

    private var currentBatch: TransferPriority? = null

    companion object {
        const val NONE = -1
    }

    fun startBatch(batch: TransferPriority) {
        // getAndSet installs a fresh gate and opens the one it replaces, so coroutines waiting on
        // the old gate are not left on an object nothing references.
        gate.getAndSet(createGate()).complete(Unit)
        progress.set(.0f)
        synchronized(lock) {
            currentBatch = batch
        }
    }

    suspend fun waitForGate() {
        gate.get().run()
    }

    /**
     * Never delays while a batch is active. Otherwise a priority at or below the recorded one is
     * delayed, and a higher one clears the record. For example, with 3 recorded, priority 5 clears
     * it and returns false, while priority 3 returns true.
     */
    fun shouldDelay(priority: Int): Boolean {
        if (isTransferring()) {
            return false
        }
        val ts = lastRejectedPriority.get()
        when {
            ((ts ?: -1) > -1 ) -> {
                return if (priority > ts) {
                    resetRejectedPriority()
                    false
                } else {
                    true
                }
            }
            else -> return false
        }
    }

    fun onTransferResult(transferType: TransferPriority, hk1: TransferFailureException?) {
        if (hk1?.failure == TransferErrorCode.DEVICE_IS_BUSY) {
            val value = transferType.delay
            // The stored value is the transfer type's delay, so every priority compared
            // against it must be on that scale.
            lastRejectedPriority.set(value)
            logger.warn("Device currently busy. Transfers at or below $transferType($value) will be delayed")
        }
        hk1?.failure?.also {
            // A blocking failure sets the flag that keeps checkRejectedPriority true even when no
            // priority is recorded.
            if (it.isBlocking()) {
                priorityRejected.set(true)
            }
        }
    }

    fun checkRejectedPriority(integer: Int?): Boolean {
        val it = lastRejectedPriority.get()
        // The return uses the value read before the reset. With 4 recorded, an argument of 2
        // clears the record but still returns true.
        if ((integer == null || integer < it)) {
            resetRejectedPriority()
            logger.info("Clearing lastRejectedPriority since $integer was lower")
        }
        return ((it > -1) || priorityRejected.get())
    }

    fun updateCurrentTransfer(current: TransferPriority, next: TransferPriority) {
        synchronized(lock) {
            currentBatch?. let {
                // The batch moves to current only when current is not equivalent to the active
                // batch but is equivalent to next.
                if (!helper.getEquivalentPriorities(it).contains(current)
                    && helper.getEquivalentPriorities(next).contains(current)
                ) {
                    currentBatch = current
                }
            }
        }
    }

    fun getUserInitiatedTransfer(): TransferPriority? {
        synchronized(lock) {
            // Yields the batch only when it is USER_INITIATED_GENERAL, otherwise null.
            return currentBatch.takeIf { it == TransferPriority.USER_INITIATED_GENERAL }
        }
    }

    fun cancelCurrent(): Boolean {
        // Opens the existing gate without replacing it. The return value tells whether a batch was
        // actually active.
        gate.get().complete(Unit)
        progress.set(.0f)
        synchronized(lock) {
            val t = this.currentBatch
            if (t == null) {
                return false
            }
            this.currentBatch = null
            return true
        }
    }

    fun getCurrentBatch(): TransferPriority? {
        synchronized(lock) {
            return currentBatch
        }
    }

    /**
     * Returns the live reference, so callers read and write the shared progress directly.
     */
    fun getProgress(): AtomicReference<Float> {
        return progress
    }

    fun getLastRejectedPriority(): AtomicInteger {
        return lastRejectedPriority
    }

    fun getLock(): Any {
        return lock
    }

    fun isTransferring(): Boolean {
        synchronized(lock) {
            return currentBatch != null
        }
    }

    private fun createGate(): Monitor<Unit> {
        return Monitor(helper.gateTimeout(), helper.clock())
    }

    fun resetRejectedPriority() {
        lastRejectedPriority.set(NONE)
        priorityRejected.set(false)
    }

    /**
     * Zeroing the timestamp lets the next isCheckIntervalElapsed call pass as soon as the clock
     * reads at least the helper's connectTimeoutMs.
     */
    fun resetLastCheck() {
        lastCheckTime.set(0)
    }

    /**
     * A file starting counts as batch activity: it pushes back the gate's timeout.
     */
    fun tick() {
        gate.get().touch()
    }

    /**
     * A file reaching a terminal state counts as batch activity too.
     */
    fun onFileCompleted() {
        gate.get().touch()
    }

    fun releaseGate() {
        gate.get().cancel()
    }

    fun isCheckIntervalElapsed(): Boolean {
        // The gate is closed on every call, even when the interval has not elapsed.
        releaseGate()
        val it = helper.clock().now()
        val value = it - lastCheckTime.get()
        // With an interval of 1000 and a last check at 5000, a time of 5600 gives false, and 6000
        // gives true and stores 6000.
        return if ((value >= helper.connectTimeoutMs())) {
            lastCheckTime.set(it)
            true
        } else {
            false
        }
    }
}
