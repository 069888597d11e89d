/*
 * Enumerates lap trigger kinds, each bound to a short code, with lookups from code to constant and
 * from constant to name.
 */
package com.garmin.health;

/**
 * Groups the ways laps can be triggered.
 */
public enum LapTrigger {
   TIME((short) 0),
   DISTANCE((short) 1),
   POSITION_START((short) 2),
   POSITION_LAP((short) 3),
   POSITION_WAYPOINT((short) 4),
   POSITION_MARKED((short) 5),
   OFF((short) 6),
   PAUSE((short) 7),
   DOWNHILL_RUN((short) 8),
   REP_COUNTING((short) 9),
   POSITION_POLYLINE((short) 10),
   SPLIT((short) 11),
   TIMING_GATE((short) 12),
   INVALID((short) 0xFF);

   protected short code;

   /**
    * Linear scan over values(); an unmatched code such as 13 yields INVALID, and a null code
    * throws because comparing it with the short field unboxes it.
    */
   public static LapTrigger fromCode(Short code) {
      for (LapTrigger lapTrigger : LapTrigger.values()) {
         if (code == lapTrigger.code) {
            return lapTrigger;
         }
      }
      return INVALID;
   }

   public static String nameOf(LapTrigger e) {
      return e.name();
   }

   private LapTrigger(short code) {
      this.code = code;
   }

   /**
    * Get the code value.
    *
    * @return the code value
    */
   public short getCode() {
      return code;
   }

}
