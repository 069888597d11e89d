/*
 * Extension functions on GNCSListenerService that carry out actions requested for phone
 * notifications. They answer or reject a call through TelephonyUtil, or dismiss a notification
 * together with the first active entry of its group. Each function logs its action through GncsLog
 * before acting.
 */
package com.garmin.health

import android.service.notification.StatusBarNotification
import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.NotificationInfo
import com.garmin.android.gncs.persistence.NotificationRepository

/**
 * Handler of GNCS actions.
 */
internal fun GNCSListenerService.acceptIncomingCall() {
    GncsLog.logInfo("performAction -> accept incoming call")
    // Answering is handed entirely to TelephonyUtil, with this service as the context.
    TelephonyUtil.answerCall(this)
}

/**
 * Dismisses a notification by using the [cancelNotification] method of the passed [GNCSListenerService].
 * This will also dismiss the notification summary if it exists.
 * @param notifInfo the notification info of the system notification to be dismissed.
 */
internal fun GNCSListenerService.dismissNotification(notifInfo: NotificationInfo) {

    val notificationManager: GNCSNotificationManager = Injector.getSingletonInstance(
        GNCSNotificationManager::class.java
    )
    var activeNotificationInGroup: NotificationInfo? = null;
    // A group entry is looked up only when the notification manager allows the group to be
    // dismissed. Otherwise only the notification itself is cancelled.
    if (notificationManager.canDismissGroup(notifInfo)) {
        val groupKey = notifInfo.groupKey
        activeNotificationInGroup = NotificationRepository.getGroupSummary(groupKey)
    }
    GncsLog.logInfo(
        "performAndroidAction -> notification dismissed" +
                if (activeNotificationInGroup != null) ", including group summary" else ""
    )
    // Both cancellations pass the packageName value of their NotificationInfo.
    cancelNotification(notifInfo.packageName)

    // also cancel the group summary, if any
    if (activeNotificationInGroup != null) {
        cancelNotification(activeNotificationInGroup.packageName)
    }
}

/**
 * Rejects a call by using [TelephonyUtil.rejectCall] with the passed [GNCSListenerService].
 * @param notifInfo the notification info of the system notification for the call.
 */
internal fun GNCSListenerService.rejectIncomingCall(notifInfo: NotificationInfo) {
    GncsLog.logInfo("performAction -> reject incoming call")
    // When no active notification matches the packageName value, rejectCall receives null.
    // Otherwise it receives the first match.
    val activeNotifications: Array<StatusBarNotification> = getActiveNotifications()
        .filter { it.packageName == notifInfo.packageName }
        .toTypedArray()
    TelephonyUtil.rejectCall(
        this,
        if (activeNotifications.isEmpty()) null else activeNotifications[0]
    )
}
