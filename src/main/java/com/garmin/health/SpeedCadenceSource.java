/*
 * Maps the short codes 0, 1 and 255 to SPEED, CADENCE and INVALID. INVALID also stands for any
 * code not listed.
 */
package com.garmin.health;

public enum SpeedCadenceSource {

   SPEED((short)0),
   CADENCE((short)1),
   INVALID((short)255);

   protected short value;

   SpeedCadenceSource(short value) {
      this.value = value;
   }

   /**
    * Scans values() in declaration order. A null code throws NullPointerException at shortValue().
    */
   public static SpeedCadenceSource fromValue(Short code) {
      SpeedCadenceSource[] sources;
      int count = (sources = values()).length;

      for(int index = 0; index < count; ++index) {
         SpeedCadenceSource source;
         if(code.shortValue() == (source = sources[index]).value) {
            return source;
         }
      }

      return INVALID;
   }

   public static String nameOf(SpeedCadenceSource source) {
      return source.name();
   }

   public short getValue() {
      return this.value;
   }
}
