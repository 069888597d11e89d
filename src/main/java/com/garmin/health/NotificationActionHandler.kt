/*
 * Carries out actions requested for a forwarded phone notification. performAndroidAction is the
 * single entry point and catches every exception, so a failed action is only logged. It either
 * runs a built-in handler (SMS reply, call accept or reject, dismiss, block the app) or falls back
 * to firing one of the live notification's own actions, optionally carrying reply text as remote
 * input.
 */
@file:JvmName("NotificationActionHandler")

package com.garmin.health

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import com.garmin.android.gncs.ActionConverter
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.NotificationInfo
import com.garmin.android.gncs.persistence.NotificationRepository

fun GNCSListenerService.performAndroidAction(
    notificationInfo: NotificationInfo,
        actionId: Int,
        message: String?
) {
    try {
        // Ids 94 to 99 go to the handlers below; any other id is passed on and used as a
        // zero-based index into the notification's action list.
        when (actionId) {
            94 -> replyToTextMessage(this, notificationInfo, message)
            95 -> replyToIncomingCall(this, notificationInfo, message)
            96 -> acceptIncomingCall()
            97 -> rejectIncomingCall(notificationInfo)
            98 -> dismissNotification(notificationInfo)
            99 -> blockApp(notificationInfo)
            else -> handleNotificationAction(this, notificationInfo, actionId, message)
        }
    } catch (e: Exception) {
        GncsLog.logError("performAndroidAction -> " + e.message, e)
    }
}

private fun replyToIncomingCall(
    service: GNCSListenerService,
        notificationInfo: NotificationInfo,
        message: String?
) {
    // The number comes from the first active incoming-call notification in the repository that has
    // one, not from notificationInfo.
    val phoneNumber = NotificationRepository.getNotifications(NotificationInfo.Category.INCOMING_CALL)
            .firstOrNull { it.isActive && !it.packageTag.isNullOrEmpty() }?.packageTag
    if (phoneNumber.isNullOrEmpty()) {
        GncsLog.logInfo("performAndroidAction -> cannot reply incoming call, phone number is empty")
    } else if (message.isNullOrEmpty()) {
        GncsLog.logInfo("performAndroidAction -> cannot reply incoming call, message is empty")
    } else {
        GncsLog.logInfo(
            "performAndroidAction -> reply incoming call performed, sending " +
                    "message [${ActionConverter.toDisplayText(message)}] to phone number " +
                    "[${ActionConverter.toDisplayText(notificationInfo.packageTag)}]"
        )
        sendSms(service.applicationContext, phoneNumber, message)
    }
    // Runs whether or not the SMS was sent, so the call is rejected even when the number or
    // message is empty.
    service.rejectIncomingCall(notificationInfo)
}

private fun replyToTextMessage(
    service: GNCSListenerService,
    notificationInfo: NotificationInfo,
    message: String?
) {
    // Checks run in order and the first one that fails only logs; the SMS goes out only when the
    // number is non-empty and global per PhoneNumberUtils, and the message is non-empty.
    when {
        notificationInfo.packageTag.isEmpty() -> {
            GncsLog.logInfo("performAndroidAction -> reply text message not performed, phone number is empty")
        }
        !PhoneNumberUtils.isGlobalPhoneNumber(notificationInfo.packageTag) -> {
            GncsLog.logInfo("performAndroidAction -> reply text message not performed, phone number is illegal")

        }
        message.isNullOrEmpty() -> {
            GncsLog.logInfo("performAndroidAction -> reply text message not performed, message is empty")
        }
        else -> {
        GncsLog.logInfo(
            "performAndroidAction -> reply text message performed, sending " +
                        "message [${ActionConverter.toDisplayText(message)}] to phone number " +
                        "[${ActionConverter.toDisplayText(notificationInfo.packageTag)}]"
        )
        sendSms(
                        service.applicationContext,
                        notificationInfo.packageTag,
                        message
                )
        // Dismissal happens only on the send path, never when a check fails.
        service.dismissNotification(notificationInfo)
        }
    }
}

private fun blockApp(notificationInfo: NotificationInfo) {
    GncsLog.logInfo("performAndroidAction -> block app " +
            "[${notificationInfo.sourceId}]")
    NotificationSettings.getInstance().applyOverride(
            NamedFlag(
                    notificationInfo.sourceId,
                    false
            )
    )
}

private fun handleNotificationAction(
    service: GNCSListenerService,
    notificationInfo: NotificationInfo,
        actionId: Int,
        message: String?
) {
    val function = "performAndroidAction -> handle action [${notificationInfo.sourceId}]"
    val statusBarNotifications = notificationInfo.let {
        service.getActiveNotifications(arrayOf(notificationInfo.packageName))
    }
    // Only the first active notification of the package is used; with none, the method does
    // nothing.
    val statusBarNotification = statusBarNotifications.firstOrNull()
    val notification = statusBarNotification?.notification
    if (notification != null) {
        // Wearable-only sources use just the WearableExtender actions; sources that prefer
        // wearable actions fall back to standard actions when the wearable list is null or empty,
        // and all other sources do the reverse.
        val actions = when {
            SmartNotificationsConfig.getInstance().getOnlyUseWearableActions(notificationInfo.sourceId) ->
                getWearableActions(notification)

            SmartNotificationsConfig.getInstance().getPreferWearableActions(notificationInfo.sourceId) ->
                getWearableActions(notification)?.takeIf { it.isNotEmpty() } ?: getNotificationActions(notification)

            else -> getNotificationActions(notification)
                ?.takeIf { it.isNotEmpty() } ?: getWearableActions(notification)
        }
        // An out-of-range id or a null list gives null and ends here; for example, id 2 with two
        // actions finds nothing.
        val notificationAction = actions?.getOrNull(actionId)
        if (notificationAction == null) {
            GncsLog.logMessage("No action found to handle id [$actionId]")
            return
        }
        // The reply text goes into the first remote input that accepts free-form input
        val intent = if (!message.isNullOrEmpty()) {
            // With no message, or no remote input allowing free-form text, the intent stays null.
            notificationAction.remoteInputs?.firstOrNull { it.allowFreeFormInput }?.let { remoteInput ->
                Intent().also {
                    val actionResults = notificationAction.remoteInputs

                    val resultsBundle = Bundle()
                    resultsBundle.putString(remoteInput.resultKey, message)

                    // All of the action's remote inputs are passed, but only the chosen input's
                    // result key holds the message in the bundle.
                    android.app.RemoteInput.addResultsToIntent(actionResults, it, resultsBundle)
                }
            }
        } else null
        GncsLog.logInfo("Sending intent to action .")
        // A null intent sends the pending intent with no fill-in data; a null actionIntent means
        // nothing is sent.
        notificationAction.actionIntent?.send(service.applicationContext, 0, intent)
    }
}

private fun getWearableActions(notification: Notification): List<Notification.Action>? {
    return try {
        // Any Throwable while reading wearable actions yields null, which the selection above
        // treats like having no actions.
        Notification.WearableExtender(notification).actions
    } catch (ex : Throwable) {
        null
    }
}

private fun getNotificationActions(notification: Notification)
        : List<Notification.Action>? = notification.actions?.toList()
