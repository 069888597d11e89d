/*
 * Routes real-time data between device connections and application listeners through one shared
 * instance. configureInstance must run first, because it decides which RealTimeDataType values
 * exist in the listener map. Every type outside that map is ignored by addListener, handleMessage
 * and setActivationValue. Device connections register a RealTimeDataSource under their connection
 * ID, and enableDataType, disableDataType and setActivationValue call into those sources using the
 * last activation value stored per type. Incoming bytes arrive through handleMessage, are parsed
 * once by RealTimeParser and handed to every listener of that type.
 */
package com.garmin.device.realtime

import org.slf4j.LoggerFactory

import com.garmin.device.realtime.listeners.RealTimeDataListener

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Maintains subscription and distribution of real-time data from the device(s) to the application layer.
 */
internal class RealTimeDataManager private constructor () {

    /**
     * The listener map and lock live here rather than on the instance, so configureInstance
     * changes what the single instance from getInstance sees.
     */
    companion object {
        /**
         * The prefix to identify all RealTime related operations.
         */
        private const val TAG_PREFIX = "RT#"

        /**
         * An object to use for synchronization.
         */
        private val selfLock = ByteArray(0)

        /**
         * The singleton instance for this class.
         */
        private val self = RealTimeDataManager()

        /**
         * The logger for this class.
         */
        private val LOGGER = LoggerFactory.getLogger("${TAG_PREFIX}RealTimeDataManager")

        /**
         * The private map used to keep track of realTimeDataListeners.
         */
        private val realTimeDataListeners = ConcurrentHashMap<RealTimeDataType, CopyOnWriteArraySet<RealTimeDataListener>>()

        /**
        * Configures the [RealTimeDataManager] instance in preparation for use.
        * This will completely clear any previous calls to [addListener].
        *
        * @param realTimeDataTypes The types of real time data to setup.
        *
        * @throws IllegalArgumentException If [realTimeDataTypes] is empty.
        */
        @JvmStatic
        @JvmOverloads
        fun configureInstance(realTimeDataTypes: Collection<RealTimeDataType> = RealTimeDataType.values().toList()) {
            // Rejects an empty collection before taking the lock, so a failing call leaves the
            // existing configuration untouched.
            if (realTimeDataTypes.isEmpty())
                throw IllegalArgumentException("realTimeDataTypes is empty.")

            synchronized(selfLock) {
                // Clearing drops every listener added earlier, even for types listed again. Each
                // listed type gets a fresh empty set, and a duplicate type only replaces one empty
                // set with another.
                realTimeDataListeners.clear()
                realTimeDataTypes.forEach { type ->
                    realTimeDataListeners.put(type, CopyOnWriteArraySet())
                }
            }
        }

        /**
         * @return The singleton instance of [RealTimeDataManager].
         */
        @JvmStatic
        fun getInstance(): RealTimeDataManager {
            var result: RealTimeDataManager
            // Always yields the instance created with the companion; the lock orders this read
            // with configureInstance and supportedTypes.
            synchronized(selfLock) {
                result = self
            }

            return result
        }
    }

    /**
     * The map of subscribers to to use for requests. Activation values keyed by the given [RealTimeDataType].
     */
    private val subscribers = ConcurrentHashMap<String, RealTimeDataSource>()
    /**
     * Last activation value per type, kept even when no listener or source exists, so
     * enableDataType can hand it to a source later; a type never set is passed as null.
     */
    private val activationValues = ConcurrentHashMap<RealTimeDataType, ByteArray>()

    /**
     * Adds a [RealTimeDataListener] for the specified [dataType] to start receiving data.
     *
     * @param listener The [RealTimeDataListener] to add.
     * @param dataType The known [RealTimeDataType] to listen for.
     * @param connectionId The ID of the device re: [UUID]
     *
     * @see [removeListener]
     */
    fun addListener(listener: RealTimeDataListener, dataType: RealTimeDataType, connectionId: String) {
        // A null set means configureInstance did not include this type, so the listener is dropped
        // with only a warning.
        val listenersSubscribedToType = realTimeDataListeners[dataType]
        if (listenersSubscribedToType == null) {
            LOGGER.warn("$dataType was not configured for this instance.")
            return
        }

        // Check if the listener is already being used to receive data for the dataType.
        val wasListenerAdded = listenersSubscribedToType.add(listener)
        // The set ignores a listener that is already present, so adding twice still delivers each
        // message once.
        if (!wasListenerAdded) {
            LOGGER.warn("Adding already added listener")
        }
    }

    /**
     * Clears the activation value stored for [dataType], if any.
     */
    fun clearActivationValue(dataType: RealTimeDataType) {
        activationValues.remove(dataType)
    }

    /**
     * Disables the realTimeDataType
     * @param dataType The known [RealTimeDataType] to listen for.
     * @param connectionId The ID of the device re: [UUID]
     */
    fun disableDataType(dataType: RealTimeDataType, connectionId: String) {
        // An unknown connection ID is ignored without a warning.
        subscribers[connectionId]?.disable(dataType)
    }

    /**
     * Enables the realTimeDataType
     * @param dataType The known [RealTimeDataType] to listen for.
     * @param connectionId The ID of the device re: [UUID]
     */
    fun enableDataType(dataType: RealTimeDataType, connectionId: String) {
        // Passes the stored activation value, or null when none was set or clearActivationValue
        // removed it.
        subscribers[connectionId]?.enable(dataType, activationValues[dataType])
    }

    /**
     * Handles when a [RealTimeDataType] of type [realTimeDataType] contains new [data].
     * @param connectionId The ID of the device re: [UUID].
     * @param realTimeDataType The type of [data] to process. This is used to route the [data] to the correct handler.
     * @param data The data received from the device.
     */
    fun handleMessage(connectionId: String, realTimeDataType: RealTimeDataType, data: ByteArray?) {
        // Null or empty payloads stop here, before any listener lookup or parsing.
        if (null == data || data.isEmpty()) {
            return
        }

        // Skip parsing when no listener is subscribed to the type.
        val listenersSubscribedToType = realTimeDataListeners[realTimeDataType]
        if (listenersSubscribedToType.isNullOrEmpty()) {
            return
        }

        // Parsing runs once per message. A null result sends nothing; this covers a parse
        // exception, or an accelerometer packet that yields no samples. Every listener of the type
        // gets the same result, and the copy-on-write set lets listeners add or remove themselves
        // during delivery without disturbing the loop.
        val parsedData = RealTimeParser.processRealTimeData(realTimeDataType, data) ?: return

        // Distribute [parsedData] to all the subscribed listeners.
        listenersSubscribedToType.forEach { listener ->
            listener.onDataUpdate(connectionId, realTimeDataType, parsedData)
        }
    }

    /**
     * @param connectionId [UUID] for the device connection.
     * @param callback A reference to an object to help with managing connection events.
     */
    fun registerDataSource(connectionId: String, callback: RealTimeDataSource) {
        LOGGER.info("Registering device that was connected.")
        // A second registration under the same ID replaces the earlier source.
        subscribers.put(connectionId, callback)
    }

    /**
     * Removes a [RealTimeDataListener] for the specified [dataType] to stop receiving data.
     *
     * @param listener The [RealTimeDataListener] to remove.
     * @param dataType The known [RealTimeDataType] to stop listening for.
     *
     * @see [addListener]
     */
    fun removeListener(listener: RealTimeDataListener, dataType: RealTimeDataType, connectionId: String) {
        val listenersSubscribedToType = realTimeDataListeners[dataType]
        // For an unconfigured type the call does nothing and logs nothing.
        if (listenersSubscribedToType != null) {
            // Check if the dataType was not being listened to.
            val wasListenerRemoved = listenersSubscribedToType.remove(listener)
            if (!wasListenerRemoved) {
                LOGGER.warn("Removing non-existent listener")
            }
        }
    }

    /**
     * Sets the activation status of [dataType] to [value].
     * @param dataType [RealTimeDataType]
     * @param value The [ByteArray] that represents the value of [dataType].
     */
    fun setActivationValue(dataType: RealTimeDataType, value: ByteArray) {
        // Stored before the checks below, so the value survives for a later enableDataType even
        // when nothing is pushed now.
        activationValues[dataType] = value

        // Only push the value when the dataType is configured and has listeners.
        val listenersSubscribedToType = realTimeDataListeners[dataType]
        if (listenersSubscribedToType == null) {
            LOGGER.warn("$dataType was not configured for this instance.")
            return
        }
        if (listenersSubscribedToType.isEmpty()) {
            LOGGER.warn("$dataType does not have any listeners added.")
            return
        }

        LOGGER.debug("Activation value updated for $dataType")
        // Pushes the value to every registered source, not just one connection.
        subscribers.forEach {
            val activationValue = activationValues[dataType]
            if(activationValue != null)
                it.value.update(dataType, activationValue)
        }
    }

    /**
     * @return The set of currently configured and thus, supported, types.
     */
    fun supportedTypes(): Collection<RealTimeDataType> {
        synchronized(selfLock) {
            // Returns a new list copied from the keys, so a later configureInstance does not
            // change a list already handed out.
            return Collections.list(realTimeDataListeners.keys())
        }
    }

    /**
     * @param connectionId [UUID] for the device connection.
     */
    fun unregisterDataSource(connectionId: String) {
        LOGGER.info("Unregistering device that was disconnected.")
        // Listeners are not touched here, since they are tracked per type rather than per
        // connection.
        subscribers.remove(connectionId)
    }

    /**
     * Implemented per device connection. enable receives the stored activation value or null,
     * update receives only non-null values from setActivationValue, and disable carries no value.
     */
    internal interface RealTimeDataSource{
        fun disable(dataType: RealTimeDataType)
        fun enable(dataType: RealTimeDataType, activationValue: ByteArray?)
        fun update(dataType: RealTimeDataType, activationValue: ByteArray)
    }
}
