/*
 * Maps short codes to day-phase constants and back; fromCode scans values() in order and returns
 * INVALID (code 255) when no code matches.
 */
package com.garmin.health;

public enum DayPhase {
  EARLY_MORNING((short) 0),
  MORNING((short) 1),
  DAY_BEFORE_SLEEPING_TIME((short) 2),
  DAY_SLEEP_PREPARATION((short) 3),
  DAY_SLEEP_TIME_PASSED((short) 4),
  INVALID((short) 255);

  protected short code;

  public static DayPhase fromCode(Short code) {
    for (DayPhase value : DayPhase.values()) {
      // The Short argument is unboxed here, so a null code throws.
      if (code == value.code) {
        return value;
      }
    }
    return INVALID;
  }

  public static String describe(DayPhase value) {
    return value.name();
  }

  private DayPhase(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
