/*
 * Makes messages by number. Each message class's static profile registers itself here when it is
 * built; createMesg gives a copy of the profile for its number (with the profile's fields and no
 * values), or an empty message named "unknown" for a number whose profile is not loaded.
 */
package com.garmin.health;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageFactory {
   private static final Map<Integer, Mesg> PROFILES = new ConcurrentHashMap<>();

   private MessageFactory() {
   }

   static void register(Mesg profile) {
      PROFILES.putIfAbsent(profile.num, profile);
   }

   public static Mesg getProfile(int num) {
      return PROFILES.get(num);
   }

   public static Mesg createMesg(int num) {
      Mesg profile = PROFILES.get(num);
      if (profile == null) {
         return new Mesg(num, "unknown", true);
      }
      Mesg mesg = new Mesg(profile);
      for (FieldDefinition field : mesg.fields) {
         field.values.clear();
      }
      return mesg;
   }
}
