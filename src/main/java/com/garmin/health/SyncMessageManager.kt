/*
 * Receives three device message types about files and sync, acknowledges each one, and passes the
 * sync mode, pending data types and any file descriptor to one registered MesgVisitor on a
 * coroutine scope. process must run first, because it fills the lateinit device info, messenger
 * and logger and registers the message ids. setMessenger must run before requestSync takes its
 * protobuf path. Devices without sync request support get a system event or a pending-download
 * notification instead, guarded by syncIdle until onSyncComplete or onSyncFailed resets it.
 */
package com.garmin.health

import com.garmin.proto.core.GDICoreUtil
import com.garmin.proto.generated.GDICore
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import com.google.protobuf.ExtensionRegistryLite
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Handles the sync related messages sent by a device and requests syncs from it.
 */
class SyncMessageManager : GfdiConnectionHandler, GfdiRequestListener {

    private lateinit var logger: org.slf4j.Logger
    private lateinit var deviceInfo: DeviceConnectionInfo
    private lateinit var messenger: GfdiMessageChannel
    private lateinit var protobufMessenger: DeviceMessenger
    /**
     * Holds at most one listener; it becomes null after remove, and notifications are then
     * dropped.
     */
    private val listener: AtomicReference<MesgVisitor?> = AtomicReference()
    private val scope: CoroutineScope = CoroutineScope(CoroutineName("SyncMessageManager"))
    /**
     * Stays null until the device reports pending downloads, in the device-info payload or in a
     * queued-download message; each report replaces the whole set.
     */
    private val pendingDownloads: AtomicReference<Set<Int>?> = AtomicReference()
    /**
     * True when no fallback sync is running; requestSync flips it to false, and only
     * onSyncComplete or onSyncFailed set it back.
     */
    private val syncIdle = AtomicBoolean(true)

    /**
     * Method that sets default registered listener.
     *
     * @param listener listener to be registered.
     */
    fun setListener(listener: MesgVisitor) {
        this.listener.set(listener)
    }

    /**
     * Set of message ids that this message handler handles.
     *
     * Set value will be the message id to handle.
     */
    override fun getIds(): Set<Int> {
        // No ids are declared here; process passes them directly to messenger.sendMessage instead.
        return emptySet()
    }

    override fun process(deviceInfo: DeviceInfo, messenger: GfdiMessageChannel) {
        // Only DeviceConnectionInfo carries the payload, product and configuration fields used
        // later, so any other DeviceInfo is rejected before any state is set.
        if (deviceInfo !is DeviceConnectionInfo) {
            throw IllegalStateException("Expected GfdiDeviceInfo")
        }
        logger = org.slf4j.LoggerFactory.getLogger(
                LogFormatter.format(
                        "SyncMessageManager",
                        this,
                        deviceInfo.modelName))
        this.deviceInfo = deviceInfo
        this.messenger = messenger

        // Message types from the device handled here:
        messenger.sendMessage(
                5009, this)
        messenger.sendMessage(
                5027, this)
        messenger.sendMessage(
                5037, this)

        // Look at the payload of the device info to see if there's any sync messages queued
        deviceInfo.payload?.let {
            // A device that connects with data already queued has its pending set ready before any
            // message arrives.
            storePendingDownloads(it)
        }
    }

    private fun storePendingDownloads(payload: ByteArray) {
        // Example: the payload [2, 0x00, 0x80] gives length 2 and bitmask bytes 0x00 and 0x80, so
        // the stored set is {15}.
        val bitmaskLen = payload.readUnsignedByte(0)
        val set = parseBitmask(payload, 1, bitmaskLen)
        pendingDownloads.set(set)
    }

    fun setMessenger(messenger: DeviceMessenger, extensionRegistry: ExtensionRegistryLite) {
        this.protobufMessenger = messenger
        GDICoreUtil.registerExtensions(extensionRegistry)
    }

    override fun remove(connectionId: String) {
        // From here on, notifyListener calls reach no one.
        listener.set(null)
        scope.cancel("SyncMessageManager closed")
    }

    /**
     * Data types with data queued up to download, as last reported by the device.
     *
     * The payload byte [0] is the length of the following bitmask (len) and bytes [1..len] are the bitmask;
     * bit n of bitmask byte m stands for data type m * 8 + n.
     */
    fun getPendingSyncs() = pendingDownloads.get()

    /**
     * Asks the device to sync. Devices that don't handle sync requests get a foreground system event
     * or a notification of their pending downloads instead, and [GDICore.SyncResponse.ResponseStatus.OK] is returned.
     */
    suspend fun requestSync(useThisConnection: Boolean = false): GDICore.SyncResponse.ResponseStatus {
        // Devices whose supportedMessageTypes lack 5 take the fallback path and never receive a
        // SyncRequest.
        if (!deviceInfo.supportedMessageTypes.contains(5)) {
            // In this branch the foreground event is sent on every call without touching syncIdle,
            // so repeated calls are not throttled.
            if(deviceInfo.originalConfiguration.contains(4)){
                sendSystemEvent(GfdiSystemEventType.HOST_DID_ENTER_FOREGROUND)
            } else if (!syncIdle.compareAndSet(true, false)) {
                // Still waiting for the previous sync to complete or fail
                return GDICore.SyncResponse.ResponseStatus.UNKNOWN_RESPONSE_STATUS
            } else {
                // This runs only after syncIdle has moved from true to false. A second call before
                // onSyncComplete or onSyncFailed returns UNKNOWN_RESPONSE_STATUS instead.
                sendPendingSync()
            }
            return GDICore.SyncResponse.ResponseStatus.OK
        }
        // If setting useThisConnection throws, the request is still sent, only without that field.
        val syncRequest = try {
            GDICore.SyncRequest.newBuilder().setUseThisConnection(useThisConnection)
        } catch (err: Throwable) {
            logger.warn("Failed to set UseThisConnection property on Sync request : ${err.message}")
            GDICore.SyncRequest.newBuilder()
        }

        val smart = GDICoreUtil.createSmart(
                GDICore.CoreService.newBuilder().setSyncRequest(syncRequest)
        )
        val responseSmart = try {
            protobufMessenger.sendRequest(smart)
        } catch (err: ProtobufSendException) {
            // Send failures surface as ChainedException with the original error as its cause.
            throw ChainedException("Failed to send sync now request", err)
        }
        // A response that lacks the service, the SyncResponse or its status is treated as an error
        // rather than given a default status.
        return GDICoreUtil.getService(responseSmart)?.takeIf { it.hasSyncResponse() }?.syncResponse?.takeIf { it.hasStatus() }?.status
                ?: throw ChainedException("Device did not return a status")
    }

    private fun sendSystemEvent(eventCode: GfdiSystemEventType) {
        // The write runs in its own coroutine, so callers return before it finishes, and write
        // failures are only logged.
        scope.launchSupervised {
            try {
                // The payload is two bytes: the event code truncated to a byte, then zero.
                messenger.writeBytes(SystemEventMessageHandler.SYSTEM_EVENT, byteArrayOf(eventCode.code.toByte(), 0))
            } catch (err: IOException) {
                logger.warn("Failed to send $eventCode system event", err)
            } catch (err: RequestFailedException) {
                logger.warn("Failed to send $eventCode system event", err)
            }
        }
    }

    override fun onMessageReceived(messageId: Int, payload: ByteArray, responder: GfdiRequestResponder) {
        when (messageId) {
            // These three ids match the ones registered in process; any other id is only logged.
            5009 -> handleFileReady(payload, responder)
            5027 -> handleQueuedDownload(payload, responder)
            5037 -> handleSyncRequest(payload, responder)
            else -> logger.error("Invalid message type: $messageId")
        }
    }

    private fun handleFileReady(payload: ByteArray, writer: GfdiRequestResponder) {
        // A file ready payload needs 16 bytes. Bytes 0-1 hold the index, byte 2 the type, bytes
        // 3-5 the data, byte 7 the flags, bytes 8-11 the size and bytes 12-15 the timestamp.
        if (payload.size < 16) {
            logger.warn("Invalid file ready payload")
            writer.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
            return
        }
        payload.readUnsignedByte(6)
        val descriptor = ParsedDescriptor(
                majorVersion = payload.readUnsignedShort(0),
                minorVersion = payload.readUnsignedByte(2),
                identifier = payload.copyOfRange(3, 6),
                flags = AccessFlags.toFlags(payload.readUnsignedByte(7)),
                length = payload.readUnsignedInt(8).toInt(),
                timestamp = payload.readUnsignedInt(12),
                name = null)
        // The ack is launched before the listener is notified. The listener gets the last reported
        // pending set, or an empty set if none was reported.
        writer.launchAndRespond(scope, AckStatus.ACK)
        notifyListener(SyncRequestMode.MANUAL, pendingDownloads.get() ?: emptySet(), descriptor)
    }

    private fun handleQueuedDownload(payload: ByteArray, writer: GfdiRequestResponder) {
        // An empty payload yields -1 and is rejected. Otherwise byte 0 is the bitmask length, and
        // that many bytes must follow it.
        val bitmaskLen = payload.firstOrNull()?.toInt()?.and(0xFF) ?: -1
        if (bitmaskLen != -1 && payload.size >= bitmaskLen + 1) {
            // This ack carries an extra payload of one zero byte.
            writer.launchAndRespond(scope, AckStatus.ACK, byteArrayOf(0))
            storePendingDownloads(payload)
            // storePendingDownloads has just stored a non-null set, and that set is what the
            // listener receives.
            notifyListener(SyncRequestMode.VISIBLE_AS_NEEDED, pendingDownloads.get() ?: return, null)
        } else {
            logger.warn("Invalid queued download payload")
            writer.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
        }
    }

    private fun handleSyncRequest(payload: ByteArray, writer: GfdiRequestResponder) {
        // Byte 0 is the sync option and byte 1 the bitmask length. For example, [1, 1, 0x03] is 3
        // bytes, at least 1 + 2, so it parses as INVISIBLE with downloads {0, 1}.
        if (payload.size >= 2 && payload.size >= payload.readUnsignedByte(1) + 2) {
            val mode: SyncRequestMode = when (payload.readUnsignedByte(0)) {
                0 -> {
                    SyncRequestMode.MANUAL
                }
                1 -> {
                    SyncRequestMode.INVISIBLE
                }
                2 -> {
                    SyncRequestMode.VISIBLE_AS_NEEDED
                }
                else -> {
                    // Unknown options are logged but still accepted as VISIBLE_AS_NEEDED rather
                    // than rejected.
                    logger.warn("Unknown sync option: ${payload.readUnsignedByte(0)}")
                    SyncRequestMode.VISIBLE_AS_NEEDED
                }
            }
            val downloads = parseBitmask(payload, 2, payload.readUnsignedByte(1))
            writer.launchAndRespond(scope, AckStatus.ACK)
            notifyListener(mode, downloads, null)
        } else {
            logger.warn("Invalid sync request payload")
            writer.launchAndRespond(scope, AckStatus.LENGTH_ERROR)
        }
    }

    private fun notifyListener(mode: SyncRequestMode, downloads: Set<Int>, descriptor: ParsedDescriptor?) {
        scope.launchSupervised {
            try {
                // Listener exceptions are caught and logged, so they never escape the coroutine.
                listener.get()?.visit(deviceInfo, mode, downloads, descriptor)
            } catch (err: Exception) {
                logger.error("Exception calling SyncMessageListener", err)
            }
        }
    }

    /**
     * Reads bitmaskLen bytes starting at offset. Example: the bytes [0x01, 0x05] give 0 from the
     * first byte and 8 and 10 from the second, so the result is {0, 8, 10}.
     */
    fun parseBitmask(byteArray: ByteArray, offset: Int, bitmaskLen: Int): Set<Int> {
        val pendingDownloads = mutableSetOf<Int>()
        for (byteIndex in 0 until bitmaskLen) {
            val byteValue = byteArray.readUnsignedByte(byteIndex + offset)
            // Bit n of byte m stands for data type m * 8 + n
            for (bitIndex in 0..7) {
                if ((1 shl bitIndex) and byteValue != 0) {
                    pendingDownloads.add((byteIndex) * 8 + bitIndex)
                }
            }
        }
        return pendingDownloads
    }

    private fun sendPendingSync() {
        // These products get an empty pending set if none has been reported
        if (deviceInfo.productNumber == 0xCEB ||
            deviceInfo.productNumber == 0xC78) {
            if (pendingDownloads.get() == null) {
                pendingDownloads.set(emptySet())
            }
        }

        // Other products with no report yet get no notification, and devices whose
        // originalConfiguration contains 4 are never notified here.
        pendingDownloads.get()?.let {
            if (!deviceInfo.originalConfiguration.contains(4)) {
                notifyListener(SyncRequestMode.VISIBLE_AS_NEEDED, it, null) // Queue up types that the device has data for
            }
        }
    }

    /**
     * Unlike requestSync, it neither checks nor changes syncIdle.
     */
    fun triggerSync() {
        // Notifies the listener of the pending downloads, as requestSync does for devices without sync request support
        sendPendingSync()
    }

    fun onSyncComplete() {
        // Resetting syncIdle lets the next fallback requestSync proceed; the event write itself
        // happens asynchronously.
        sendSystemEvent(GfdiSystemEventType.SYNC_COMPLETE)
        syncIdle.set(true)
    }

    fun onSyncFailed() {
        // A failed sync releases syncIdle the same way a completed one does.
        sendSystemEvent(GfdiSystemEventType.SYNC_FAIL)
        syncIdle.set(true)
    }
}
