/*
 * Holds three short codes for speed units and translates between a code and its name through a
 * static map filled once at class load. toName is a direct map lookup that yields an empty string
 * for an absent code. fromName scans the entries one by one and returns DEFAULT when no name
 * matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SpeedUnitCodes {
	
	public static final short STATUTE 
		= 0; 

	public static final short METRIC_KMH
		= 1; 

	public static final short METRIC_MS
		= 2; 

	/**
	 * Taken from Constants.INVALID_CODE; fromName returns it for any unrecognised name.
	 */
	public static final short DEFAULT = Constants.INVALID_CODE;
	
	/**
	 * Returns a the name corresponding to parsed integer value; if a match
	 * is not found a empty string is returned.
	 * @param value the enumerated type value
	 * @return the name of the enumerated type value
	 */
	public static String toName(Short value) {
		// A null or unknown value has no entry in the map, so it gets an empty string, e.g.
		// toName((short) 5) returns "".
		return names.containsKey(value) ? names.get(value) : "";
	}

	/**
	 * Returns a the parsed integer of the corresponding parsed name; if a match
	 * is not found {@code DEFAULT} is returned.
	 * @param name the string representation of the enumerated type name
	 * @return the parsed integer of the enumerated type
	 */
	public static Short fromName(String name) {
		Short value = SpeedUnitCodes.DEFAULT;
		Set<Map.Entry<Short, String>> set = names.entrySet();
			for (Map.Entry<Short, String> entry : set) {
			String aux = entry.getValue();
			// equals is called on the stored name, so a null name matches nothing and yields
			// DEFAULT instead of throwing; matching is case-sensitive.
			if (aux.equals(name)) {
				value = entry.getKey();
				break;
			}
		}		
		return value;
	}
		
	/**
	 * Static fields and blocks initialize in textual order at class load, so the map is filled
	 * before any static method can run.
	 */
	private static final Map<Short, String> names = new HashMap<Short, String>();
	static  {
		names.put((short) 0,"STATUTE" );
		names.put((short) 1,"METRIC_KMH" );
		names.put((short) 2,"METRIC_MS" );
	  
    }
    
    
}
