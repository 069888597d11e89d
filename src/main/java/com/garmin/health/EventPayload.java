/*
 * Receives FIT messages one at a time: MesgBroadcaster hands each buffered message to its
 * registered EventPayload listeners, and encoders take the messages they write through it.
 */
package com.garmin.health;

public interface EventPayload {
    void onMesg(Mesg mesg);
}
