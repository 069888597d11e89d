/*
 * Declines every media action list by returning -2 without inspecting it.
 */
package com.garmin.health

/**
 * Handler that ignores the given actions and always answers -2.
 */
internal class UnsupportedActionHandler : GenericNotificationMapper() {
    override fun countSystemActions(actions: List<GNCSNotificationAction>): Int {
        return -2
    }
}
