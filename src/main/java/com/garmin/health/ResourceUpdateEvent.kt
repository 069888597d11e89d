/*
 * Pairs a file-access resource update status with an optional active priority. It exposes both
 * through getters and builds a different description in toString for each kind of status.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess.ResourceUpdateNotification

data class ResourceUpdateEvent(
    private val status: ResourceUpdateNotification.Status,
    private val activePriority: Int?
) {
    fun getCurrentStatus(): ResourceUpdateNotification.Status = this.status

    fun getPriority(): Int? = this.activePriority

    override fun toString(): String = when (status) {
        ResourceUpdateNotification.Status.CURRENT_PRIORITY_LOWERED -> {
            // For a lowered priority, a null priority means no transfer is active, so the status
            // name is not printed.
            if (activePriority == null) {
                "ResourceUpdateEvent(NO_TRANSFER_ACTIVE)"
            } else {
                "ResourceUpdateEvent($status, activePriority=$activePriority)"
            }
        }

        // Freed file space says nothing about priority, so the priority is left out.
        ResourceUpdateNotification.Status.FILE_SPACE_FREED->
        "ResourceUpdateEvent(SPACE_FREED)"

        else ->
            "ResourceUpdateEvent($status, activePriority=$activePriority)"
    }
}
