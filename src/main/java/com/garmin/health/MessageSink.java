/*
 * Receives each data message that the FIT decoder (Config) reads.
 */
package com.garmin.health;

public interface MessageSink {
    void dispatch(Mesg message);
}
