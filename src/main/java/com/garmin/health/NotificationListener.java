/*
 * Receives Android status-bar notifications, with one callback when each is posted and one when
 * removed.
 */
package com.garmin.health;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {

    void onNotificationPosted(StatusBarNotification notification);

    void onNotificationRemoved(StatusBarNotification notification);

}
