/*
 * Maps progress codes to names. Only CALCULATING (65534) is known, so nameOf returns an empty
 * string and codeOf returns INVALID for anything else, including a null name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ProgressCodes {
   public static final int CALCULATING = 65534;

   private static final Map<Integer, String> NAMES = new HashMap();

   static {
      NAMES.put(CALCULATING, "CALCULATING");
   }

   public static String nameOf(Integer value) {
      if (NAMES.containsKey(value)) return NAMES.get(value);
      return "";
   }

   public static final int INVALID = FitConstants.INVALID_CODE;

   public static Integer codeOf(String name) {
      for (Map.Entry<Integer, String> entry : NAMES.entrySet()) {
         if (entry.getValue().equals(name)) return entry.getKey();
      }
      return INVALID;
   }
}
