/*
 * Maps speed-source codes 0 to 2 to enum constants; fromCode scans values() and returns INVALID
 * (255) for unmatched codes, while a null code throws NullPointerException on unboxing.
 */
package com.garmin.health;

public enum SpeedSourceType {
  ONBOARD_GPS((short) 0),
  CONNECTED_GPS((short) 1),
  CADENCE((short) 2),
  INVALID((short) 255);

  protected short code;

  public static SpeedSourceType fromCode(Short code) {
    for (SpeedSourceType sst : SpeedSourceType.values()) {
      if (code.shortValue() == sst.code) {
        return sst;
      }
    }
    return SpeedSourceType.INVALID;
  }

  public static String describe(SpeedSourceType sst) {
    return sst.name();
  }

  private SpeedSourceType(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
