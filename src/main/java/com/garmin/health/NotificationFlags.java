/*
 * Defines one bit per notification category, so categories can be combined into a short mask, and
 * keeps a table of names for looking flags up by name and back.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class NotificationFlags {
   public static final short FLAG_INCOMING_CALL = 0x0001; 
   public static final short FLAG_MISSED_CALL = 0x0002;
   public static final short FLAG_VOICEMAIL = 0x0004;   
   public static final short FLAG_SOCIAL = 0x0008; 
   public static final short FLAG_SCHEDULE = 0x0010;  
   public static final short FLAG_EMAIL = 0x0020; 
   public static final short FLAG_NEWS = 0x0040; 
   public static final short FLAG_HEALTH = 0x0080; 
            
   public static final short DEFAULT_MASK = Constants.DEFAULT_SHORT;

   private static final Map<Short, String> NAMES;

   static{
      NAMES = new HashMap<>();
      ShortKeyPredicate.putShortPair(FLAG_INCOMING_CALL, (HashMap) NAMES, "INCOMING_CALL", FLAG_MISSED_CALL, "MISSED_CALL");
      ShortKeyPredicate.putShortPair(FLAG_VOICEMAIL, (HashMap) NAMES, "VOICEMAIL", FLAG_SOCIAL, "SOCIAL");
      ShortKeyPredicate.putShortPair(FLAG_SCHEDULE, (HashMap) NAMES, "SCHEDULE", FLAG_EMAIL, "EMAIL");
      ShortKeyPredicate.putShortPair(FLAG_NEWS, (HashMap) NAMES, "NEWS", FLAG_HEALTH, "HEALTH");
   }

   /**
    * Only single flags have names; a combined mask such as 0x0003, or any unknown key, returns an
    * empty string, never null.
    */
   public static String getName(Short key){
      return NAMES.containsKey(key) ? NAMES.get(key) : "";
   }

   public static Short fromName(String name){
      // Scans every entry because the map is keyed by flag; a name with no match, including a
      // misspelled one, falls back to DEFAULT_MASK.
      for (Map.Entry<Short, String> entry : NAMES.entrySet()) { 
      if (entry.getValue().equals(name))
         return entry.getKey();
      }
      return DEFAULT_MASK;
   }
}
