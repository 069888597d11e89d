/*
 * Maps two activity codes, REST 0 and ACTIVE 1, to their names and back. An unknown code gives an
 * empty name, and an unknown name gives DEFAULT.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ActivityState {
   public static final short REST = 0;
   public static final short ACTIVE = 1;
   public static final short DEFAULT = Constants.INVALID_SHORT;
   private static final Map<Short, String> NAMES_BY_CODE = new HashMap<>();

   static {
      ShortKeyPredicate.putShortPair(REST, (HashMap<Short, String>) NAMES_BY_CODE, "REST", ACTIVE, "ACTIVE");
   }

   public static String getNameForCode(Short code) {
      return NAMES_BY_CODE.containsKey(code) ? NAMES_BY_CODE.get(code) : "";
   }

   public static Short getCodeForName(String name) {
      // A linear search over the two entries is enough; a null name never equals a stored value,
      // so it also yields DEFAULT.
      for (Map.Entry<Short, String> entry : NAMES_BY_CODE.entrySet()) {
         if (entry.getValue().equals(name)) {
            return entry.getKey();
         }
      }
      return DEFAULT;
   }
}
