package com.garmin.health;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Battery status codes 1 to 7 with text labels, plus lookups in both directions between a code and
 * its label.
 */
public class BatteryStatus {
   public static final short NEW = 1;
   public static final short GOOD = 2;
   public static final short OK = 3;
   public static final short LOW = 4;
   public static final short CRITICAL = 5;
   public static final short CHARGING = 6;
   public static final short UNKNOWN = 7;
   public static final short  INVALID = CodeTableDefaults.INVALID_SHORT;

   /**
    * Filled once in the static block and only read after that.
    */
   private static final Map<Short, String> labels = new HashMap();

   static {
      ShortKeyPredicate.putShortPair((short)NEW, (HashMap)labels, "NEW", (short)GOOD, "GOOD");
      ShortKeyPredicate.putShortPair((short)OK, (HashMap)labels, "OK", (short)LOW, "LOW");
      ShortKeyPredicate.putShortPair((short)CRITICAL, (HashMap)labels, "CRITICAL", (short)CHARGING, "CHARGING");
      ((HashMap) labels).put((short)UNKNOWN, "UNKNOWN");
   }

   /**
    * Codes without a label give an empty string, not null.
    */
   public static String getLabel(Short value) {
      return labels.containsKey(value)?labels.get(value):"";
   }

   /**
    * Linear search over the map; the first entry whose label equals the argument wins. No match,
    * or a null label, returns INVALID.
    */
   public static Short getCodeByLabel(String label) {
      Short res = INVALID;
      Iterator iterator = labels.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if(((String)entry.getValue()).equals(label)) {
            res = (Short)entry.getKey();
            break;
         }
      }

      return res;
   }
}
