/*
 * Names exercise categories by long id, 0 through 15, using a static HashMap filled when the class
 * loads, and looks them up in either direction. For example, nameOf(14L) returns "ROW" and
 * idOf("ROW") returns 14.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class StrengthMovementCategory {

  public static final long SQUAT_ID = 0;
  public static final long CURL_ID = 1;
  public static final long DEADLIFT_ID = 2;
  public static final long BACK_EXTENSION_ID = 3;
  public static final long PRESS_ID = 4;
  public static final long CORE_ID = 5;
  public static final long DIPS_ID = 6;
  public static final long RAISE_ID = 7;
  public static final long LUNGE_ID = 8;
  public static final long PULL_UP_ID = 9;
  public static final long PUSH_UP_ID = 10;
  public static final long FLY_ID = 11;
  public static final long LAT_PULL_ID = 12;
  public static final long LYING_TRICEP_ID = 13;
  public static final long ROW_ID = 14;
  public static final long TRICEP_ID = 15;

  public static final long INVALID_ID = CodeTableDefaults.INVALID_LONG;

  private static final Map<Long, String> NAMES_BY_ID = new HashMap<>();

  /**
   * Returns an empty string for ids outside 0 to 15, and for null, because the map holds no null
   * key.
   */
  public static String nameOf(Long id) {
    if (NAMES_BY_ID.containsKey(id)) {
      return NAMES_BY_ID.get(id);
    }
    return "";
  }

  /**
   * Scans every entry and compares names case-sensitively, so idOf("row") and idOf(null) both
   * return INVALID_ID.
   */
  public static Long idOf(String name) {
    for (Map.Entry<Long, String> entry : NAMES_BY_ID.entrySet()) {
      if (entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return INVALID_ID;
  }

  static {
    NAMES_BY_ID.put(SQUAT_ID, "SQUAT");
    NAMES_BY_ID.put(CURL_ID, "CURL");
    NAMES_BY_ID.put(DEADLIFT_ID, "DEADLIFT");
    NAMES_BY_ID.put(BACK_EXTENSION_ID, "BACK_EXTENSION");
    NAMES_BY_ID.put(PRESS_ID, "PRESS");
    NAMES_BY_ID.put(CORE_ID, "CORE");
    NAMES_BY_ID.put(DIPS_ID, "DIPS");
    NAMES_BY_ID.put(RAISE_ID, "RAISE");
    NAMES_BY_ID.put(LUNGE_ID, "LUNGE");
    NAMES_BY_ID.put(PULL_UP_ID, "PULL_UP");
    NAMES_BY_ID.put(PUSH_UP_ID, "PUSH_UP");
    NAMES_BY_ID.put(FLY_ID, "FLY");
    NAMES_BY_ID.put(LAT_PULL_ID, "LAT_PULL");
    NAMES_BY_ID.put(LYING_TRICEP_ID, "LYING_TRICEP");
    NAMES_BY_ID.put(ROW_ID, "ROW");
    NAMES_BY_ID.put(TRICEP_ID, "TRICEP");
  }
}
