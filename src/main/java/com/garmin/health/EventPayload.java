/*
 * Receives each message that a broadcaster, decoder or encoder hands on.
 */
package com.garmin.health;

public interface EventPayload {
    void onMesg(Mesg mesg);
}
