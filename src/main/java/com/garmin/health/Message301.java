/*
 * Typed view of the message that MessageRouter files under number 301, handed to a MesgHandler;
 * its callers read no field of it by name, so it keeps the fields of the message it wraps.
 */
package com.garmin.health;

public class Message301 extends Mesg {
    public Message301(Mesg mesg) {
        super(mesg);
    }
}
