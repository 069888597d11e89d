/*
 * Speed unit codes 0 to 3 plus 255. fromValue scans all constants and returns INVALID for unknown
 * codes, so 3 gives KNOTS and 7 gives INVALID.
 */
package com.garmin.health;

public enum SpeedUnit {
  USE_SYSTEM((short) 0),
  MPH((short) 1),
  KMPH((short) 2),
  KNOTS((short) 3),
  INVALID((short) 255);

  protected short value;

  SpeedUnit(short value) {
    this.value = value;
  }

  public short getValue() {
    return value;
  }

  public static SpeedUnit fromValue(Short value) {
    for (SpeedUnit f : SpeedUnit.values()) {
      if (value == f.getValue()) {
        return f;
      }
    }
    return INVALID;
  }

  public static String getName(SpeedUnit fieldValue) {
    return fieldValue.name();
  }
}
