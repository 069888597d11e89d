/*
 * Receives FIT messages one at a time: MesgBroadcaster hands each buffered message to its
 * registered FitMesgListener listeners, and encoders take the messages they write through it.
 */
package com.garmin.health;

public interface FitMesgListener {
    void onMesg(Mesg mesg);
}
