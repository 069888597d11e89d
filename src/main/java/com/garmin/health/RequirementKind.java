/*
 * Maps short codes 0 to 4 to requirement kinds and 255 to INVALID; fromCode scans values()
 * linearly and returns INVALID for unmatched codes, so 5 gives INVALID.
 */
package com.garmin.health;

/**
 * Requirement type.
 */
public enum RequirementKind {
  /**
   * Required
   */
  REQUIRED((short) 0),
  /**
   * Optional
   */
  OPTIONAL((short) 1),
  /**
   * Alternate
   */
  ALTERNATE((short) 2),
  /**
   * Alternate target type
   */
  ALTERNATE_TARGET_TYPE((short) 3),
  /**
   * Other required
   */
  OTHER_REQUIRED((short) 4),
  INVALID((short) 255);

  protected short code;

  public static RequirementKind fromCode(Short code) {
    for (RequirementKind value: RequirementKind.values()) {
      // The Short argument is unboxed here, so null throws NullPointerException.
      if (code == value.code) {
        return value;
      }
    }
    return INVALID;
  }

  public static String nameOf(RequirementKind value) {
    return value.name();
  }

  private RequirementKind(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
