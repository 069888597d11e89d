package com.garmin.health;

/**
 * Listens for notifications of events
 */
public interface MesgListener {
   /**
    * Called when the object you are listening to has an event
    *
    * @param event
    *    The corresponding event
    */
   void onMessage(MesgEvent event);
}
