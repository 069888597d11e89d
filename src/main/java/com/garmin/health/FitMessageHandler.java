/*
 * Callback contract: implementers receive a decoded Mesg through handle.
 */
package com.garmin.health;

public interface FitMessageHandler {
    void handle(Mesg message);
}
