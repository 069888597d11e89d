package com.garmin.health;

/**
 * An interface representing anything that can be cleared.
 */
public interface Clearable extends FitMesgListener {

    /**
     * Called when the stored data needs to be cleared.
     */
    void clear();
}
