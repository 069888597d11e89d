/*
 * Decides whether two notification records describe the same notification: the same app,
 * category and visible text, and, when hasSameId is asked for, the same source key as well.
 */
package com.garmin.health;

import android.text.TextUtils;

import com.garmin.android.gncs.NotificationInfo;

public final class NotificationComparator {
    private NotificationComparator() {
    }

    public static boolean isSame(NotificationInfo a, NotificationInfo b, boolean hasSameId) {
        if (hasSameId && !TextUtils.equals(NotificationInfo.uniqueKeyOf(a), NotificationInfo.uniqueKeyOf(b))) {
            return false;
        }
        return TextUtils.equals(a.packageName, b.packageName)
                && a.category == b.category
                && TextUtils.equals(a.title, b.title)
                && TextUtils.equals(a.subtitle, b.subtitle)
                && TextUtils.equals(a.content, b.content);
    }
}
