/*
 * Maps time-format flag values to names and back through one static HashMap that is filled when
 * the class loads; nameOf returns an empty string and flagOf returns INVALID_FLAG when nothing
 * matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class TimeFormatFlags {
  public static final short HOUR12_FLAG = 1;
  public static final short HOUR24_FLAG = 2;
  public static final short MILITARY_FLAG = 4;
  public static final short HOUR_12_WITH_SECONDS_FLAG = 8;
  public static final short HOUR_24_WITH_SECONDS_FLAG = 16;

  public static final short INVALID_FLAG = CodeTableDefaults.INVALID_SHORT;

  private static final Map<Short, String> NAMES_BY_FLAG = new HashMap<>();

  /**
   * Matches whole keys only, so a combined value such as HOUR12_FLAG | HOUR24_FLAG = 3 has no name
   * unless 3 itself was registered.
   */
  public static String nameOf(Short flag) {
    if (NAMES_BY_FLAG.containsKey(flag)) {
      return NAMES_BY_FLAG.get(flag);
    }
    return "";
  }

  public static Short flagOf(String name) {
    for (Map.Entry<Short, String> entry : NAMES_BY_FLAG.entrySet()) {
      if (entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return INVALID_FLAG;
  }

  static {
    ShortKeyPredicate.putShortPair(
      HOUR12_FLAG, (HashMap) NAMES_BY_FLAG, "HOUR12", HOUR24_FLAG, "HOUR24");
    ShortKeyPredicate.putShortPair(
      MILITARY_FLAG, (HashMap) NAMES_BY_FLAG, "MILITARY", HOUR_12_WITH_SECONDS_FLAG, "HOUR_12_WITH_SECONDS");
    NAMES_BY_FLAG.put(HOUR_24_WITH_SECONDS_FLAG, "HOUR_24_WITH_SECONDS");
  }
}
