/*
 * Turns JSON into a UTC LocalDateTime, accepting either a bare number of epoch milliseconds or an
 * object holding a timestamp field and an optional nanos field. Any failure, including a missing
 * timestamp, a non-numeric value or an unsupported element kind, is rethrown wrapped in
 * JsonParseException.
 */
package com.garmin.health.utilities;

import com.google.gson.JsonParseException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;


import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Map;

public class LocalDateTimeDeserializer implements JsonDeserializer<LocalDateTime> {
    private static final String timestampKey = "timestamp";
    private static final String nanosKey = "nanos";

    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if (json instanceof JsonPrimitive) {
                // A bare number is epoch milliseconds, so 1500 becomes 1970-01-01T00:00:01.500.
                return LocalDateTime.ofInstant(Instant.ofEpochMilli(json.getAsJsonPrimitive().getAsLong()), ZoneOffset.UTC);
            } else if (json instanceof JsonObject) {
                JsonObject jsonObject = json.getAsJsonObject();
                Map<String, JsonElement> jsonElementMap = jsonObject.asMap();
                Long timestamp = null, nanos = null;

                if (jsonElementMap.containsKey(timestampKey)) {
                    // The cast expects a primitive; a nested object or array throws
                    // ClassCastException, which the catch below wraps.
                    timestamp = ((JsonPrimitive) jsonElementMap.get(timestampKey)).getAsLong();
                }
                if (jsonElementMap.containsKey(nanosKey)) {
                    nanos = ((JsonPrimitive) jsonElementMap.get(nanosKey)).getAsLong();
                }

                // A nanos field without a timestamp is still an error.
                if (timestamp == null)
                    throw new IllegalStateException("Timestamp not initialized in json object.");

                // With nanos present the timestamp is read as epoch seconds, otherwise as epoch milliseconds
                if (nanos == null) {
                    return LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC);
                } else {
                    // Instant.ofEpochSecond carries nanos beyond a second into the seconds, so
                    // seconds 5 with nanos 1500000000 gives 6.5 seconds.
                    return LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp, nanos), ZoneOffset.UTC);
                }
            } else {
                throw new IllegalArgumentException(String.format("Json Element was unrecognized as timestamp [object=%s]", json));
            }
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
    }
}
