/*
 * Maps reset-reason codes to names and back through a static HashMap, filled when the class loads
 * by NameMapUtils.putShortPair with USED and FACTORY_RESET.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ResetReason {
  public static final short USED_CODE = 1;
  public static final short FACTORY_RESET_CODE = 2;

  public static final short INVALID_CODE = CodeTableDefaults.INVALID_SHORT;

  private static final Map<Short, String> NAMES_BY_CODE = new HashMap<>();

  public static String nameOf(Short code) {
    if (NAMES_BY_CODE.containsKey(code)) {
      return NAMES_BY_CODE.get(code);
    }
    return "";
  }

  /**
   * Scans the entries using a case-sensitive equals, so codeOf("used") or a null name returns
   * INVALID_CODE.
   */
  public static Short codeOf(String name) {
    for (Map.Entry<Short, String> entry : NAMES_BY_CODE.entrySet()) {
      if (entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return INVALID_CODE;
  }

  static {
    MapPairWriter.putPair(
      USED_CODE, (HashMap) NAMES_BY_CODE, "USED", FACTORY_RESET_CODE, "FACTORY_RESET");
  }
}
