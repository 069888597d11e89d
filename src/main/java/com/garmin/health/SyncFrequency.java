/*
 * Maps sync frequency settings to short codes, with INVALID (255) returned for unknown codes.
 */
package com.garmin.health;

public enum SyncFrequency {
   AUTO((short) 0),
   DAILY((short) 1),
   WEEKLY((short) 2),
   NEVER((short) 3),
   INVALID((short) 255);

   protected short code;

   public short getCode() {
      return code;
   }

   /**
    * Linear search by code, so 2 gives WEEKLY; a null code throws on unboxing.
    */
   public static SyncFrequency fromCode(Short code) {
      SyncFrequency[] frequencies = values();
      for(SyncFrequency frequency : frequencies) {
         if(code == frequency.code) {
            return frequency;
         }
      }

      return INVALID;
   }

   public static String getName(SyncFrequency code) {
      return code.name();
   }

   SyncFrequency(short code) {
      this.code = code;
   }
}
