/*
 * Data mapper for dialer packages and incoming-call notifications. An incoming call that carries
 * its own answer and decline actions gets them as the positive (importance, ticker) and negative
 * (rank, actionText) actions; every other notification is mapped as the generic mapper does.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.gncs.NotificationInfo;

import java.util.List;

public class IncomingCallDataMapper extends GenericNotificationMapper {

    /**
     * Index of the answer (accept true) or decline (accept false) action among a call
     * notification's actions: call notifications list decline first and answer last. -1 when
     * fewer than two actions leave the two undistinguished.
     */
    public static int pickIndex(boolean accept, int size) {
        if (size < 2) {
            return -1;
        }
        return accept ? size - 1 : 0;
    }

    @Override
    public void postProcess(Context context, NotificationInfo notification) {
        if (notification.category == NotificationInfo.Category.INCOMING_CALL) {
            List<GNCSNotificationAction> actions = notification.getActions();
            int accept = pickIndex(true, actions.size());
            int reject = pickIndex(false, actions.size());
            if (accept >= 0 && reject >= 0) {
                notification.importance = accept;
                notification.ticker = actions.get(accept).title;
                actions.get(accept).actionType = GNCSNotificationAction.ActionType.POSITIVE;
                notification.rank = reject;
                notification.actionText = actions.get(reject).title;
                actions.get(reject).actionType = GNCSNotificationAction.ActionType.NEGATIVE;
                return;
            }
        }
        super.postProcess(context, notification);
    }
}
