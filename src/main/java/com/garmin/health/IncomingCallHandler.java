/*
 * Handles incoming-call notifications specially. A call notification with exactly two actions is
 * rewritten in place, and every other notification is passed to IncomingCallDataMapper.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.gncs.NotificationInfo;

import java.util.List;

public class IncomingCallHandler extends IncomingCallDataMapper {
    @Override
    public void postProcess(Context context, NotificationInfo notification) {
        if (notification.category != NotificationInfo.Category.INCOMING_CALL) {
            super.postProcess(context, notification);
            return;
        }
        List<GNCSNotificationAction> actions = notification.getActions();
        // importance and rank are set to 0 and 1 and then used as list indices. The first action
        // becomes POSITIVE and supplies the ticker, and the second becomes NEGATIVE and supplies
        // actionText.
        if (actions.size() == 2) {
            notification.importance = 0;
            notification.ticker = actions.get(0).title;
            actions.get(notification.importance).actionType = GNCSNotificationAction.ActionType.POSITIVE;
            notification.rank = 1;
            notification.actionText = actions.get(1).title;
            actions.get(notification.rank).actionType = GNCSNotificationAction.ActionType.NEGATIVE;
        } else {
            super.postProcess(context, notification);
        }
    }
}
