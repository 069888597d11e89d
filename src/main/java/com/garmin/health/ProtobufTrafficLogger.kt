/*
 * Listens to Smart protobuf traffic on one connection and, when enabled, passes each request,
 * response or notification to the lazily created logger as text, while ignoring the raw byte-level
 * callbacks. Filtering starts only once onRegistryChanged receives a full ExtensionRegistry. That
 * call records extension numbers in registeredExtensions and clears the unfiltered flag. After
 * that, a message passes only if filters is empty or holds a key derived from one of its set
 * fields. Registry and message field maps are read by reflection through members that the
 * companion object resolves lazily and caches, so each lookup runs at most once per process.
 */
package com.garmin.health

import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.Descriptors
import com.google.protobuf.ExtensionRegistry
import com.google.protobuf.ExtensionRegistryLite
import java.util.SortedMap

class ProtobufTrafficLogger(val connectionId: String) : SmartListener {

    val logger: org.slf4j.Logger by lazy { org.slf4j.LoggerFactory.getLogger(LogFormatter.format("ProtobufLogger", this, connectionId)) }
    var enabled = false
    val registeredExtensions: SortedMap<Int, String> = sortedMapOf()
    val filters = mutableSetOf<String>()
    private var unfiltered = true

    /**
     * Checks short-circuit in order. When logging is disabled, nothing passes. Before any registry
     * arrives, or with an empty filter set, everything passes. Otherwise the d() value of some set
     * field must be in filters. If getAllFields could not be found, fieldsOf is empty, so any
     * non-empty filter set rejects every message.
     */
    fun shouldLog(smart: Smart) = enabled && (unfiltered || filters.isEmpty() || smart.fieldsOf().keys.any { filters.contains(it.name) })

    override fun onClose() = Unit

    override fun onError(error: String) = Unit

    override fun onMessageSent(requestId: Int?, messageId: Int, payload: ByteArray) = Unit

    override fun onMessageReceived(requestId: Int?, messageId: Int, payload: ByteArray) = Unit

    override fun onResponseSent(requestId: Int?, messageId: Int, status: AckStatus, payload: ByteArray) = Unit

    override fun onResponseReceived(requestId: Int?, messageId: Int, status: AckStatus, payload: ByteArray) = Unit

    override fun onReceiveResponse(messageId: Int, smart: Smart) {
        if (!shouldLog(smart)) return
        logger.debug("onReceiveResponse:\n$smart")
    }

    override fun onProtobufRespond(messageId: Int, smart: Smart) {
        if (!shouldLog(smart)) return
        logger.debug("onProtobufRespond:\n$smart")
    }

    override fun onSendRequest(messageId: Int, smart: Smart) {
        if (!shouldLog(smart)) return
        logger.debug("onSendRequest:\n$smart")
    }

    override fun onProtobufRequest(messageId: Int, smart: Smart) {
        if (!shouldLog(smart)) return
        logger.debug("onProtobufRequest:\n$smart")
    }

    override fun onSendNotification(messageId: Int, smart: Smart) {
        if (!shouldLog(smart)) return
        logger.debug("onSendNotification:\n$smart")
    }

    override fun onRegistryChanged(extensionRegistry: ExtensionRegistryLite) {
        // Only a full ExtensionRegistry exposes the by-name map read below; a lite registry leaves
        // all state unchanged and nothing is logged.
        if (extensionRegistry is ExtensionRegistry) {
            // once extensions are known, the filters apply
            unfiltered = false
            extensionRegistry.extensionsByName().forEach {
                val ext = it.value
                // Entries are keyed by field number, so the sorted map lists extensions in numeric
                // order, and a later extension with the same number replaces the earlier entry.
                // Entries are never removed across registry changes.
                registeredExtensions[ext.descriptor.number] = ext.descriptor.name
            }
            val str = registeredExtensions.map { "${it.key}: ${it.value}" }.joinToString(separator = "\n")
            logger.debug("Registered extensions:\n$str")
        }
    }

    companion object {
        /**
         * This is resolved at most once. It tries two private field names and yields null if
         * neither exists or access fails, in which case extensionsByName returns an empty map.
         */
        private val immutableExtensionsField = lazy {
            try {
                ExtensionRegistry::class.java.getDeclaredField("immutableExtensionsByName").also {
                    it.isAccessible = true
                }
            } catch (t: Throwable) {
                try {
                    // fall back to the alternative field name
                    ExtensionRegistry::class.java.getDeclaredField("extensionsByName").also {
                        it.isAccessible = true
                    }
                } catch (t: Throwable) {
                    null
                }
            }
        }

        /**
         * The value is null when getAllFields is missing, so fieldsOf falls back to an empty map
         * instead of throwing.
         */
        private val getAllFieldsMethod = lazy {
            try {
                Smart::class.java.getMethod("getAllFields")
            } catch (t: Throwable) {
                null
            }
        }

        private fun findExtensionsField() = immutableExtensionsField.value
        private fun findAllFieldsMethod() = getAllFieldsMethod.value

        @Suppress("UNCHECKED_CAST")
        private fun ExtensionRegistry.extensionsByName() = (findExtensionsField()?.get(this) as? Map<String, ExtensionRegistry.ExtensionInfo>) ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        private fun Smart.fieldsOf() = findAllFieldsMethod()?.invoke(this) as? Map<Descriptors.FieldDescriptor, Any> ?: emptyMap()
    }

}
