/*
 * Maps the short scope codes NONE, LOCAL and GLOBAL to display names in both directions through
 * one static map.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SettingScope {
   public static final short NONE = 1;
   public static final short LOCAL = 2;
   public static final short GLOBAL = 4;
   public static final short INVALID = Constants.INVALID_CODE;
   /**
    * Declared before the static block, so the map already exists when the block fills it.
    */
   private static final Map<Short, String> scopeNames = new HashMap<>();

   public static String nameOf(Short code) {
      // Unknown or null codes give an empty string instead of null.
      return scopeNames.containsKey(code) ? scopeNames.get(code) : "";
   }

   public static Short codeOf(String name) {
      // The reverse lookup scans every entry; a name that matches nothing, including null, gives
      // INVALID.
      for (Map.Entry<Short, String> scopeNamesEntry : scopeNames.entrySet()) {
         if (scopeNamesEntry.getValue().equals(name)) {
            return scopeNamesEntry.getKey();
         }
      }

      return SettingScope.INVALID;
   }

   static {
      ShortKeyPredicate.putShortPair((short) NONE, (HashMap<Short, String>) scopeNames, "NONE", LOCAL, "LOCAL");
      scopeNames.put(SettingScope.GLOBAL, "GLOBAL");
   }
}
