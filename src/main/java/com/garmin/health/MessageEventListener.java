/*
 * Single-method callback that receives an AlarmSettingsMessage.
 */
package com.garmin.health;

public interface MessageEventListener {

    void onMessage(AlarmSettingsMessage alarmSettingsMessage);
}
