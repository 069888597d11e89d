/*
 * Checks the Gson adapters for LocalDateTime, both registered for the same type on one Gson. The
 * serializer writes a bare number of epoch milliseconds. The deserializer accepts that number, or
 * an object with a timestamp and optional nanos, and rejects other shapes.
 */
package com.garmin.health.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.time.LocalDateTime;

import org.junit.Test;

public class LocalDateTimeJsonTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeSerializer())
            .registerTypeAdapter(LocalDateTime.class, new LocalDateTimeDeserializer())
            .create();

    @Test
    public void writesEpochMillisAndReadsBothForms() {
        // The time is 15.9996 s past the minute, which rounds up to 16.000 s. The expected number
        // is 2024-03-01 12:30:16 UTC in epoch milliseconds.
        LocalDateTime time = LocalDateTime.of(2024, 3, 1, 12, 30, 15, 999_600_000);
        String json = gson.toJson(time);
        // Nanos round to the next millisecond.
        assertEquals("1709296216000", json);
        // Reading the written number back gives the rounded time, so the sub-millisecond part is
        // lost in a round trip.
        assertEquals(LocalDateTime.of(2024, 3, 1, 12, 30, 16), gson.fromJson(json, LocalDateTime.class));
        // With nanos, the timestamp is in seconds.
        assertEquals(LocalDateTime.of(1970, 1, 1, 0, 0, 6, 500_000_000),
                gson.fromJson("{\"timestamp\":5,\"nanos\":1500000000}", LocalDateTime.class));
        // Without nanos the timestamp counts milliseconds, so 1500 gives 1.5 s. In the case above,
        // nanos beyond a second carry over: 5 s plus 1,500,000,000 ns gives 6.5 s.
        assertEquals(LocalDateTime.of(1970, 1, 1, 0, 0, 1, 500_000_000),
                gson.fromJson("{\"timestamp\":1500}", LocalDateTime.class));
    }

    @Test
    public void objectsWithoutTimestampAreRejected() {
        // An object without a timestamp and a JSON array both fail with JsonParseException rather
        // than yielding null.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"nanos\":5}", LocalDateTime.class));
        assertThrows(JsonParseException.class, () -> gson.fromJson("[1]", LocalDateTime.class));
    }
}
