/*
 * Turns a JSON element holding epoch milliseconds into a LocalDateTime read in UTC, so 1000
 * becomes one second after the epoch; non-numeric text makes parseLong throw
 * NumberFormatException.
 */
package com.garmin.health;

import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class LocalDateTimeDeserializer implements I3.n_2<LocalDateTime> {
  @Override
  public LocalDateTime deserialize(I3.o_2 json, Type typeOfT, I3.m_2 context) {

    long epochMillis = Long.parseLong(json.j());
    
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC);
  }
}
