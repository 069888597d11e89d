/*
 * Short-coded health data categories. fromCode scans every constant, returns INVALID for codes
 * such as 3 that match none, and throws on a null code.
 */
package com.garmin.health;

public enum HealthDataType {
   CALORIES((short) 0),
   MEDICATION((short) 1),
   HEALTH((short) 2),
   INVALID((short) 255);

   protected short code;

   public short getCode() {
      return code;
   }

   public static HealthDataType fromCode(Short code) {
      HealthDataType[] dataTypes = values();
      for(HealthDataType dataType : dataTypes) {
         if(code == dataType.code) {
            return dataType;
         }
      }

      return INVALID;
   }

   public static String getName(HealthDataType code) {
      return code.name();
   }

   HealthDataType(short code) {
      this.code = code;
   }
}
