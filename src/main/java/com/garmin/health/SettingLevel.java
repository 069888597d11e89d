/*
 * Names the setting codes 0, 100, 254 and 255. fromCode matches exact codes only, so 50 yields
 * INVALID, and a null code throws NullPointerException.
 */
package com.garmin.health;

public enum SettingLevel {
   MINIMUM((short) 0),
   MAXIMUM((short) 100),
   AUTO((short) 254),
   INVALID((short) 255);

   protected short value;

    SettingLevel(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }

   public static SettingLevel fromCode(Short value) {
      for (SettingLevel obj : values()) {
         if (value == obj.value) return obj;
      }
      return INVALID;
   }
    public static String nameOf(SettingLevel value) {
        return value.name();
    }
}
