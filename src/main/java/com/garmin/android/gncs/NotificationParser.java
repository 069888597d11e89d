/*
 * Turns an Android StatusBarNotification into a ParsedNotificationData, which the listener module then
 * posts or updates. parse is the entry point. It looks up any stored NotificationInfo under the
 * same cache key and builds a fresh NotificationInfo from the status bar fields and extras. It
 * then collects both the regular and the wearable actions. Last, it hands the result to a
 * DataMapper chosen using the source package's version code. The private helpers each read one
 * style or extras detail and log what they found through GncsLog.
 */
package com.garmin.android.gncs;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.garmin.android.gncs.persistence.NotificationRepository;
import com.garmin.health.DataMapper;
import com.garmin.health.GncsLog;
import com.garmin.health.GNCSNotificationAction;
import com.garmin.health.ParsedNotificationData;
import com.garmin.health.NotificationSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

class NotificationParser {

    public static ParsedNotificationData parse(Context context, StatusBarNotification statusBarNotification) {
        // The cache key combines the status bar key and the package name;
        // RemoveNotificationRunnable builds the same key to find the stored record when Android
        // removes the notification.
        String key = NotificationInfo.makeKey(statusBarNotification.getKey(), statusBarNotification.getPackageName());
        NotificationInfo existing = NotificationRepository.INSTANCE.getNotificationByCacheKey(key);

        NotificationInfo info = new NotificationInfo();
        info.sourceId = nullToEmpty(statusBarNotification.getPackageName());
        info.postTime = statusBarNotification.getPostTime();

        // Carrying over cacheId and uniqueKey ties the new info to the stored record; on a first
        // post both keep whatever NotificationInfo starts with.
        if (existing != null) {
            info.cacheId = existing.cacheId;
            info.uniqueKey = nullToEmpty(existing.uniqueKey);
        }

        Notification notification = statusBarNotification.getNotification();
        info.flags = notification.flags;
        info.action = notification.number;
        info.progress = notification.priority;
        info.updateTime = notification.when;
        info.packageName = nullToEmpty(statusBarNotification.getKey());
        info.groupKey = nullToEmpty(notification.getGroup());

        // The group key falls back in order: the notification's own group, then the status bar
        // group key, then the override group key. Each step runs only while the value so far is
        // empty, so the first non-empty source wins.
        if (TextUtils.isEmpty(info.groupKey)) {
            info.groupKey = nullToEmpty(statusBarNotification.getGroupKey());
        }

        if (TextUtils.isEmpty(info.groupKey)) {
            info.groupKey = nullToEmpty(statusBarNotification.getOverrideGroupKey());
        }
        info.extraText = nullToEmpty(notification.category);
        // Classification receives the group key resolved above, so the fallback steps must run
        // before this line.
        info.category = NotificationSettings.getInstance().classifyNotificationType(context, info.sourceId, notification.category, info.groupKey);
        info.silent = isLargeIconPresent(notification);
        info.callState = getProgressFlag(notification.extras);
        info.extra = nullToEmpty(getConversationId(notification));
        info.remote = isBubbleSuppressed(notification);

        List<GNCSNotificationAction> arActions = getStandardActions(notification);
        List<GNCSNotificationAction> wmActions = getWearableActions(notification);

        ParsedNotificationData data = new ParsedNotificationData(info, existing, notification.extras, arActions, wmActions);

        // The mapper runs only after every field and both action lists are set, and it works on
        // the same data object that is returned.
        DataMapper mapper = DataMapper.createMapper(context, data, GncsLog.getVersionCode(context, data.notificationInfo.sourceId));
        mapper.mapNotification(context, data);
        return data;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns 1 when the extras describe progress and 0 otherwise; an empty bundle always gives 0.
     * A missing max reads as -1, which counts as non-zero. So progress 40 with max 100 gives 1,
     * and progress 5 with no max also gives 1. Progress 0 with max 100 gives 0 unless the
     * indeterminate flag is set.
     */
    public static int getProgressFlag(Bundle extras) {
        if (!extras.isEmpty()) {
            boolean indeterminate = extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE, false);
            int current = extras.getInt(Notification.EXTRA_PROGRESS);
            boolean currIsNz = current != 0;
            int max = extras.getInt(Notification.EXTRA_PROGRESS_MAX, -1);
            boolean maxIsNz = max != 0;

            if (indeterminate || (currIsNz && maxIsNz)) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Keeps only actions with a non-empty title and numbers them consecutively among the kept
     * ones. For actions [untitled, Reply, Mark read] the ids are 0 for Reply and 1 for Mark read,
     * not their array positions.
     */
    private static List<GNCSNotificationAction> convertActions(List<Notification.Action> actions) {
        ArrayList<GNCSNotificationAction> outActions = new ArrayList(actions.size());
        int index = 0;

        for (Notification.Action action : actions) {
            if (action.title != null && !action.title.toString().isEmpty()) {
                RemoteInput[] remoteInputs = action.getRemoteInputs();
                boolean hasInput = false;

                if (remoteInputs != null) {
                    for (RemoteInput remoteInput : remoteInputs) {
                        // One remote input that accepts free-form text is enough to mark the
                        // action as taking typed input.
                        if (remoteInput.getAllowFreeFormInput()) {
                            hasInput = true;
                            break;
                        }
                    }
                }

                outActions.add(new GNCSNotificationAction(index++, action.title.toString(), hasInput));
            }
        }

        return outActions;
    }

    /**
     * Wearable-extender actions are read separately from notification.actions; any Throwable while
     * reading them is logged and yields an empty list, so a bad extender never fails the whole
     * parse.
     */
    private static List<GNCSNotificationAction> getWearableActions(Notification notification) {
        List<Notification.Action> outActions;

        try {
            outActions = (new Notification.WearableExtender(notification)).getActions();
            return outActions != null && !outActions.isEmpty() ? convertActions(outActions) : Collections.EMPTY_LIST;
        } catch (Throwable e) {
            GncsLog.logInfo("exception handling wearable actions");
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Missing or empty action arrays return Collections.EMPTY_LIST, which is immutable, so a
     * returned list may not be modifiable.
     */
    public static List<GNCSNotificationAction> getStandardActions(Notification notification) {
        Notification.Action[] acs = notification.actions;

        return acs != null && acs.length != 0 ? convertActions(Arrays.asList(acs)) : Collections.EMPTY_LIST;
    }

    /**
     * True only when the template extra names BigPictureStyle and either the big large icon or the
     * picture extra is set; any other style gives false without checking further.
     */
    private static boolean isLargeIconPresent(Notification notification) {
        StringBuilder sb = new StringBuilder();

        String styleClassName = notification.extras.getString(Notification.EXTRA_TEMPLATE);
        sb.append("MMS# GNCSNotificationParser.isLargeIconPresent ->\nNotification has style class : " + styleClassName);
        boolean isLargeIconPresent = false;
        if (Objects.equals(styleClassName, Notification.BigPictureStyle.class.getName())) {
            sb.append("Style class matches " + Notification.BigPictureStyle.class.getName() + "\n");
            isLargeIconPresent = notification.extras.get(Notification.EXTRA_LARGE_ICON_BIG) != null || notification.extras.get(Notification.EXTRA_PICTURE) != null;
        }
        sb.append("Notification has largeIcon: " + isLargeIconPresent + "\n");
        GncsLog.logInfo(sb.toString());
        return isLargeIconPresent;
    }

    /**
     * Returns the shortcut id only for MessagingStyle notifications on API 26 and above, where
     * getShortcutId exists; every other case yields an empty string, never null.
     */
    private static String getConversationId(Notification notification) {
        StringBuilder sb = new StringBuilder();
        String styleClassName = notification.extras.getString(Notification.EXTRA_TEMPLATE);
        sb.append(
            "CONV# GNCSNotificationParser.populateConversationId ->\nNotification has style class : " + styleClassName + "\n"
        );
        String conversationId = "";
        if (Objects.equals(styleClassName, Notification.MessagingStyle.class.getName())) {
            sb.append("Style class matches " + Notification.MessagingStyle.class.getName() + "\n");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sb.append("SDK is >= Build.VERSION_CODES.O\n");
                if (notification.getShortcutId() != null) {
                    conversationId = notification.getShortcutId();
                }
            }
        }
        sb.append("Conversation id populated as ->" + conversationId + "\n");
        GncsLog.logInfo(sb.toString());
        return conversationId;
    }

    /**
     * Bubble metadata exists from API 29, so older devices always report false; a notification
     * without bubble metadata also gives false.
     */
    private static boolean isBubbleSuppressed(Notification notification) {
        StringBuilder sb = new StringBuilder();
        sb.append("GNCSNotificationParser.shouldSuppressBubbleNotification ->\nIs Notification Suppressed : ");
        boolean isBubbleSuppressed = false;
        if (Build.VERSION.SDK_INT >= 29) {
            Notification.BubbleMetadata bubbleMetadata = notification.getBubbleMetadata();
            if (bubbleMetadata != null) {
                isBubbleSuppressed = bubbleMetadata.isNotificationSuppressed();
            }
        }
        sb.append(isBubbleSuppressed);
        GncsLog.logInfo(sb.toString());
        return isBubbleSuppressed;
    }
}
