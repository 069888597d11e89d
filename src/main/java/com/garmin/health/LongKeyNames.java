/*
 * Looks up names by long id and ids by name in one static HashMap; nameOf returns an empty string
 * and idOf returns INVALID_ID when nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class LongKeyNames {

  public static final long INVALID_ID = CodeTableDefaults.INVALID_LONG;

  private static final Map<Long, String> NAMES_BY_ID = new HashMap<>();

  public static String nameOf(Long id) {
    if (NAMES_BY_ID.containsKey(id)) {
      return NAMES_BY_ID.get(id);
    }
    return "";
  }

  public static Long idOf(String name) {
    for (Map.Entry<Long, String> entry : NAMES_BY_ID.entrySet()) {
      if (entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return INVALID_ID;
  }
}
