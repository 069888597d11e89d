/*
 * Maps pace codes 0, 1, 2 and 255 to modes; fromCode returns INVALID for any other code, such as
 * 3.
 */
package com.garmin.health;

public enum PaceMode {
  FAST((short) 0),
  MEDIUM((short) 1),
  SLOW((short) 2),
  INVALID((short) 255);

  protected short code;

  public static PaceMode fromCode(Short code) {
    for (PaceMode value: PaceMode.values()) {
      // Unboxing makes a null code throw NullPointerException.
      if (code == value.code) {
        return value;
      }
    }
    return INVALID;
  }

  public static String nameOf(PaceMode value) {
    return value.name();
  }

  private PaceMode(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
