/*
 * Holds a notification action's id, title and input need, with the type defaulting to NEUTRAL and
 * dismissAction to false.
 */
package com.garmin.health

data class GNCSNotificationAction @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val requiresInput: Boolean,
    @JvmField var actionType: ActionType = ActionType.NEUTRAL,
    @JvmField var dismissAction: Boolean = false) {

    enum class ActionType {
        NEUTRAL, POSITIVE, NEGATIVE
    }
}
