package com.garmin.health;

/**
 * Listener for received messages.
 */
public interface BridgeInterCalMessageListener {
   
   /**
    * Invoked when a message has been received.
    *
    * @param message the received {@link BridgeInterCalMessage}
    */
   void onMessage(BridgeInterCalMessage message);
   
}
