/*
 * Maps activity codes 0 to 8 to enum constants; fromCode scans values() and returns INVALID (255)
 * for unmatched codes such as 9, while a null code throws NullPointerException on unboxing.
 */
package com.garmin.health;

public enum EnduranceActivityGroup {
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

  public static EnduranceActivityGroup fromCode(Short code) {
    for (EnduranceActivityGroup act : EnduranceActivityGroup.values()) {
      if (code.shortValue() == act.code) {
        return act;
      }
    }
    return EnduranceActivityGroup.INVALID;
  }

  public static String describe(EnduranceActivityGroup act) {
    return act.name();
  }

  private EnduranceActivityGroup(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
