/*
 * Queues ad hoc transfers with a property listener and relays their progress and outcome to
 * per-file handlers. send and startUpload build or reuse a handler under the lock, create a
 * TransferItem, record the handler by item id, and only then, outside the lock, pass the item to
 * the agent. Transfer events reach the handler, which informs its listeners through dispatch and
 * removes itself on completion. Every read or write of the handlers map goes through the shared
 * lock; listener callbacks and agent calls run outside it where possible.
 */
package com.garmin.health

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implementation of an ad hoc transfer service. Accepts send and receive requests from the app
 * and monitors lifecycle and status. Segregates incoming events based on [UUID].
 */
class AdHocTransferService(
	val device: DeviceInfo,
	val agent: PropertyListener,
	private val isSyncInProgress: () -> TransferPriority?,
	val clock: Clock = Clock.getDefault(),
	private val chunkSize: Int = 96000,
	private val dispatch: (() -> Unit) -> Unit = { EventNotifier.dispatchToMain(it) }
) : MessageSender {
	private val deviceId: String = device.modelName
	val logger: Logger = LoggerFactory.getLogger("CFT#AdHocService@${device.modelName}")

	private val lock = Any()

	// Lookups in findHandler key this map by options.fileId, while send and startUpload store
	// entries under item.id.
	private val handlers = mutableMapOf<UUID, AdHocTransferHandler>()

	init {
		logger.info("service created")
	}

	override fun getName(): String = deviceId

	// findHandler may throw IllegalArgumentException before anything is queued, so a rejected
	// request leaves no handler behind.
	override fun send(data: ByteArray, options: AdHocOptions, listener: SyncSessionListener?): UUID {
		val source = TransferDataSource.fromBytes(data)
		val item = synchronized(lock) {
			val handler = findHandler(options, null)
			val handlerInstance = if (handler === null) {
				AdHocTransferHandler(listener, options)
			} else {
				if (listener != null) {
					handler.getListeners().addIfAbsent(listener)
				}
				handler
			}
			val properties = options.toLatencyProperties()
			val request = FileMetadata.create(
				options.fileId, options.label, source.size, properties
			)
			val fu = options.latency.resolvePriority(isSyncInProgress())
			DeviceItem.downloadItem(request, source, fu, TransferSource.APP_DOWNLOAD, clock, progress = handlerInstance).also { item ->
				handlers[item.id] = item.progress as AdHocTransferHandler
			}
		}
		// Called after the lock is released, so the agent can call back into this service without
		// the agent call running inside the lock.
		agent.onValueChanged(name, item)
		return item.id
	}

	fun startUpload(
		req: Long,
		options: AdHocOptions,
		sink: ByteSink,
		listener: SyncSessionListener?
	): UUID {
		val item = synchronized(lock) {
			val existingHandler = findHandler(options, sink)
			val handler = if (existingHandler === null) {
				AdHocTransferHandler(listener, options, sink)
			} else {
				if (listener != null) {
					existingHandler.getListeners().addIfAbsent(listener)
				}
				existingHandler
			}
			val properties = options.toLatencyProperties()
			val request = FileMetadata(
				options.fileId, options.label, Direction.DEVICE_TO_PHONE, req, properties = properties
			)
			val session = TransferDataSink.create(device, request)
			val fu = options.latency.resolvePriority(isSyncInProgress())
			DeviceItem.uploadItem(request, session, fu, TransferSource.APP_UPLOAD, clock, progress = handler).also { item ->
				handlers[item.id] = handler
			}
		}
		agent.onValueChanged(name, item)
		return item.id
	}

	// Rejects conflicting duplicates. An existing entry paired with a different sink, or with a
	// different xferNumber, throws. So does any other entry that has the same xferNumber and the
	// same direction, where direction means whether a sink is present on both sides or absent on
	// both. Otherwise it returns the entry for fileUuid, or null.
	private fun findHandler(options: AdHocOptions, dm: ByteSink?): AdHocTransferHandler? {
		synchronized(lock) {
			val handler = handlers[options.fileId]
			if (handler != null && dm != null && handler.getDataSink() != dm) {
				throw IllegalArgumentException("Duplicate receive request with different DataSink")
			}
			if (options.xferId != null) {
				if (handler != null && handler.getOptions().xferId != options.xferId) {
					throw IllegalArgumentException("Duplicate request with different xferId")
				}
				for ((id, handler) in handlers) {
					if (id == options.fileId) {
						continue
					}
					if (handler.getOptions().xferId == options.xferId &&
						(dm == null && handler.getDataSink() == null || dm != null && handler.getDataSink() != null)
					) {
						throw IllegalArgumentException("Existing xferId already queued with different fileId")
					}
				}
			}
			return handlers[options.fileId]
		}
	}

	override fun cancel(id: UUID) {
		finishWithError(id, TransferFailureException(TransferErrorCode.CANCELLED_BY_APP, "AdHocService cancelled item"))
	}

	// The agent hears about the removal only if this call actually removed a handler, so repeated
	// calls report once.
	private fun finishWithError(transferId: UUID, ex: TransferFailureException) {
		val received = synchronized(lock) { removeHandler(transferId) }
		if (received) {
			agent.itemRemoved(name, transferId, ex)
		}
	}

	// A null exception produces the message "prefix: null" and falls through to a plain
	// AdHocTransferException.
	private fun toTransferError(ex: TransferFailureException?, prefix: String): AdHocTransferException {
		val failureName = ex?.failure?.name
		val message = "$prefix: $failureName"
		return when (ex?.failure) {
			TransferErrorCode.REJECTED_BY_DEVICE -> MessageException(message, ex)
			TransferErrorCode.DEVICE_CONNECTION_LOST -> MessageException(message, ex)
			TransferErrorCode.CANCELLED_BY_APP -> TransferCancelledByAppException(message, ex)
			else -> AdHocTransferException(message, ex)
		}
	}

	fun hasHandler(id: UUID): Boolean = synchronized(lock) { handlers[id] != null }

	// Returns true when no handler is registered. Otherwise it returns the result of shouldCancel
	// for that handler's options.
	fun canRetry(id: UUID, ex: TransferFailureException): Boolean {
		val handler = synchronized(lock) { handlers[id] } ?: return true
		return shouldCancel(handler.getOptions(), ex)
	}

	fun removeHandler(id: UUID): Boolean = synchronized(lock) { handlers.remove(id) } != null

	fun deliverData(id: UUID, data: ByteSource) {
		val handler = synchronized(lock) { handlers[id] } ?: return
		handler.writeToDataSink(data)
		handler.complete(id, null)
	}

	// For entries with an xferNumber, shouldCancel returns true on DEVICE_CONNECTION_LOST. Those
	// entries are collected and dropped, while entries without an xferNumber stay registered.
	fun failAllOnDisconnect() {
		val retries = mutableListOf<UUID>()
		val deviceLost = TransferFailureException(TransferErrorCode.DEVICE_CONNECTION_LOST, "Ad Hoc transfer can't retry after disconnect")
		synchronized(lock) {
			for (id in handlers.keys) {
				if (canRetry(id, deviceLost)) {
					retries.add(id)
				}
			}
			retries.forEach { id -> handlers.remove(id) }
		}
		// The agent is notified after the lock is released, once per removed id.
		for (id in retries) {
			agent.itemRemoved(deviceId, id, deviceLost)
		}
	}

	/**
	 * Each handler is 1:1 with file ID, i.e. [AdHocOptions], but can accept multiple listeners.
	 */
	inner class AdHocTransferHandler(
		listener: SyncSessionListener?, private val options: AdHocOptions, private val dataSink: ByteSink? = null
	) : HealthEventListener {

		/**
		 * Guards complete so listeners receive onSessionRemoved at most once, even though REJECTED
		 * events and later result codes can both reach complete.
		 */
		private val completed = AtomicBoolean(false)
		private val listeners: CopyOnWriteArrayList<SyncSessionListener> = CopyOnWriteArrayList<SyncSessionListener>().apply {
			if (listener != null) {
				add(listener)
			}
		}

		fun getListeners() = listeners

		fun getDataSink() = dataSink

		fun getOptions() = options

		override fun onStatusEvent(progress: BatchTransferError) {
			for (l in listeners) {
				dispatch { l.onRangeSynced(progress.bytesTransferred, progress.bytesTotal) }
			}
		}

		/**
		 * After the REJECTED branch runs, the result-status switch still executes. Any second
		 * complete call reaches no listener but repeats removeHandler.
		 */
		override fun onDataEvent(details: TransferResult) {
			val transferId = details.metadata.id
			val ex = details.error
			if (details.event == TransferState.REJECTED && ex != null && canRetry(transferId, ex)) {
				val cancelled = TransferFailureException(TransferErrorCode.CANCELLED_BY_APP, "AdHocService cannot process on re-connect")
				finishWithError(transferId, cancelled)
				complete(transferId, toTransferError(ex, "Could not start"))
			}
			when (details.result?.status) {
				ResultCode.SUCCESS, ResultCode.TREAT_AS_SUCCESS -> {
					complete(transferId, null)
				}

				ResultCode.NO_RETRY_FAILURE -> {
					complete(transferId, toTransferError(ex, "Transfer failed"))
				}

				// In the else branch the handler stays registered, and listeners only receive an
				// interrupted notice through onSessionAdded.
				ResultCode.FILE_TYPE_BLOCKING_FAILURE, ResultCode.NON_BLOCKING_FAILURE -> if (ex != null && canRetry(transferId, ex)) {
					val error = toTransferError(ex, "Transfer failed").also {
						finishWithError(transferId, ex)
					}
					complete(transferId, error)
				} else {
					val message = toTransferError(ex, "Transfer interrupted")
					for (l in listeners) {
						dispatch { l.onSessionAdded(message) }
					}
				}

				else -> {}
			}
		}

		/**
		 * Drains the data in pieces of at most chunkSize bytes, 96000 by default, so a 200000-byte
		 * payload is written as 96000, 96000 and 8000.
		 */
		fun writeToDataSink(data: ByteSource) {
			if (dataSink != null) {
				while (data.hasRemaining()) {
					dataSink.write(data.read(chunkSize))
				}
			} else {
				logger.warn("writeToDataSink but no dataSink found")
			}
		}

		/**
		 * removeHandler runs on every call, whether or not listeners were already told.
		 */
		fun complete(id: UUID, ex: AdHocTransferException?) {
			if (completed.compareAndSet(false, true)) {
				for (l in listeners) {
					dispatch { l.onSessionRemoved(ex) }
				}
			}
			removeHandler(id)
		}
	}

	companion object {

		/**
		 * Always returns false without an xferNumber. With one set, for example, SKIPPED gives
		 * false, FILE_TYPE_BLOCKED gives true, and other failures give the negation of
		 * isRetryable.
		 */
		fun shouldCancel(options: AdHocOptions, ex: TransferFailureException): Boolean = if (options.xferId != null) {
			when (ex.failure) {
				TransferErrorCode.FILE_TYPE_BLOCKED, TransferErrorCode.REJECTED_BY_DEVICE, TransferErrorCode.DEVICE_CONNECTION_LOST -> true
				TransferErrorCode.SKIPPED -> false
				else -> !ex.failure.isRetryable
			}
		} else {
			false
		}
	}
}
