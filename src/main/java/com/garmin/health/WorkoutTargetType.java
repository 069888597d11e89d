/*
 * Maps workout-target codes 0 to 2 to enum constants; fromCode scans values() and returns INVALID
 * (255) for unmatched codes, while describe returns the constant's name.
 */
package com.garmin.health;

public enum WorkoutTargetType {
  DEPTH((short) 0),
  TIME((short) 1),
  SPEED((short) 2),
  INVALID((short) 255);

  protected short code;

  public static WorkoutTargetType fromCode(Short code) {
    for (WorkoutTargetType wtt : WorkoutTargetType.values()) {
      if (code.shortValue() == wtt.code) {
        return wtt;
      }
    }
    return WorkoutTargetType.INVALID;
  }

  public static String describe(WorkoutTargetType wtt) {
    return wtt.name();
  }

  private WorkoutTargetType(short code) {
    this.code = code;
  }

  public short getCode() {
    return code;
  }
}
