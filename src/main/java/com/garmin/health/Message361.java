/*
 * Typed view of the message that MessageRouter files under number 361; its callers read no field
 * of it by name, so it keeps the fields of the message it wraps.
 */
package com.garmin.health;

public class Message361 extends Mesg {
    public Message361(Mesg mesg) {
        super(mesg);
    }
}
