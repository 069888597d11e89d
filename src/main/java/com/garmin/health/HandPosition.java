/*
 * Maps short codes 0 to 4 to hand positions; 255 and any unknown code resolve to INVALID through
 * the linear scan in fromCode.
 */
package com.garmin.health;

public enum HandPosition {
   BASELINE((short)0),
   TOPS((short)1),
   HOODS((short)2),
   DROPS((short)3),
   AERO_BARS((short)4),
   INVALID((short)255);

   protected short code;

   public static HandPosition fromCode(Short code) {
      HandPosition types[] = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         HandPosition type = types[index];
         // A null code throws NullPointerException here because it is unboxed for the comparison.
         if (code == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   public static String toName(HandPosition object) {
      return object.name();
   }

   private HandPosition(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
