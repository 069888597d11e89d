/*
 * Carries out a positive or negative response to a notification for a GNCSListenerService.
 * performNotificationAction picks a path from the notification category. For most categories it
 * hands off to performAction, which runs a matching entry of the actions that need no input through
 * NotificationActionHandler, or dismisses the notification when no usable entry exists. Incoming
 * calls with no actions are accepted or rejected directly instead. Any exception is logged and
 * swallowed, so callers never see a failure.
 */
@file:JvmName("NotificationActionKt")

package com.garmin.health

import android.annotation.SuppressLint
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.NotificationInfo

@SuppressLint("MissingPermission")
private fun performAction(listenerService: GNCSListenerService, notification: NotificationInfo, isPositiveAction: Boolean) {
    // An empty list is turned into null so the chain below short-circuits to the dismiss fallback.
    val actions = notification.getActions().ifEmpty { null }

    actions
        ?.getOrNull(if (isPositiveAction) notification.importance else notification.rank)
        ?.takeIf { it.id != -1 }
        ?.let { action ->
            GncsLog.logInfo("performNotificationAction -> calling 'performAndroidAction' with action ID [${action.id}], is positive action [${isPositiveAction}]")
            listenerService.performAndroidAction(
                notificationInfo = notification,
                actionId = action.id,
                message = null,
            )
            // Returning here keeps a performed action from also dismissing the notification.
            return
        }

    listenerService.dismissNotification(notification)
}

/**
 * Perform notification action in a context of a [GNCSListenerService].
 *
 * @param listenerService The [GNCSListenerService] in which this method is called.
 * @param notification The notification associated with the action.
 * @param isPositiveAction Whether the action is positive or negative.
 */
@SuppressLint("MissingPermission")
fun performNotificationAction(listenerService: GNCSListenerService, notification: NotificationInfo, isPositiveAction: Boolean) {
    try {
        when (notification.category) {
            NotificationInfo.Category.INCOMING_CALL -> {
                if (notification.getActions().isEmpty()) {
                    if (isPositiveAction) {
                        listenerService.acceptIncomingCall()
                    } else {
                        listenerService.rejectIncomingCall(notification)
                    }
                } else {
                    performAction(listenerService, notification, isPositiveAction)
                }
            }
            NotificationInfo.Category.MISSED_CALL -> {
                // Missed calls with no actions are left alone, not dismissed.
                if (notification.getActions().isNotEmpty()) {
                    performAction(listenerService, notification, isPositiveAction)
                }
            }
            NotificationInfo.Category.BUSINESS_AND_FINANCE,
            NotificationInfo.Category.EMAIL,
            NotificationInfo.Category.ENTERTAINMENT,
            NotificationInfo.Category.HEALTH_AND_FITNESS,
            NotificationInfo.Category.LOCATION,
            NotificationInfo.Category.NEWS,
            NotificationInfo.Category.OTHER,
            NotificationInfo.Category.SCHEDULE,
            NotificationInfo.Category.SMS,
            NotificationInfo.Category.SOCIAL,
            NotificationInfo.Category.VOICEMAIL -> {
                performAction(listenerService, notification, isPositiveAction)
            }
            else -> {}
        }
    } catch (e: Exception) {
        GncsLog.logError("performNotificationAction -> ${e.message}", e)
    }
}
