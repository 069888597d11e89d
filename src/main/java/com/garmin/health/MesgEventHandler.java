/*
 * Typed view of the message that MessageRouter files under number 301, handed to a MesgHandler;
 * its callers read no field of it by name, so it keeps the fields of the message it wraps.
 */
package com.garmin.health;

public class MesgEventHandler extends Mesg {
    public MesgEventHandler(Mesg mesg) {
        super(mesg);
    }
}
