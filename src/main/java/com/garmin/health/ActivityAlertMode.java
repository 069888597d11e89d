/*
 * Maps short codes to activity alert modes; fromCode returns the constant with an equal code and
 * INVALID otherwise, so an unknown code such as 9 gives INVALID.
 */
package com.garmin.health;

public enum ActivityAlertMode {
   OFF((short)0),
   ON((short)1),
   NOT_DURING_ACTIVITY((short)2),
   INVALID((short)255);

   protected short code;

   public static ActivityAlertMode fromCode(Short code) {
      ActivityAlertMode types[] = values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         ActivityAlertMode type = types[index];
         if (code == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   /**
    * Returns the constant's name, for example NOT_DURING_ACTIVITY.
    */
   public static String toName(ActivityAlertMode object) {
      return object.name();
   }

   private ActivityAlertMode(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
