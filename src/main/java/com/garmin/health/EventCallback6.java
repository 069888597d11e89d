/*
 * Single-method callback that receives a NotifyEvent notification.
 */
package com.garmin.health;

public interface EventCallback6 {

    void onEvent(NotifyEvent notification);
}
