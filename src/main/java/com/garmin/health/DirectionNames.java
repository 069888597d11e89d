/*
 * Singleton that exposes three fixed direction name strings through getters. The private
 * constructor leaves INSTANCE, built in the static initializer, as the only object.
 */
package com.garmin.health;

public final class DirectionNames {
    public static final DirectionNames INSTANCE;
    private static final String OUTPUT_FROM_UNIT = "OutputFromUnit";
    private static final String INPUT_TO_UNIT = "InputToUnit";
    private static final String INPUT_OUTPUT = "InputOutput";

    /**
     * The name used when a device outputs information.
     */
    public final String getOutputFromUnit() {
        // These values are compile-time constants, so every call returns the same string instance.
        return OUTPUT_FROM_UNIT;
    }

    /**
     * The name used when information is input to a device.
     */
    public final String getInputToUnit() {
        return INPUT_TO_UNIT;
    }

    /**
     * The name used when information goes in both directions.
     */
    public final String getInputOutput() {
        return INPUT_OUTPUT;
    }

    private DirectionNames() {}

    static {
        INSTANCE = new DirectionNames();
    }
}
