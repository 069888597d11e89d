/*
 * Listener whose onEvent receives DebugAntFsHostMessage objects.
 */
package com.garmin.health;

public interface Callback {
    void onEvent(DebugAntFsHostMessage msg);
}
