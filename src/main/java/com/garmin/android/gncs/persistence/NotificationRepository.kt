/*
 * Acts as a stateless facade over the notification DAO. Every method fetches the database
 * singleton, asks it for the cached DAO and forwards one call, so nothing is held here between
 * calls. Only the group helpers add logic: an empty group key short-circuits to an empty list or
 * false without touching the database, and the group summary is found by scanning the group's
 * members.
 */
package com.garmin.android.gncs.persistence

import android.text.TextUtils
import com.garmin.android.gncs.NotificationInfo

object NotificationRepository {
    fun updateNotification(ni: NotificationInfo) {
        GNCSNotificationDatabase.getInstance().getNotificationDao().update(ni)
    }

    fun getNotificationCount(): Int {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().size()
    }

    fun getAllNotifications(): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findAllRecent()
    }

    fun deleteNotificationsOfType(type: NotificationInfo.Category) {
        GNCSNotificationDatabase.getInstance().getNotificationDao().deleteByType(type)
    }

    fun deleteNotificationsByPackage(packageName: String) {
        GNCSNotificationDatabase.getInstance().getNotificationDao().deleteByKey(packageName)
    }

    fun insertNotification(ni: NotificationInfo) {
        GNCSNotificationDatabase.getInstance().getNotificationDao().insert(ni)
    }

    /**
     * Returns the first member whose isGroupSummary() is true, in the order findByTag yields them.
     * It returns null when none matches, or when groupKey is empty because getGroupNotifications
     * then returns an empty list.
     */
    fun getGroupSummary(groupKey: String): NotificationInfo? {
        for (notificationInfo in getGroupNotifications(groupKey)) {
            if (notificationInfo.isGroupSummary()) {
                return notificationInfo
            }
        }
        return null
    }

    fun getNotificationByCacheKey(cacheKey: String): NotificationInfo? {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findByKey(cacheKey)
    }

    fun getNotificationById(id: Long): NotificationInfo? {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findById(id)
    }

    fun deleteNotificationById(id: Long) {
        GNCSNotificationDatabase.getInstance().getNotificationDao().deleteById(id)
    }

    fun getRemovedNotifications(): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findAllUnsynced()
    }

    fun getActiveNotifications(type: NotificationInfo.Category): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findByType(type)
    }

    fun getNotifications(notificationType: NotificationInfo.Category): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findAllOfType(notificationType)
    }

    fun getActiveNotifications(): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findAll()
    }

    fun getActiveNotificationsOfCategory(category: String): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findAllByTag(category)
    }

    fun countNotificationsOfType(type: NotificationInfo.Category): Int {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().countByType(type)
    }

    fun getGroupNotifications(groupKey: String): List<NotificationInfo> {
        // An empty groupKey returns an empty list without running a query.
        return if (TextUtils.isEmpty(groupKey)) emptyList() else GNCSNotificationDatabase.getInstance().getNotificationDao().findByTag(groupKey)
    }

    fun getNotificationsByPackage(packageName: String): List<NotificationInfo> {
        return GNCSNotificationDatabase.getInstance().getNotificationDao().findByOwner(packageName)
    }

    fun hasMultipleGroupMembers(groupKey: String): Boolean {
        // The result is true only when the count for groupKey is at least 2, so a count of 1 gives
        // false and 2 gives true. An empty key gives false before any count is queried.
        return !TextUtils.isEmpty(groupKey) && GNCSNotificationDatabase.getInstance().getNotificationDao().countByLabel(groupKey) >= 2
    }
}
