/*
 * Describes a file moving between phone and device: its id, data type, direction, size, optional
 * flags and string properties. The factories fix the direction for each kind of transfer.
 * copyWithFlags derives a new instance with changed flags or merged properties, and the computed
 * properties read known keys out of the properties map.
 */
package com.garmin.health

import java.util.UUID

/**
 * mutableTotalSize is the only var, so the size can change after construction; totalSize reads it
 * live.
 */
data class FileMetadata(
    val id: UUID,
    val dataType: String,
    val direction: Direction,
    var mutableTotalSize: Long,
    val flags: Set<UUID>? = null,
    val properties: Map<String, String> = mapOf()
) {

    companion object {
        const val GDXML_TYPE = "GDXml"
        const val SOFTWARE_UPDATE_TYPE = "software-update"
        const val AD_HOC_LATENCY_KEY = "AD_HOC_LATENCY_PROPERTY_KEY"
        const val PATH_ON_DEVICE_KEY = "PATH_ON_DEVICE_PROPERTY_KEY"

        /**
         * Key of a comma separated list of the data types associated with this file.
         */
        const val ASSOCIATED_DATA_TYPES_KEY = "ASSOCIATED_DATA_TYPES_PROPERTY_KEY"

        /**
         * @param fileId The file ID.
         * @param dataType The data type.
         * @param totalSize The total size of the file.
         * @param properties The file properties.
         */
        fun create(
            fileId: UUID,
            dataType: String,
            totalSize: Long,
            properties: Map<String, String> = mapOf()
        ) = FileMetadata(fileId, dataType, Direction.PHONE_TO_DEVICE, totalSize, properties = properties)

        /**
         * @param fileId The file ID.
         * @param dataType The data type.
         * @param totalSize The total size of the file.
         * @param flags The file flags.
         */
        fun createWithFlags(
            fileId: UUID,
            dataType: String,
            totalSize: Long,
            flags: Collection<UUID> = emptySet()
        ) = FileMetadata(fileId, dataType, Direction.DEVICE_TO_PHONE, totalSize, flags.toSet())

        /**
         * GDXml metadata always travels from device to phone and carries no flags or properties.
         */
        fun createGdxml(
            fileId: UUID,
            totalSize: Long
        ) = FileMetadata(fileId, GDXML_TYPE, Direction.DEVICE_TO_PHONE, totalSize)

        fun copyWithFlags(
            metadata: FileMetadata,
            flags: Set<UUID>? = metadata.flags,
            additionalProperties: Map<String, String>? = null,
        ): FileMetadata {
            // Called with only metadata, flags defaults to the current set and the same instance
            // comes back. A non-null but empty additionalProperties still forces a new instance.
            if (metadata.flags == flags && additionalProperties == null) {
                // No changes
                return metadata
            }
            val properties: Map<String, String>
            if (additionalProperties != null) {
                val mergedProperties = metadata.properties.toMutableMap()
                // Most keys overwrite, but associated data types accumulate: an existing "a"
                // merged with "b" becomes "a,b". If the key was absent, the new value is stored as
                // is.
                additionalProperties.forEach { (k, v) ->
                    if (k == ASSOCIATED_DATA_TYPES_KEY && mergedProperties[k] != null) {
                        mergedProperties[k] = "${mergedProperties[k]},$v" // join existing values with delimiter
                    } else {
                        mergedProperties[k] = v
                    }
                }
                properties = mergedProperties
            } else {
                properties = metadata.properties
            }
            // The copy snapshots totalSize, so later changes to either object's mutableTotalSize
            // do not reach the other.
            return FileMetadata(
                metadata.id,
                metadata.dataType,
                metadata.direction,
                metadata.totalSize,
                flags,
                properties
            )
        }
    }

    val pathOnDevice get() = properties[PATH_ON_DEVICE_KEY]

    val hasAdHocLatency get() = properties.containsKey(AD_HOC_LATENCY_KEY)

    /**
     * A value matching no TriggerRecord name gives null, yet hasAdHocLatency still reports true
     * because it only checks for the key.
     */
    val adHocLatency: TriggerRecord?
        get() = properties[AD_HOC_LATENCY_KEY]?.let {
            try {
                TriggerRecord.valueOf(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Builds metadata with a fixed id, zero size, no flags and empty properties.
     */
    constructor(dataType: String, direction: Direction) : this(UUID(0, 0), dataType, direction, 0)

    val totalSize get() = mutableTotalSize

    val isSoftwareUpdate get() = dataType == SOFTWARE_UPDATE_TYPE

    /**
     * Computed once, on first read. For "a, b,,a" with dataType "c", the split and trim give {a,
     * b}, and then c is added. An empty value splits into one blank token, leaving just {c}. An
     * absent key gives the empty set, without dataType.
     */
    private val lazyAssociatedDataTypes: Set<String> by lazy {
        val commaSep = properties[ASSOCIATED_DATA_TYPES_KEY]?.split(",")
        if (commaSep.isNullOrEmpty()) {
            setOf()
        } else {
            val set = HashSet<String>()
            commaSep.forEach { v -> v.trim().let { trimmed -> if (trimmed.length > 0) set.add(trimmed) } }
            set.add(dataType) // Add our own data type
            set
        }
    }

    val associatedDataTypes: Set<String> get() = lazyAssociatedDataTypes

    fun describe(): String = "FileMetadata(id=$id, dataType='$dataType', direction=$direction, " +
            "totalSize=$totalSize"

}
