/*
 * Single-method callback that is handed each CallbackDelayMessage.
 */
package com.garmin.health;

public interface CallbackDelayMessageListener {
    void onMessage(CallbackDelayMessage callbackDelayMessage);
}
