/*
 * Receives each data message that the FIT decoder (FitStreamDecoder) reads.
 */
package com.garmin.health;

public interface MessageSink {
    void dispatch(Mesg message);
}
