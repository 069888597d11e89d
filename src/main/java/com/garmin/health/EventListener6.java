package com.garmin.health;

/**
 * Listens to {@link Event2} event(s).
 */
public interface EventListener6 {
    /**
     * A event has arrived
     *
     * @param event the event that was received.
     */
    void onEvent(Event2 event);

}
