/*
 * Writes a LocalDateTime as a JSON number of epoch milliseconds, reading it as UTC, the form the
 * deserializer's bare-number path reads back.
 */
package com.garmin.health.utilities;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class LocalDateTimeSerializer implements JsonSerializer<LocalDateTime> {

    /**
     * Serializes local date times to epoch time, milliseconds. This will result in data loss
     * for nanosecond precision.
     */
    @Override
    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Nanos are rounded, not truncated: 999600000 ns gives 1000 ms, carrying into the next
        // second through the sum below.
        long milli = Math.round(src.getNano() / (1000. * 1000.));
        long time = src.toEpochSecond(ZoneOffset.UTC) * 1000 + milli;

        return new JsonPrimitive(time);
    }
}
