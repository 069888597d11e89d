/*
 * Two-way lookup between integer ids and names for sport types, backed by a static map that holds
 * only BIKE.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * utility class for fetching the name of values of BikeOnlySportType
 */
public class BikeOnlySportType {

   public static final int BIKE = 0;

   public static final int UNKNOWN = ProfileConstants.UNKNOWN_ID;

   /** The names by the corresponding value **/
   private final static Map<Integer, String> namesById; 

   static {
      namesById = new HashMap<Integer, String>();
      namesById.put(BIKE, "BIKE");
   }

   /**
    * Gets the name of a value .
    *
    * @param value The value of enum
    * @return the name
    */
   public static String nameOf(final Integer value) {
      // Unknown or null ids return an empty string rather than null.
      if (namesById.containsKey(value)) {
         return namesById.get(value);
      } else {
         return "";
      }
   }

   /**
    * Returns the value by a specific name
    *
    * @param name The name
    * @return the value
    */
   public static Integer idOf(final String name) {
      // Linear scan over the map entries; an unmatched or null name falls through to UNKNOWN,
      // since equals(null) is false.
      for (Map.Entry<Integer, String> entry : namesById.entrySet()) {
         if (entry.getValue().equals(name)) {
            return entry.getKey();
         }
      }
      return BikeOnlySportType.UNKNOWN;
   }
}
