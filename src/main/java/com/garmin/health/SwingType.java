/*
 * Integer codes for swing types with a name table. toName returns an empty string for any code not
 * in the table, null included, and fromName returns INVALID for an unknown or null name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SwingType {

    public static final int LATERAL_SWING = 0;
    public static final int HAMMER_SLAM = 1;
    public static final int INVALID = Constants.INVALID_VALUE;

    private static final Map<Integer, String> NAMES;
    static
    {
      NAMES = new HashMap<Integer, String>();
      NAMES.put(LATERAL_SWING, "LATERAL_SWING");
      NAMES.put(HAMMER_SLAM, "HAMMER_SLAM");
    }

    public static String toName(Integer value)
    {
      return NAMES.containsKey(value) ? NAMES.get(value) : "";
    }

    public static Integer fromName(String name)
    {
      // Linear search over the table's entries, so HAMMER_SLAM returns 1.
      for (Map.Entry<Integer, String> kvp : NAMES.entrySet(  ))
      {
        if (kvp.getValue().equals(name))
          return kvp.getKey();
      }
      return INVALID;
    }

}
