/*
 * Two operation states, STARTED and FINISHED, with one shared converter built from values() when
 * the enum loads.
 */
package com.garmin.health;

/**
 * Operation states.
 */
public enum OperationState {
    /**
     * Operation started.
     */
    STARTED,

    /**
     * Operation finished.
     */
    FINISHED;

    private static final Converter.ImmutableList<OperationState> CONVERTER = EnumConverters.make(values());

    public static Converter.ImmutableList<OperationState> getConverter() {
        return CONVERTER;
    }
}
