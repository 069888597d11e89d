/*
 * Callback interface that receives a NotificationInfo on connect, disconnect and change events.
 */
package com.garmin.health;

import com.garmin.android.gncs.NotificationInfo;

public interface NotificationInfoListener
{
    void onConnected(NotificationInfo info);
    void onDisconnected(NotificationInfo info);
    void onChanged(NotificationInfo info);
}
