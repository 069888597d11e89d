/*
 * Names the single-bit alert type flags and converts between a flag and its name. Both directions
 * use one static map filled at class load, and each ShortKeyPredicate.putShortPair call is given
 * two flag-name pairs.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class AlertTypeFlags {

  public static final short FLAG_FLOOR_CLIMBING = 0x0001;
  public static final short FLAG_BASEBALL = 0x0002;
  public static final short FLAG_SOFTBALL_FAST_PITCH = 0x0004;
  public static final short FLAG_SOFTBALL_SLOW_PITCH = 0x0008;
  public static final short FLAG_STOPWATCH = 0x0010;
  public static final short FLAG_DIVING = 0x0020;
  public static final short FLAG_ASSISTANCE = 0x0040;
  public static final short FLAG_INCIDENT_DETECTED = 0x0080;
  public static final short DEFAULT = CodeTableDefaults.INVALID_SHORT;

  private static final Map<Short, String> NAMES = new HashMap<>();

  static {
    ShortKeyPredicate.putShortPair(AlertTypeFlags.FLAG_FLOOR_CLIMBING, (HashMap) NAMES, "FLOOR_CLIMBING", AlertTypeFlags.FLAG_BASEBALL, "BASEBALL");
    ShortKeyPredicate.putShortPair(AlertTypeFlags.FLAG_SOFTBALL_FAST_PITCH, (HashMap) NAMES, "SOFTBALL_FAST_PITCH", AlertTypeFlags.FLAG_SOFTBALL_SLOW_PITCH, "SOFTBALL_SLOW_PITCH");
    ShortKeyPredicate.putShortPair(AlertTypeFlags.FLAG_STOPWATCH, (HashMap) NAMES, "STOPWATCH", AlertTypeFlags.FLAG_DIVING, "DIVING");
    ShortKeyPredicate.putShortPair(AlertTypeFlags.FLAG_ASSISTANCE, (HashMap) NAMES, "ASSISTANCE", AlertTypeFlags.FLAG_INCIDENT_DETECTED, "INCIDENT_DETECTED");
  }

    /**
     * Looks up the exact key only, so a combined value such as 0x0003 (floor climbing plus
     * baseball) finds no entry and yields an empty string, as does null.
     */
    public static String nameOf(Short key) {
        return NAMES.containsKey(key) ? NAMES.get(key) : "";
    }
  
    /**
     * Linear, case-sensitive scan over the stored names; a name with no match returns DEFAULT.
     */
    public static Short flagOf(String key) {
        for (Map.Entry<Short, String> name : NAMES.entrySet()) {
        if (name.getValue().equals(key)) {
          return name.getKey();
        }
      }
      return DEFAULT;
    }
}
