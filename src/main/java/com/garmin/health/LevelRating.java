/*
 * Maps level ratings to their short codes. fromValue scans the constants in order and falls back
 * to INVALID when no code matches.
 */
package com.garmin.health;

/** Describes rating values */
public enum LevelRating {
  UNKNOWN((short) 0),
  VERY_LOW((short) 1),
  LOW((short) 2),
  MODERATE((short) 3),
  HIGH((short) 4),
  INVALID((short) 255);

  protected short value;

  private LevelRating(short value) {
    this.value = value;
  }

  public short getValue() {
    return this.value;
  }

  public static LevelRating fromValue(Short v) {
    for (LevelRating e : values()) {
      // The Short is unboxed here, so a null argument throws NullPointerException rather than
      // returning INVALID.
      if (v == e.value) {
        return e;
      }
    }
    return INVALID;
  }

  public static String toName(LevelRating v) {
    return v.name();
  }
}
