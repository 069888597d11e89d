/*
 * Defines single-bit shoe sensor flags and converts between a flag value and its short name in
 * both directions.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ShoeSensorFlags {

  /** Battery low flag */
  public final static long FLAG_LOW_BATTERY = 0x0001L;
  /** Midsole flag */
  public final static long FLAG_MIDSOLE = 0x0002L;
  /** Ankle flag */
  public final static long FLAG_ANKLE = 0x0004L;
  /** Unknown or invalid */
  public final static long FLAG_UNKNOWN = CodeTableDefaults.INVALID_LONG;


  /**
   * Holds only the three single flags; FLAG_UNKNOWN has no entry, so its name is the empty string.
   */
  private final static Map<Long, String> NAMES_BY_FLAG = new HashMap<>();
  static {
    NAMES_BY_FLAG.put(FLAG_LOW_BATTERY, "LOW_BAT");
    NAMES_BY_FLAG.put(FLAG_MIDSOLE, "MIDSOLE");
    NAMES_BY_FLAG.put(FLAG_ANKLE, "ANKLE");
  }

  /**
   * Retrieves the name of the flag.
   * @param flag The flag whose name will be returned
   * @return The name of the flag, or an empty string if it does not define a known flag
   */
  public static String getFlagName(Long flag) {
    // Lookup is by exact key, so a combined value such as 0x0003 (low battery plus midsole) is not
    // found and yields the empty string.
    if(NAMES_BY_FLAG.containsKey(flag)) {
      return NAMES_BY_FLAG.get(flag);
    }
    return "";
  }

  /**
   * Retrieves the flag by a name
   * @param name The name of the flag to be returned
   * @return The flag by that particular name, or FLAG_UNKNOWN.
   */
  public static Long getFlagByName(String name) {
    // Case-sensitive linear scan; a null or unmatched name such as "low_bat" falls through to
    // FLAG_UNKNOWN.
    for(Map.Entry<Long, String> entry : NAMES_BY_FLAG.entrySet()) {
      if(entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return FLAG_UNKNOWN;
  }
}
