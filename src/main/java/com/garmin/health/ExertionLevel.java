/*
 * Maps short codes 0 to 4 and 255 to exertion levels; fromCode scans values() and returns INVALID
 * for any unmatched code, so 9 gives INVALID.
 */
package com.garmin.health;

public enum ExertionLevel {
  NONE((short) 0),
  LOW((short) 1),
  OPTIMAL((short) 2),
  HIGH((short) 3),
  VERY_HIGH((short) 4),
  INVALID((short) 255);

  protected short code;

  public static ExertionLevel fromCode(Short code) {
    for (ExertionLevel value: ExertionLevel.values()) {
      // The Short is unboxed here, so a null code throws NullPointerException.
      if (code == value.code) {
        return value;
      }
    }
    return INVALID;
  }

  public static String nameOf(ExertionLevel value) {
    return value.name();
  }

  private ExertionLevel(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
