/*
 * Integer codes 0 to 4 for personal record kinds, with a static name table used to turn codes into
 * names and names back into codes.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class PersonalRecordType {
   public static final int FASTEST_DISTANCE = 0;
   public static final int FARTHEST_TIME = 1;
   public static final int ASCENT_OVER_TIME = 2;
   public static final int POWER_OVER_TIME = 3;
   public static final int POWER_CURVE = 4;
   public static final int DEFAULT_VALUE = Constants.INVALID_INTEGER;
   private static final Map<Integer, String> NAMES = new HashMap<>();

   /**
    * A code that is not in the table, such as 7 or null, gives an empty string rather than null.
    */
   public static String nameOf(Integer code) {
      return !NAMES.containsKey(code) ? "" : NAMES.get(code);
   }

   /**
    * Scans the five entries in HashMap order: fromName("POWER_OVER_TIME") returns 3, and an
    * unmatched name returns Constants.INVALID_INTEGER.
    */
   public static Integer fromName(String name) {
      Iterator<Entry<Integer, String>> iterator = NAMES.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<Integer, String> e = iterator.next();
         if (e.getValue().equals(name)) {
            return e.getKey();
         }
      }

      return DEFAULT_VALUE;
   }

   static {
      NAMES.put(FASTEST_DISTANCE, "FASTEST_DISTANCE");
      NAMES.put(FARTHEST_TIME, "FARTHEST_TIME");
      NAMES.put(ASCENT_OVER_TIME, "ASCENT_OVER_TIME");
      NAMES.put(POWER_OVER_TIME, "POWER_OVER_TIME");
      NAMES.put(POWER_CURVE, "POWER_CURVE");
   }
}
