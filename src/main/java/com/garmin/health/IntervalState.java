/*
 * Maps short codes to interval states; INVALID is both code 255 and the fallback.
 */
package com.garmin.health;

public enum IntervalState {
  PAUSE((short) 0),
  REST((short) 1), INVALID((short) 255);

  protected short code;

  /**
   * Linear scan over values(). An unmatched code such as 7 yields INVALID, and a null code throws
   * NullPointerException when unboxed.
   */
  public static IntervalState fromCode(Short code) {
    for (IntervalState state : IntervalState.values()) {
      if (code.shortValue() == state.code) {
        return state;
      }
    }
    return IntervalState.INVALID;
  }

  public short getCode() {
    return this.code;
  }

  public static String nameOf(IntervalState state) {
    return state.name();
  }

  IntervalState(short code) {
    this.code = code;
  }
}
