/*
 * Single-method callback that receives a NotifyEvent notification.
 */
package com.garmin.health;

public interface NotifyEventCallback {

    void onEvent(NotifyEvent notification);
}
