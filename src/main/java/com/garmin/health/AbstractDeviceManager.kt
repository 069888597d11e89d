/*
 * Gives device and logged-data operations one entry point by forwarding each call to one of two
 * delegates. Device, listener, pairing, scanner and real-time calls go to deviceDelegate, while
 * log queries, downloads and deletions go to dataDelegate. Time ranges become epoch seconds before
 * they reach the log service. Only the two multi-type log methods add logic of their own. Counts
 * fan out one request per type, and streams fan out one request per type plus event data, then
 * join the cursors and complete a future once all have arrived.
 */
package com.garmin.health

import android.database.Cursor
import com.garmin.device.realtime.RealTimeDataType
import com.garmin.device.realtime.listeners.RealTimeDataListener
import com.garmin.health.customlog.DataOrdering
import com.garmin.health.customlog.LoggedDataStreams
import com.garmin.health.customlog.LoggingResult
import com.garmin.health.customlog.LoggingType
import com.garmin.health.sync.SyncListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.time.OffsetDateTime
import java.util.function.Consumer

abstract class AbstractDeviceManager constructor(
    open val deviceDelegate: DeviceManagerDelegate,
    open val dataDelegate: LogService
) : DeviceServiceDelegate(deviceDelegate, dataDelegate) {
    /**
     * Asks the log service whether any logged data exists for the device, with no time bounds; the
     * answer arrives through callback and may be null.
     */
    public open fun hasLoggingData(macAddress: String, callback: Consumer<Boolean?>) {
        dataDelegate.hasLog(macAddress, callback)
    }

    public open fun hasLoggingData(macAddress: String, from: OffsetDateTime, to: OffsetDateTime, callback: Consumer<Boolean?>) {
        // Both bounds become whole epoch seconds, so the offset only fixes which instant is meant
        // and any fraction of a second is dropped; for example, 10:00:00.900+02:00 and 08:00:00Z
        // give the same value.
        dataDelegate.hasLogInRange(
            macAddress,
            from.toEpochSecond(),
            to.toEpochSecond(),
            callback
        )
    }

    /**
     * The Boolean from the delegate is returned unchanged; this class keeps no record of
     * registered listeners.
     */
    public open fun addConnectionStateListener(listener: DeviceConnectionStateListener): Boolean = deviceDelegate.addConnectionListener(listener)

    public open fun addPairedStateListener(listener: DevicePairedStateListener): Boolean = deviceDelegate.addPairedListener(listener)

    /**
     * The listener is forwarded with the types it should receive; unlike the other add methods
     * this one returns nothing, so success is not reported.
     */
    public open fun addRealTimeDataListener(listener: RealTimeDataListener, dataTypes: Set<RealTimeDataType>) {
        deviceDelegate.addRealTimeListener(listener, dataTypes)
    }

    public open fun addSyncListener(listener: SyncListener): Boolean = deviceDelegate.addSyncListener(listener)

    public open fun cmd(cmd: ByteArray, resp: (ByteArray) -> Unit) {
        // cmd goes to the delegate as raw bytes with nothing added here, and resp receives the
        // reply bytes as the delegate delivers them.
        deviceDelegate.sendMessage(cmd) { bytes -> resp(bytes) }
    }

    /**
     * Uses the same epoch-second conversion as the other range methods; the Boolean comes straight
     * from the log service.
     */
    public open fun deleteData(macAddress: String, from: OffsetDateTime, to: OffsetDateTime): Boolean =
        dataDelegate.deleteLogRange(macAddress, from.toEpochSecond(), to.toEpochSecond())

    public open fun disableRealTimeData(macAddress: String, dataTypes: Set<RealTimeDataType>) {
        deviceDelegate.stopRealTimeData(macAddress, dataTypes)
    }

    public open fun disableReconnection(macAddress: String): Boolean = deviceDelegate.disableReconnection(macAddress)

    public open fun enableRealTimeData(macAddress: String, dataTypes: Set<RealTimeDataType>) {
        deviceDelegate.startRealTimeData(macAddress, dataTypes)
    }

    public open fun enableReconnection(macAddress: String): Boolean = deviceDelegate.enableReconnection(macAddress)

    /**
     * The delegate's future is returned as is, so callers must wait on it to learn whether the
     * device was forgotten.
     */
    public open fun forget(macAddress: String): ListenableFuture<Boolean> = deviceDelegate.forgetDevice(macAddress)

    public open fun getDevice(macAddress: String): Device? = deviceDelegate.getDevice(macAddress)

    /**
     * completion receives the LoggingResult, and the returned future is the log service's own
     * rather than one created here.
     */
    public open fun getLoggingData(macAddress: String, from: OffsetDateTime, to: OffsetDateTime, completion: (LoggingResult) -> Unit): ListenableFuture<Void> {
        return dataDelegate.downloadLog(
            macAddress,
            from.toEpochSecond(),
            to.toEpochSecond()
        ) { result -> completion(result) }
    }

    /**
     * Requests the count of logged data of each given type stored for the device between [from] and [to].
     * [completion] is invoked once per type with the count for that type.
     *
     * @param macAddress The device address.
     * @param types The set of LoggingType values to count data for.
     * @param from Count data after this time.
     * @param to Count data before this time.
     * @param completion Handler that is invoked when a count is received.
     */
    public open fun getLoggingDataCounts(
        macAddress: String,
        types: Set<LoggingType>,
        from: OffsetDateTime,
        to: OffsetDateTime,
        completion: (LoggingType, Int?) -> Unit
    ) {
        val values = HashMap<LoggingType, Int>()
        SettableFuture.create<Void>()
        // Issues one count request per type and passes each count on, tagged with its type;
        // nothing here waits for or orders these callbacks, so a caller that needs every count
        // must track the types itself.
        for (loggingType in types) {
            getLoggedDataCount(
                macAddress,
                loggingType,
                from,
                to
            ) { count -> completion(loggingType, count) }
        }
    }

    open fun getLoggingDataStreams(
        macAddress: String,
        types: Set<LoggingType>,
        from: OffsetDateTime,
        to: OffsetDateTime,
        ordering: DataOrdering = DataOrdering.OLDEST_FIRST,
        completion: (LoggedDataStreams) -> Unit
    ): ListenableFuture<Void?> {
        // Shared by every stream callback and guarded by its own monitor; keys are type names, and
        // a value may be null when a stream delivers no cursor.
        val cursorMap: MutableMap<String, Cursor?> = HashMap()
        val property: SettableFuture<Void?> = SettableFuture.create<Void?>()
        // Event data is always requested on top of the chosen types, so an empty set still makes
        // one request; for types {A, B} the keys are A, B and EVENT_DATA.
        val keys: List<String> = types.map { item -> item.name } + "EVENT_DATA"
        for (key in keys) {
            getLoggedDataStream(
                macAddress,
                key,
                from,
                to,
                ordering
            ) { stream ->
                // Completes once a cursor has arrived for every requested type and for the event data.
                synchronized(cursorMap) {
                    // Put and check run under one lock, so if callbacks run on different threads,
                    // the last arrival sees every earlier put.
                    cursorMap.put(key, stream)
                    // containsAll checks keys, not values, so a null cursor still counts as
                    // arrived; with three keys, the third distinct key to arrive triggers
                    // completion.
                    if (cursorMap.keys.containsAll(keys)) {
                        // completion runs before the future is set, so anyone waiting on the
                        // returned future sees it done only after completion has returned.
                        completion.invoke(LoggedDataStreams(cursorMap))
                        property.set(null)
                    }
                }
            }
        }
        // Returned before any stream arrives; it stays pending until every key has reported.
        return property
    }

    /**
     * Nullable because the delegate's result is passed through unchanged.
     */
    open fun getPairedDevices(): Set<Device>? = deviceDelegate.getDevices()

    public open fun registerGarminDeviceScanner(scanner: GarminDeviceScanner): Boolean =
        deviceDelegate.registerScanner(scanner)

    public open fun removeConnectionStateListener(listener: DeviceConnectionStateListener): Boolean =
        deviceDelegate.removeConnectionListener(listener)

    public open fun removePairedStateListener(listener: DevicePairedStateListener): Boolean =
        deviceDelegate.removePairedListener(listener)

    public open fun removeRealTimeDataListener(listener: RealTimeDataListener, dataTypes: Set<RealTimeDataType>) {
        deviceDelegate.removeRealTimeListener(listener, dataTypes)
    }

    public open fun removeSyncListener(listener: SyncListener): Boolean = deviceDelegate.removeSyncListener(listener)

    public open fun unregisterGarminDeviceScanner(scanner: GarminDeviceScanner): Boolean =
        deviceDelegate.removeScanner(scanner)
}
