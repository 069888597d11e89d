/*
 * Maps suggestion states to their short codes. fromValue returns the constant with the matching
 * code, or INVALID for any unmatched code.
 */
package com.garmin.health;

/** Describes suggestion state values */
public enum SuggestionState {
  STARRED((short) 0),
  SUGGESTED((short) 1),
  INVALID((short) 255);

  protected short value;

  private SuggestionState(short value) {
    this.value = value;
  }

  public short getValue() {
    return this.value;
  }

  public static SuggestionState fromValue(Short v) {
    for (SuggestionState e : values()) {
      // The Short is unboxed for this comparison, so a null argument throws NullPointerException.
      if (v == e.value) {
        return e;
      }
    }
    return INVALID;
  }

  public static String toName(SuggestionState v) {
    return v.name();
  }
}
