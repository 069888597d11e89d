/*
 * Callback pair marking the start and stop of an item identified by an id and a name, each with a
 * boolean state.
 */
package com.garmin.health;

public interface ProgressListener {
    void onStart(long id, String name, boolean state);
    void onStop(long id, String name, boolean state);
}
