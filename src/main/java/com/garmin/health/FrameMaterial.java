/*
 * Maps short codes 0 to 3 to frame materials and 255 to INVALID; fromCode scans the constants in
 * order and returns INVALID when none matches.
 */
package com.garmin.health;

public enum FrameMaterial {
   ALUMINUM((short)0),
   WOOD((short)1),
   COMPOSITE((short)2),
   ALLOY((short)3),
   INVALID((short)255);

   protected short code;

   public static FrameMaterial fromCode(Short code) {
      FrameMaterial types[] = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         FrameMaterial type = types[index];
         // A null code throws NullPointerException when it is unboxed.
         if (code == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   public static String toName(FrameMaterial object) {
      return object.name();
   }

   private FrameMaterial(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
