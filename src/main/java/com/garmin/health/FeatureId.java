/*
 * Lists feature identifiers, each bound to a short code, with INVALID (255) as the fallback for
 * any lookup that matches nothing.
 */
package com.garmin.health;

public enum FeatureId {
   TRAIN_WORKOUTS((short) 0),
   TRAIN_INTERVALS((short) 1),
   TRAIN_SEGMENTS((short) 2),
   TRAIN_LT_WORKOUT((short) 3),
   TRAIN_FTP_WORKOUT((short) 4),
   TRAIN_SET_TARGET((short) 5),
   TRAIN_RACE_ACTIVITY((short) 6),
   TRAIN_WORKOUT_CALENDAR((short) 7),
   NAV_FLIGHT_PLANS((short) 8),
   NAV_MAP_POINTS((short) 9),
   NAV_AROUND_ME((short) 10),
   NAV_BACK_TO_START((short) 11),
   NAV_COURSES((short) 12),
   NAV_RTR((short) 13),
   NAV_ACTIVITIES((short) 14),
   NAV_SAVED_LOCATIONS((short) 15),
   NAV_HOT_ZONES((short) 16),
   NAV_MOB((short) 17),
   NAV_SIGNT_N_GO((short) 18),
   NAV_COORDINATES((short) 19),
   NAV_MAP((short) 20),
   TRAIN_PACEPRO_PLANS((short) 21),
   TRAIN_CRITICAL_SWIM_SPEED((short) 22),
   NAV_CYCLING_COURSE((short) 23),
   TRAIN_GRINDING_FITNESS_TEST((short) 24),
   TRAIN_GRINDING_RACE_SIMULATOR((short) 25),
   SAVE_LOCATION((short) 26),
   POWER_GUIDE((short) 27),
   INVALID((short) 255);

   /**
    * Assigned once by the constructor; fromCode compares against it.
    */
   protected short code;

   public short getCode() {
      return code;
   }

   /**
    * Scans values() in order. The boxed argument is unboxed for the comparison, so a null code
    * throws NullPointerException. Example: 12 gives NAV_COURSES and 100 gives INVALID.
    */
   public static FeatureId fromCode(Short code) {
      FeatureId[] featureIds = values();
      for(FeatureId featureId : featureIds) {
         if(code == featureId.code) {
            return featureId;
         }
      }

      return INVALID;
   }

   /**
    * Returns the constant's declared name, not its code; a null argument throws.
    */
   public static String getName(FeatureId code) {
      return code.name();
   }

   FeatureId(short code) {
      this.code = code;
   }
}
