/*
 * Maps short radio codes to enum constants and back; fromValue scans every constant in declaration
 * order and falls back to INVALID for any code that matches none.
 */
package com.garmin.health;

/**
 * Defines radio types
 */
public enum RadioType {
   ANT((short)0),
   BLE((short)1),
   BLUETOOTH_CLASSIC((short)2),
   INVALID((short)255);

   protected short value;

   public static RadioType fromValue(Short value) {
      for (RadioType enumItem : RadioType.values())
      {
         // The Short argument is unboxed for this comparison, so a null argument throws
         // NullPointerException.
         if (value == enumItem.value) {
            return enumItem;
         }
      }
      return INVALID;
   }

   public static String nameOf(RadioType instance) {
      return instance.name();
   }

   private RadioType(short value) {
      this.value = value;
   }

   public short getValue() {
      return value;
   }
}
