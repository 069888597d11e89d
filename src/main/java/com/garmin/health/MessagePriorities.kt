/*
 * Gives each TriggerRecord a default and a maximum TransferPriority; resolvePriority clamps a
 * requested priority between the two by rank.
 */
package com.garmin.health

/**
 * @return [TransferPriority] that is the maximum that can be achieved for the given
 * [TriggerRecord].
 */
internal fun TriggerRecord.toMessagePriority(): TransferPriority {
    return when (this) {
        TriggerRecord.IMMEDIATE -> TransferPriority.IMMEDIATE_MESSAGE
        TriggerRecord.DURING_ACTIVITY,
        TriggerRecord.SOON -> TransferPriority.USER_INITIATED_HIGHEST

        TriggerRecord.STANDARD -> TransferPriority.USER_INITIATED_GENERAL
    }
}

internal fun TriggerRecord.resolvePriority(priority: TransferPriority?): TransferPriority {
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

internal fun TriggerRecord.toDefaultPriority(): TransferPriority {
    return when (this) {
        TriggerRecord.IMMEDIATE -> TransferPriority.IMMEDIATE_MESSAGE
        TriggerRecord.DURING_ACTIVITY -> TransferPriority.USER_INITIATED_GENERAL
        TriggerRecord.SOON -> TransferPriority.AUTOMATIC_PREFERRED
        TriggerRecord.STANDARD -> TransferPriority.AUTOMATIC_ALLOWED
    }
}
