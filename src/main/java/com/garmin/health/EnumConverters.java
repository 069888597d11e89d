/*
 * Builds the lookup list of an enum's constants.
 */
package com.garmin.health;

public final class EnumConverters {

    private EnumConverters() {
    }

    public static <T extends Enum<T>> Converter.ImmutableList<T> make(T[] values) {
        return new Converter.ImmutableList<>(values);
    }
}
