/*
 * Enumerates hardware revisions by short code; codes 0 to 29 are contiguous and INVALID is 255.
 */
package com.garmin.health;

public enum ExtendedHardwareRevision {
   _1((short)0),
   _2((short)1),
   _3((short)2),
   _4A((short)3),
   _4B((short)4),
   _4C((short)5),
   _5A((short)6),
   _5B((short)7),
   _5C((short)8),
   _6A((short)9),
   _6A_PLUS((short)10),
   _6B((short)11),
   _6B_PLUS((short)12),
   _6C((short)13),
   _6C_PLUS((short)14),
   _7A((short)15),
   _7A_PLUS((short)16),
   _7B((short)17),
   _7B_PLUS((short)18),
   _7C((short)19),
   _7C_PLUS((short)20),
   _8A((short)21),
   _8A_PLUS((short)22),
   _8B((short)23),
   _8B_PLUS((short)24),
   _8C((short)25),
   _8C_PLUS((short)26),
   _9A((short)27),
   _9A_PLUS((short)28),
   _9B((short)29),
   INVALID((short)255);

   protected short code;

   /**
    * Linear search in which the boxed code is unboxed for the comparison, so a null code throws
    * NullPointerException. fromCode(4) gives _4B, and an unlisted code such as 30 gives INVALID.
    */
   public static ExtendedHardwareRevision fromCode(Short code) {
      ExtendedHardwareRevision[] msgs = values();
      int length = msgs.length;

      for(int i = 0; i < length; ++i) {
         ExtendedHardwareRevision v = msgs[i];
         if (code == v.code) {
            return v;
         }
      }

      return INVALID;
   }

   /**
    * Returns the constant's declared name, for example "_6A_PLUS"; a null argument throws.
    */
   public static String nameOf(ExtendedHardwareRevision mesgNum) {
      return mesgNum.name();
   }

   private ExtendedHardwareRevision(short code) {
      this.code = code;
   }

   public short getCode() {
      return this.code;
   }
}
