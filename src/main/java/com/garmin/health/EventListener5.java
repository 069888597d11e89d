/*
 * Callback interface that receives one RecoveryTimeMessage per event.
 */
package com.garmin.health;

public interface EventListener5 {
   void onEvent(RecoveryTimeMessage message);
}
