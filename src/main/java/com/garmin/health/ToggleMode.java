/*
 * Maps short codes to toggle modes, with 2 meaning during workouts; fromCode scans the constants
 * and falls back to INVALID, so both 7 and 255 give INVALID.
 */
package com.garmin.health;

public enum ToggleMode {
   OFF((short)0),
   ON((short)1),
   DURING_WORKOUTS((short)2),
   INVALID((short)255);

   protected short code;

   public static ToggleMode fromCode(Short code) {
      ToggleMode types[] = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         ToggleMode type = types[index];
         // A null code fails when it is unboxed for this comparison.
         if (code == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   public static String toName(ToggleMode object) {
      return object.name();
   }

   private ToggleMode(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
