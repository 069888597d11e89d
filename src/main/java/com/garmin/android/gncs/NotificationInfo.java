/*
 * Mutable record for one phone notification. Its public fields default to empty strings, to zero,
 * or to -1 for cacheId, importance and rank. Helper methods derive its key and its lifecycle state
 * from status, and derive clearability and grouping from the Android Notification flag bits kept
 * in flags. Equality checks are delegated to NotificationComparator.
 */
package com.garmin.android.gncs;

import android.app.Notification;
import android.net.Uri;
import android.text.TextUtils;

import com.garmin.health.GNCSNotificationAction;
import com.garmin.health.NotificationComparator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data of a single notification.
 */
public class NotificationInfo {
  public static final String NOTIFICATION_INFO_KEY = "notification_info";
  public Status status = Status.NEW;
  public boolean sticky = false;
  public long timestamp = 0;

  public String title = "";
  public String subtitle = "";
  public String content = "";
  public String ticker = "";
  public String actionText = "";
  public String packageTag = "";
  public String uniqueKey = "";
  /**
   * -1 means no cache id has been assigned yet; the notification manager then replaces it with the
   * next counter value.
   */
  public long cacheId = -1;

  public String packageName = "";
  public String sourceId = "";
  public String groupKey = "";

  public Category category = Category.OTHER;

  public long postTime = 0;
  public long updateTime = 0;
  public int importance = -1;
  public int rank = -1;
  public int flags = 0;
  public int interruptionFlag = 0;
  public int hints = 0;

  public String extraText = "";
  public int progress = 0;
  public int action = 0;
  public int callState = 0;
  public boolean silent = false;
  public String extra = "";
  public boolean remote = false;

  public List<GNCSNotificationAction> actions = new ArrayList<>();

  public List<Uri> imageUris = new ArrayList<>();

  public enum Status {
    /**
     * NEW, NEW_SILENT and UPDATED count as active; DISMISSED and REMOVED have their own checks;
     * DNS matches none of them.
     */
    NEW, NEW_SILENT, UPDATED, DISMISSED, REMOVED, DNS
  }

  public enum Category {
    OTHER((byte) 0),
    INCOMING_CALL((byte) 1),
    MISSED_CALL((byte) 2),
    VOICEMAIL((byte) 3),
    SOCIAL((byte) 4),
    SCHEDULE((byte) 5),
    EMAIL((byte) 6),
    NEWS((byte) 7),
    HEALTH_AND_FITNESS((byte) 8),
    BUSINESS_AND_FINANCE((byte) 9),
    LOCATION((byte) 10),
    ENTERTAINMENT((byte) 11),
    SMS((byte) 12);

    Category(final byte category) {
      this.id = category;
    }

    /**
     * Byte code of the category, from 0 for OTHER up to 12 for SMS.
     */
    public final byte id;
  }

  public static String makeKey(String packageName, String sourceId) {
    // Example: package "a.b" and source "42" give "a.b:42"; a null part appears as "null" through
    // string concatenation.
    return packageName + ":" + sourceId;
  }

  public static String uniqueKeyOf(NotificationInfo ni) {
    return makeKey(ni.packageName, ni.sourceId);
  }
  public List<GNCSNotificationAction> getActions() {
    // Builds a new list on each call that holds only the actions not needing input, in their
    // original order; a null or empty actions list gives an empty result.
    List<GNCSNotificationAction> actionList = new ArrayList<>();
    if (actions != null && !actions.isEmpty()) {
      for (GNCSNotificationAction action : actions)
        if (!action.requiresInput)
          actionList.add(action);
    }
    return actionList;
  }
  /**
   * Shortcut for {@link #isSameAs(NotificationInfo, boolean) isSameAs(ni, true)}
   */
  public boolean isSameAs(NotificationInfo ni) {
    return isSameAs(ni, true);
  }

  /**
   * Check if this notification is same as the given one.
   *
   * @param ni        the other notification
   * @param hasSameId passed on to the comparison
   * @return true if this and the given are the same notification; false otherwise.
   */
  public boolean isSameAs(NotificationInfo ni, boolean hasSameId) {
    // A null argument is never the same; otherwise NotificationComparator decides.
    if (ni == null) return false;

    return NotificationComparator.isSame(this, ni, hasSameId);
  }

  public int getUriCount() {
    return imageUris.size();
  }

  public boolean isActive() {
    return status == Status.NEW || status == Status.NEW_SILENT || status == Status.UPDATED;
  }

  public boolean isClearable() {
    // Clearable only when neither the ongoing bit nor the no-clear bit is set.
    return (flags & Notification.FLAG_ONGOING_EVENT) == 0 && (flags & Notification.FLAG_NO_CLEAR) == 0;
  }

  public boolean isDismissed() {
    return status == Status.DISMISSED;
  }

  public boolean hasGroupKey() {
    return !TextUtils.isEmpty(groupKey);
  }

  public boolean isGroupSummary() {
    // The summary bit counts only when a group key is present, so an ungrouped notification
    // carrying that bit is not a summary.
    return hasGroupKey() && (flags & Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY;
  }

  public boolean isOngoing() {
    return (flags & Notification.FLAG_ONGOING_EVENT) != 0;
  }

  public boolean isCallState() {
    return callState == 1;
  }

  public boolean isRemoved() {
    return status == Status.REMOVED;
  }

  public boolean isAlertable() {
    // Remote notifications are never alertable, even when they are active.
    return isActive() && !remote;
  }

}
