/*
 * Two-way lookup between body-side short codes and their names, backed by one static map filled at
 * class load. Unknown codes give an empty string, and unknown names give FALLBACK.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class BodySide {
  public static final short NO_SIDE = 0;
  public static final short RIGHT = 1;
  public static final short LEFT = 2;
  public static final short RESERVED = 3;
  public static final short FALLBACK = Constants.DEFAULT_SHORT;

  private static final Map<Short, String> namesByCode = new HashMap<>();
  static {
    // Each call registers two code/name pairs.
    ShortKeyPredicate.putShortPair(NO_SIDE, (HashMap) namesByCode, "NO_SIDE", RIGHT, "RIGHT");
    ShortKeyPredicate.putShortPair(LEFT, (HashMap) namesByCode, "LEFT", RESERVED, "RESERVED");
  }

  public static String nameOf(Short code) {
    return namesByCode.containsKey(code) ? namesByCode.get(code) : "";
  }

  public static Short codeOf(String name) {
    // The four names are distinct, so HashMap iteration order cannot change the result; a null
    // name matches nothing and returns FALLBACK.
    for (Map.Entry<Short, String> entry : namesByCode.entrySet()) {
      if (entry.getValue().equals(name)) {
        return entry.getKey();
      }
    }
    return FALLBACK;
  }
}
