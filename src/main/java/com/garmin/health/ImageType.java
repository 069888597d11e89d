/*
 * Short codes for image kinds, with a reverse lookup that falls back to INVALID.
 */
package com.garmin.health;

public enum ImageType {
   APPLICATION((short)0),
   BOOTLOADER((short)1),
   SOFT_DEVICE((short)2),
   INVALID((short)255);

   protected short code;

   public static ImageType fromCode(Short code) {
      for (ImageType type : values()) {
         // Linear scan over values(); an unmatched code yields INVALID, and a null code throws
         // NullPointerException when it is unboxed.
         if (code.shortValue() == type.code) {
            return type;
         }
      }

      return INVALID;
   }

   public static String toName(ImageType type) {
      return type.name();
   }

   private ImageType(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
