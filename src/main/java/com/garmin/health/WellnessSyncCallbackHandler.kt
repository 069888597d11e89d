/*
 * Routes batch-transfer progress and completion events to the WellnessSyncListener objects registered for
 * each device address. Constructing the handler subscribes it to the CoreTransferHelper instance,
 * and callers attach listeners through addListener. onCompleted turns each
 * OperationStatus into start, success or failure notifications, which fan out to every listener
 * for that address. Each notification runs in a coroutine on an IO scope, and the notify helpers
 * wait for every listener before returning. A disconnect calls onSuccess on that device's
 * listeners and then empties its list, so listeners must register again for the next connection.
 */
package com.garmin.health

import com.garmin.health.bluetooth.FailureCode
import com.garmin.health.sync.SyncException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

internal class WellnessSyncCallbackHandler : BatchTransferListener,
    DeviceConnectionStateListener {
    override fun onStatusEvent(progress: FileTransferProgress) {
        super.onStatusEvent(progress)
    }

    override fun onDataEvent(transfer: FileTransfer) {
        super.onDataEvent(transfer)
    }

    /**
     * Keys are device addresses; events find their key through their device's modelName, so that
     * value must equal the address passed to addListener. Copy-on-write lists let a listener be
     * added while another thread iterates a snapshot.
     */
    private val listenersByAddress: MutableMap<String?, CopyOnWriteArrayList<WellnessSyncListener>> =
        Collections.synchronizedMap(LinkedHashMap<String?, CopyOnWriteArrayList<WellnessSyncListener>>())

    /**
     * Every callback runs on Dispatchers.IO rather than on the thread that delivers the event.
     */
    private val scope = CoroutineScope(
        CoroutineName("DeviceSyncReceiver") + Dispatchers.IO + SupervisorJob() +
            CoroutineExceptionHandler { _, e -> logger.error("Error occurred processing sync callback", e) }
    )

    init {
        // Registering here means every new instance subscribes itself as soon as it is built.
        CoreTransferHelper.getInstance().addListener(this)
    }

    override fun onStateChanged(progress: BatchProgress) {
        val pair = progress.device
        val percent = progress.percent
        val value: Collection<WellnessSyncListener>? = listenersByAddress[pair.modelName]
        if (value != null) {
            val iterator = value.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                // Each listener gets its own coroutine, so onProgress calls are not ordered
                // relative to each other or to completion callbacks.
                scope.launch {
                    it.onProgress(percent)
                }
            }
        }
    }

    override fun onCompleted(batch: BatchTransfer) {
        // onCompleted returns at once. Inside this coroutine the branches run in sequence, and
        // each notify call waits for all of its listeners.
        scope.launch {
            when (batch.status) {
                OperationStatus.STARTED -> {
                    notifySyncStarted(batch)
                }

                OperationStatus.SUCCESS -> {
                    notifySyncSuccess(batch)
                }

                OperationStatus.FAILURE -> {
                    notifySyncFailed(batch)
                }

                OperationStatus.REJECTED -> {
                    logger.warn("SyncTesting: REJECTED status...")
                    // Go through the started and failed callbacks
                    notifySyncStarted(batch)
                    notifySyncFailed(batch)
                }

                OperationStatus.INTERRUPTED -> {
                    notifySyncFailed(batch)
                }

                OperationStatus.NO_ITEMS -> {
                    logger.warn("SyncTesting: NO_ITEMS status...")
                    // Handled by calling both the started and success callbacks
                    notifySyncStarted(batch)
                    notifySyncSuccess(batch)
                }
            }
        }
    }

    /**
     * Registers [listener] to receive sync callbacks for the device associated with [deviceAddress]
     * @param listener Sync listener
     */
    fun addListener(deviceAddress: String, listener: WellnessSyncListener): Boolean {
        logger.debug("Adding listener on sync callbacks: " + listener.javaClass.getSimpleName())
        // The list for an address is created on first use, so adding two listeners to one address
        // puts both in the same list.
        synchronized(listenersByAddress) {
            if (listenersByAddress[deviceAddress] == null) {
                listenersByAddress[deviceAddress] = CopyOnWriteArrayList()
            }
        }
        listenersByAddress[deviceAddress]?.add(listener) ?: throw IllegalStateException("Listeners were null!!!")

        val connection = CoreTransferHelper.getInstance().getTransferManager(deviceAddress)
        // The listener is kept either way; the result only reports whether a connection with a
        // device existed for this address at registration time.
        return connection?.device != null
    }

    override fun onDeviceConnected(device: Device) {
    }

    override fun onDeviceConnectionFailed(device: Device, failure: FailureCode) {
    }

    override fun onDeviceDisconnected(device: Device) {
        scope.launch {
            // Disconnects are looked up by device.address(), not by modelName.
            listenersByAddress[device.address()]?.let { listeners ->
                listeners.forEach { it.onSuccess() }
                // Clearing after notifying makes each registration last only until that device's
                // next disconnect.
                listeners.clear()
            }
        }
    }

    private suspend fun notifySyncStarted(batch: BatchTransfer) {
        val nonEmpty = batch.device
        // Each listener maps to one Deferred, and awaitAll suspends until all of them finish. With
        // no list for the key, the chain yields null and the method returns right away.
        listenersByAddress[nonEmpty.modelName]?.map { syncClient ->
            try {
                scope.async {
                    syncClient.onStart()
                }
            } catch (e: Throwable) {
                logger.error("Error occurred processing ${syncClient::class.java} syncStarted", e)
                // An already completed Deferred keeps one entry per listener, so awaitAll does not
                // wait on it.
                CompletableDeferred<Unit>().apply {
                    complete(Unit)
                }
            }
        }?.awaitAll()
    }

    private suspend fun notifySyncSuccess(batch: BatchTransfer) {
        val nonEmpty = batch.device
        // The listeners take a finished sync through onCancel, once; onSuccess is their disconnect.
        listenersByAddress[nonEmpty.modelName]?.map { syncClient ->
            try {
                scope.async {
                    syncClient.onCancel()
                }
            } catch (e: Throwable) {
                logger.error("Error occurred processing ${syncClient::class.java} syncSuccess()", e)
                CompletableDeferred<Unit>().apply {
                    complete(Unit)
                }
            }
        }?.awaitAll()
    }

    private suspend fun notifySyncFailed(batch: BatchTransfer) {
        val nonEmpty = batch.device
        // Falls back to "N/A" when the batch carries no error or the error has no failure.
        val failure = batch.error?.failure?.name ?: "N/A"
        val additionalData = mapOf(
            "failure" to failure,
            "isLegacySync" to batch.isLegacySync.toString(),
            "isConnected" to batch.isConnected.toString(),
            "totalFile" to batch.totalFile.toString(),
            "transferType" to batch.transferType.name
        )
        // A null batch.error selects the constructor without a cause. Every listener receives this
        // same exception instance.
        val error = batch.error?.let { SyncException("Error occurred during wellness sync with upstream exception", it, additionalData) }
                ?: SyncException("Error occurred during wellness sync with no upstream exception...", additionalData)
        listenersByAddress[nonEmpty.modelName]?.map { syncClient ->
            try {
                scope.async {
                    syncClient.onFailure(error)
                }
            } catch (e: Throwable) {
                logger.error("Error occurred processing ${syncClient::class.java} syncFailed()", e)
                CompletableDeferred<Unit>().apply {
                    complete(Unit)
                }
            }
        }?.awaitAll()
    }

    companion object {
        /**
         * A single logger is shared by all instances.
         */
        private val logger: ClassLogger = ClassLogger.FACTORY.forClass(WellnessSyncCallbackHandler::class.java)
    }
}
