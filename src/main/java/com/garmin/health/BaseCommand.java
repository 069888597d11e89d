/*
 * Abstract command that stores the AncsPacket.CommandId passed to its constructor and leaves
 * execute() to subclasses.
 */
package com.garmin.health;

/**
 * Base class for commands that carry a command id.
 **/
public abstract class BaseCommand extends AncsPacket {
    protected static final int DEFAULT_VALUE = 0x1;
    public final AncsPacket.CommandId option;

    public abstract void execute();

    public BaseCommand(AncsPacket.CommandId option) {
        this.option = option;
    }
}
