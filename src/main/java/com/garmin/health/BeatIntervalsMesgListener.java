/*
 * Receives each logged beat-to-beat interval message that a FIT file holds.
 */
package com.garmin.health;

public interface BeatIntervalsMesgListener {
    void onMesg(BeatIntervalsMesg mesg);
}
