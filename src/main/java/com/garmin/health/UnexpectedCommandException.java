/*
 * Thrown when a packet from the watch carries another ANCS command id than the one being parsed.
 */
package com.garmin.health;

public class UnexpectedCommandException extends Exception {
    public final int commandId;

    public UnexpectedCommandException(int commandId) {
        super("unexpected command id [" + commandId + "]");
        this.commandId = commandId;
    }
}
