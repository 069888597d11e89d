/*
 * Holds one file's UUID, data type, size, flag UUIDs, and optional creation id and urgency.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess
import java.util.UUID

data class FileInfo(
    val id: UUID,
    val dataType: String,
    val size: Long,
    val flags: Set<UUID>,
    val creationId: Int? = null,
    val urgency: GDIFileAccess.ItemReference.Urgency? = null,
)
