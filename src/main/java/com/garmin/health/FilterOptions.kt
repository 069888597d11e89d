/*
 * Holds the flag and data-type filters for a sync as read-only lists built from the caller's
 * collections. The secondary constructor passes one flag collection as both the excluded and the
 * requested flags. Equality and hashing compare the transaction ID and the three lists element by
 * element, in order. The string form shows flag counts, and ALL, NONE or the joined data-type
 * names.
 */
package com.garmin.health

import java.util.UUID

/**
 * The filtering options to use when initiating a sync.
 *
 * @param transactionId an optional transaction ID
 * @param excludedFlags the set of flags to exclude when syncing.
 * @param requestedFlags the set of flags to include when syncing.
 * @param dataTypes the collection of data type identifiers to be included in the sync
 */
class FilterOptions(
    excludedFlags: Collection<UUID>,
    requestedFlags: Collection<UUID>,
    dataTypes: Collection<String>? = defaultDataTypes,
    val transactionId: Int? = null,
) {

    /**
     * The filtering options to use when initiating a sync, with [excludedFlags] used as both the excluded and the
     * requested flags.
     *
     * @param excludedFlags the set of flags to exclude when syncing.
     * @param dataTypes the collection of data type identifiers to be included in the sync
     * @param transactionId an optional transaction ID
     */
    constructor(
        excludedFlags: Collection<UUID>,
        dataTypes: Collection<String>? = defaultDataTypes,
        transactionId: Int? = null,
    ) : this(
        excludedFlags = excludedFlags,
        requestedFlags = excludedFlags,
        dataTypes = dataTypes,
        transactionId = transactionId,
    )

    companion object {

        /** The default for data types: `null`, all data types. */
        val defaultDataTypes: Collection<String>? = null

        /** An empty collection of data types: no data types. */
        val allDataTypes: Collection<String> = setOf<String>()
    }

    /**
     * Kept as a List, so equality depends on order: the same flags given in a different order make
     * two options unequal.
     */
    val excludedFlags: List<UUID> = excludedFlags.toList()
    val requestedFlags: List<UUID> = requestedFlags.toList()

    /**
     * The list of data type identifiers to be included in the sync.
     *
     * `null` indicates all data types should be included in the sync.
     *
     * An empty list indicates no data types should be included in the sync.
     */
    val dataTypes: List<String>? = dataTypes?.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterOptions

        if (transactionId != other.transactionId) return false
        if (excludedFlags != other.excludedFlags) return false
        if (requestedFlags != other.requestedFlags) return false
        if (dataTypes != other.dataTypes) return false

        return true
    }

    override fun hashCode(): Int {
        // A null transaction ID hashes as 0, so null and 0 start from the same seed, though equals
        // still tells them apart.
        var result = transactionId ?: 0
        result = 31 * result + excludedFlags.hashCode()
        result = 31 * result + requestedFlags.hashCode()
        // Null data types add 0, while an empty list adds the empty list's hash of 1, so ALL and
        // NONE hash differently.
        result = 31 * result + (dataTypes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Null is checked first so that the smart cast lets isEmpty run on a non-null list; for
        // example, listOf("a", "b") prints as "a, b".
        val dataTypes = when {
            this.dataTypes == null -> "ALL"
            this.dataTypes.isEmpty() -> "NONE"
            else -> this.dataTypes.joinToString()
        }

        // Flags appear only as counts; for example, two excluded flags print as excludedFlags=2.
        return "Filter(transactionId=$transactionId, " +
          "excludedFlags=${excludedFlags.size}, " +
          "requestedFlags=${requestedFlags.size}, " +
          "dataTypes=$dataTypes)"
    }
}
