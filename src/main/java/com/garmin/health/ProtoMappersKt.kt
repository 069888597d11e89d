/*
 * Converts between Java UUIDs and GDI protobuf messages, and turns a device item reference into a
 * FileInfo. toItemReference checks the required fields and decodes the uid. It resolves the data
 * type to a string through toGdxmlString and expands the requested-flags bitmask against a UUID
 * list. Any gap is logged and yields null. The gdxml lookup map is shared across calls: an item
 * that carries both a string and a key records the pair, so later items can send only the key.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIFileAccess
import org.slf4j.LoggerFactory

private val log = LoggerFactory.getLogger("FT#Protos")

fun java.util.UUID.toProtoUuid(): GDIDataTypes.UUID.Builder = GDIDataTypes.UUID.newBuilder()
    .setLeastSignificant(leastSignificantBits)
    .setMostSignificant(mostSignificantBits)

/**
 * "GDXml" maps to the full-file format; any other string is sent as it is, as a single GDXML data
 * type.
 */
fun String.toProtoDataType(): GDIFileAccess.DataType.Builder {
    val protoType = GDIFileAccess.DataType.newBuilder()
    when (this) {
        "GDXml" -> protoType.setFormat(GDIFileAccess.DataType.Format.GDXML_FULL_FILE)
        else -> {
            protoType.setFormat(GDIFileAccess.DataType.Format.GDXML_DATA_TYPE)
            protoType.setGdxmlString(this)
        }
    }

    return protoType
}

fun GDIDataTypes.UUID.toUuid(): java.util.UUID? {
    // Both halves must be present; if either is unset the result is null rather than a UUID built
    // from proto defaults.
    if (!hasLeastSignificant() || !hasMostSignificant()) return null

    return java.util.UUID(mostSignificant, leastSignificant)
}

fun GDIFileAccess.ItemReference.toItemReference(
    gdxmlLookup: MutableMap<Int, String>,
    flagsLookup: List<java.util.UUID>?,
): FileInfo? {
    if (!hasUid() || !hasDataType() || !hasDataSize()) {
        log.warn("Item is missing fields: $this")
        return null
    }

    val uid = uid.toUuid() ?: let {
        log.warn("Failed to convert item uid to UUID: ${uid}")
        return null
    }

    val dataTypeString = dataType.toGdxmlString(gdxmlLookup) ?: let {
        log.warn("Failed to create data type: ${dataType}")
        return null
    }

    val flags = mutableSetOf<java.util.UUID>()
    if (hasRequestedFlags()) {
        val lookup = flagsLookup ?: let {
            log.warn("Missing flags lookup table: $requestedFlags")
            return null
        }
        // Bit i of requestedFlags selects lookup[i]. For example, requestedFlags 0b101 with three
        // UUIDs yields the first and third.
        lookup.forEachIndexed { index, value ->
            val bitflag = 1 shl index
            if (requestedFlags and bitflag == bitflag) flags.add(value)
        }
    } else if (flagsLookup != null && flagsLookup.isNotEmpty()) {
        log.warn("Expected flags, but device did not provide any")
        return null
    }

    val transaction = if (hasTransactionId()) transactionId else null
    val urgency = if (hasUrgency()) urgency else null

    return FileInfo(uid, dataTypeString, dataSize.toLong(), flags, transaction, urgency)
}

fun GDIFileAccess.DataType.toGdxmlString(lookup: MutableMap<Int, String>): String? {
    if (!hasFormat()) {
        log.error("Item data type is missing format")
        return null
    }
    return when (format) {
        null -> {
            log.warn("format is null")
            null
        }
        GDIFileAccess.DataType.Format.GDXML_DATA_TYPE -> {
            if (hasGdxmlString()) {
                // The pair is cached before returning, so a later item that carries only this key
                // can resolve.
                if (hasGdxmlStringKey()) lookup[gdxmlStringKey] = gdxmlString
                gdxmlString
            } else if (hasGdxmlStringKey()) lookup[gdxmlStringKey].let {
                if (it == null) {
                    log.warn("Missing gdxml string value for key [$gdxmlStringKey]")
                }
                it
            } else {
                log.error("Item declared GDXML format without gdxml string value")
                null
            }
        }
        GDIFileAccess.DataType.Format.SOFTWARE_UPDATE -> {
            // SOFTWARE_UPDATE is not supported as a downloadable DataType.
            log.warn("Reading file with software update path is not supported")
            null
        }
        GDIFileAccess.DataType.Format.SPECIAL_CASE -> {
            // COUNTER_BYTE_TEST is the only special case that maps to a name.
            if (hasSpecialCase()) when (specialCase) {
                GDIFileAccess.DataType.SpecialCase.COUNTER_BYTE_TEST -> "CounterByteTest"
                null -> null
            } else {
                log.error("Item declared special case type without detail")
                null
            }
        }
        GDIFileAccess.DataType.Format.DATA_XFER -> "AD_HOC_XFER"
        GDIFileAccess.DataType.Format.GDXML_FULL_FILE -> "GDXml"
    }
}
