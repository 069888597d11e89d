/*
 * Maps download flag codes to names and back through one static table that holds only code 1 as
 * DOWNLOAD_ENABLED.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class DownloadFlag {
   public static final short ENABLED_VALUE = 1;
   public static final short DEFAULT_VALUE = Constants.INVALID_SHORT;
   private static final Map<Short, String> NAMES = new HashMap<>();

   public static String nameOf(Short code) {
      return !NAMES.containsKey(code) ? "" : NAMES.get(code);
   }

   /**
    * Linear scan over the table: fromName("DOWNLOAD_ENABLED") gives 1, while an unknown or null
    * name matches nothing and returns Constants.INVALID_SHORT.
    */
   public static Short fromName(String name) {
      Iterator<Entry<Short, String>> iterator = NAMES.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<Short, String> e = iterator.next();
         if (e.getValue().equals(name)) {
            return e.getKey();
         }
      }

      return DEFAULT_VALUE;
   }

   static {
      NAMES.put((short)ENABLED_VALUE, "DOWNLOAD_ENABLED");
   }
}
