package com.garmin.health;

/**
 * Listens to {@link DeveloperDataIdMesg} event(s).
 */
public interface DeveloperDataIdMesgListener {
    /**
     * A event has arrived
     *
     * @param event the event that was received.
     */
    void onEvent(DeveloperDataIdMesg event);

}
