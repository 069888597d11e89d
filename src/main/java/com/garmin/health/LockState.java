/*
 * Maps the short codes 0, 1 and 255 to lock states; fromCode scans all constants and returns
 * INVALID for any code that matches none of them.
 */
package com.garmin.health;

public enum LockState {
   LOCK((short)0),
   UNLOCK((short)1),
   INVALID((short)255);

   protected short code;

   public static LockState fromCode(Short code) {
      LockState types[] = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         LockState type = types[index];
         // The code is unboxed here, so a null code throws NullPointerException.
         if (code == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   public static String toName(LockState object) {
      return object.name();
   }

   private LockState(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
