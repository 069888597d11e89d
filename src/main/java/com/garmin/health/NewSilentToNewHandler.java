/*
 * Runs the base handling first, then promotes a NEW_SILENT status on pre to NEW; post and other
 * statuses are left unchanged.
 */
package com.garmin.health;

import android.os.Bundle;
import com.garmin.android.gncs.NotificationInfo;

public class NewSilentToNewHandler extends GenericNotificationMapper {
    @Override
    public void mapStatus(NotificationInfo pre, Bundle extras, NotificationInfo post) {
        super.mapStatus(pre, extras, post);
        if (pre.status == NotificationInfo.Status.NEW_SILENT) {
            pre.status = NotificationInfo.Status.NEW;
        }
    }
}
