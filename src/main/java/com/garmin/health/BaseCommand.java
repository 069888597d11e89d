/*
 * Abstract command that stores the BundleResult.CommandId passed to its constructor and leaves
 * execute() to subclasses.
 */
package com.garmin.health;

/**
 * Base class for commands that carry a command id.
 **/
public abstract class BaseCommand extends BundleResult {
    protected static final int DEFAULT_VALUE = 0x1;
    public final BundleResult.CommandId option;

    public abstract void execute();

    public BaseCommand(BundleResult.CommandId option) {
        this.option = option;
    }
}
