/*
 * A decoded message handed to a StatusCallback. The tree gives it no message number of its own,
 * so it keeps the name, number and fields of the message it wraps.
 */
package com.garmin.health;

public class StatusEvent extends Mesg {
    public StatusEvent(Mesg mesg) {
        super(mesg);
    }
}
