/*
 * Turns a JSON element holding epoch milliseconds into a LocalDateTime read in UTC, so 1000
 * becomes one second after the epoch; non-numeric text makes parseLong throw
 * NumberFormatException.
 */
package com.garmin.health;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class LocalDateTimeDeserializer implements JsonDeserializer<LocalDateTime> {
  @Override
  public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

    long epochMillis = Long.parseLong(json.getAsString());
    
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC);
  }
}
