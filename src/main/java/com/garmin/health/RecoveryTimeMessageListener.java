/*
 * Callback interface that receives one RecoveryTimeMessage per event.
 */
package com.garmin.health;

public interface RecoveryTimeMessageListener {
   void onEvent(RecoveryTimeMessage message);
}
