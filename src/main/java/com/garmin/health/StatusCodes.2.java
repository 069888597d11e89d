/*
 * Maps integer status codes to names and back, using a table filled once in the static block.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class StatusCodes {
   public static final int UNINITIALIZED = 0;
   public static final int NOT_SUPPORTED = 4095;
   public static final int DEFAULT_CODE = Constants.INVALID_CODE;
   private static final Map<Integer, String> NAMES = new HashMap();

   public static String nameOf(Integer code) {
      // An unknown code gives an empty string instead of null.
      return NAMES.containsKey(code) ? (String)NAMES.get(code) : "";
   }

   public static Integer codeOf(String name) {
      // Linear search by value; a name that does not appear in the table falls through to
      // DEFAULT_CODE.
      for(Map.Entry<Integer, String> entry : NAMES.entrySet()) {
         if (((String)entry.getValue()).equals(name)) {
            return (Integer)entry.getKey();
         }
      }

      return DEFAULT_CODE;
   }

   static {
      // Arguments alternate code and name, so this adds 0 as UNINITIALIZED and 4095 as
      // NOT_SUPPORTED.
      MapPairWriter.putEntries(0, (HashMap) NAMES, "UNINITIALIZED", 4095, "NOT_SUPPORTED");
   }
}
