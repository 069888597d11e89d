/*
 * Maps the skill codes 0 to 7, plus 255, to named levels, and fromCode turns a stored code back
 * into a constant.
 */
package com.garmin.health;

public enum SkillLevel {
   UNKNOWN((short) 0),
   RECREATIONAL((short) 1),
   INTERMEDIATE((short) 2),
   TRAINED((short) 3),
   WELL_TRAINED((short) 4),
   EXPERT((short) 5),
   SUPERIOR((short) 6),
   ELITE((short) 7),
   INVALID((short) 255);

   protected short value;

    SkillLevel(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

   public static SkillLevel fromCode(Short value) {
      for (SkillLevel obj : values()) {
         // Compares numerically after unboxing, so a null code throws NullPointerException and an
         // unmatched code such as 9 yields INVALID.
         if (value == obj.value) return obj;
      }
      return INVALID;
   }
    public static String nameOf(SkillLevel value) {
        return value.name();
    }
}
