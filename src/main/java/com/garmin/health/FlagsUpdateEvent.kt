package com.garmin.health

import java.util.UUID

/**
 * Describes a change to the flags of a file.
 *
 * @property fileId UUID of the affected file.
 * @property updatedFlags Flags that were updated.
 * @property removedFlags Flags that were removed; empty by default.
 */
data class FlagsUpdateEvent(
    val fileId: UUID,
    val updatedFlags: Set<UUID>,
    val removedFlags: Set<UUID> = emptySet(),
)
