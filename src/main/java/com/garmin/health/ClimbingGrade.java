/*
 * Lists climbing grade scales with short codes 0 to 11 plus INVALID at 255, and converts between a
 * code and its constant.
 */
package com.garmin.health;

/**
 * Climbing grade scales.
 */
public enum ClimbingGrade {
   YDS((short) 0),
   UIAA((short) 1),
   FRENCH((short) 2),
   BRITISH_ADJECTIVAL((short) 3),
   BRITISH_TECHNICAL((short) 4),
   EWBANK((short) 5),
   BRAZILIAN((short) 6),
   SAXON((short) 7),
   VERMIN((short) 8),
   FONT((short) 9),
   DANKYU((short) 10),
   YDS_PM((short) 11),
   INVALID((short) 255);
   
   protected short value;
   
   public static ClimbingGrade fromCode(Short number) {
      for (ClimbingGrade type : ClimbingGrade.values()) {
         // number is unboxed for the comparison, so a null argument throws NullPointerException;
         // an unmatched code falls through to INVALID.
         if (number == type.value) {
            return type;
         }
      }
      
      return INVALID;
   }

   public static String toLabel(ClimbingGrade calculationMethod) {
      return calculationMethod.name();
   }

   private ClimbingGrade(short value) {
      this.value = value;
   }

   public short getValue() {
      return value;
   }
}
