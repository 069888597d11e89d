/*
 * Single-method callback that is handed each CallbackDelayMessage.
 */
package com.garmin.health;

public interface MessageListener5 {
    void onMessage(CallbackDelayMessage callbackDelayMessage);
}
