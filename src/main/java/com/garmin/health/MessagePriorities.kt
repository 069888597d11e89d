/*
 * Gives each FileAccessLatency a default and a maximum MessagePriority; resolvePriority clamps a
 * requested priority between the two by rank.
 */
package com.garmin.health

/**
 * @return [MessagePriority] that is the maximum that can be achieved for the given
 * [FileAccessLatency].
 */
internal fun FileAccessLatency.toMessagePriority(): MessagePriority {
    return when (this) {
        FileAccessLatency.IMMEDIATE -> MessagePriority.IMMEDIATE_MESSAGE
        FileAccessLatency.DURING_ACTIVITY,
        FileAccessLatency.SOON -> MessagePriority.USER_INITIATED_HIGHEST

        FileAccessLatency.STANDARD -> MessagePriority.USER_INITIATED_GENERAL
    }
}

internal fun FileAccessLatency.resolvePriority(priority: MessagePriority?): MessagePriority {
    val defaultPriority = toDefaultPriority()
    // For SOON, null gives AUTOMATIC_PREFERRED, a rank below AUTOMATIC_PREFERRED is raised to it,
    // and a rank above USER_INITIATED_HIGHEST is lowered to that; for IMMEDIATE both bounds are
    // IMMEDIATE_MESSAGE, so every request resolves to it.
    return when {
        (priority == null) -> defaultPriority
        (priority.rank < defaultPriority.rank) -> defaultPriority
        (priority.rank > toMessagePriority().rank)-> toMessagePriority()
        else -> priority
    }
}

internal fun FileAccessLatency.toDefaultPriority(): MessagePriority {
    return when (this) {
        FileAccessLatency.IMMEDIATE -> MessagePriority.IMMEDIATE_MESSAGE
        FileAccessLatency.DURING_ACTIVITY -> MessagePriority.USER_INITIATED_GENERAL
        FileAccessLatency.SOON -> MessagePriority.AUTOMATIC_PREFERRED
        FileAccessLatency.STANDARD -> MessagePriority.AUTOMATIC_ALLOWED
    }
}
