/*
 * Maps activity codes 0 to 8 to enum constants; fromCode scans values() and returns INVALID (255)
 * for unmatched codes such as 9, while a null code throws NullPointerException on unboxing.
 */
package com.garmin.health;

public enum ActivityType3 {
  RUN((short) 0),
  BIKE((short) 1),
  SNOWBOARD((short) 2),
  SKI((short) 3),
  SAIL((short) 4),
  ROW((short) 5),
  SWIM((short) 6),
  CLIMB((short) 7),
  OTHER((short) 8),
  INVALID((short) 255);

  protected short code;

  public static ActivityType3 fromCode(Short code) {
    for (ActivityType3 act : ActivityType3.values()) {
      if (code.shortValue() == act.code) {
        return act;
      }
    }
    return ActivityType3.INVALID;
  }

  public static String describe(ActivityType3 act) {
    return act.name();
  }

  private ActivityType3(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
