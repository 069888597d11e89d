/*
 * Lists the sync stages in declaration order. getSteps returns one immutable list built once from
 * values() when the enum loads, so it keeps that order.
 */
package com.garmin.health;

/**
 * <br>The sync steps.
 */
public enum SyncStep {
    CONNECTIVITY_AUTHENTICATION,
    CONNECTIVITY_GFDI,
    DEVICE_XML_READ,
    SERVER_REGISTRATION,
    SETTINGS_TRANSFER,
    SAVE_TO_APP,
    COMPLETION_EVENTS;

    private static final Converter.ImmutableList<SyncStep> steps = EnumConverters.make(values());
    public static Converter.ImmutableList<SyncStep> getSteps() {
        return steps;
    }
}
