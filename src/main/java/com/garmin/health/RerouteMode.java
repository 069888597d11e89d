/*
 * Maps reroute-mode codes 0 to 3 to enum constants; fromCode scans values() and returns INVALID
 * (255) for any unmatched code, such as 7, while describe returns the constant's name.
 */
package com.garmin.health;

public enum RerouteMode {
  ALWAYS_PAUSE((short) 0),
  ALWAYS_REROUTE((short) 1),
  PROMPT((short) 2),
  PROMPT_AND_COUNTDOWN((short) 3),
  INVALID((short) 255);

  protected short code;

  public static RerouteMode fromCode(Short code) {
    for (RerouteMode rer : RerouteMode.values()) {
      if (code.shortValue() == rer.code) {
        return rer;
      }
    }
    return RerouteMode.INVALID;
  }

  public static String describe(RerouteMode rer) {
    return rer.name();
  }

  private RerouteMode(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
