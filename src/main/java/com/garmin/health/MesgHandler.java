package com.garmin.health;

/**
 * Callback for message events
 */
public interface MesgHandler {
   /**
    * This will be called when a message is returned.
    *
    * @param handler
    *   The message event handler
    */
   void onMessage(Message301 handler);
}
