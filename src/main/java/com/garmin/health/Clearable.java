package com.garmin.health;

/**
 * An interface representing anything that can be cleared.
 */
public interface Clearable extends EventPayload {

    /**
     * Called when the stored data needs to be cleared.
     */
    void clear();
}
