/*
 * Defines one timeout code, INFINITE (0), and translates between codes and names through a static
 * map filled at class load. toName gives an empty string for codes not in the map; fromName scans
 * the entries and gives DEFAULT for unknown names.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimeoutCodes {
	
	public static final short INFINITE 
		= 0; 

	public static final short DEFAULT = Constants.INVALID_CODE;
	
	/**
	 * Returns a the name corresponding to parsed integer value; if a match
	 * is not found a empty string is returned.
	 * @param value the enumerated type value
	 * @return the name of the enumerated type value
	 */
	public static String toName(Short value) {
		// Only 0 is in the map, so toName((short) 0) returns "INFINITE" and any other code, or
		// null, returns "".
		return names.containsKey(value) ? names.get(value) : "";
	}

	/**
	 * Returns a the parsed integer of the corresponding parsed name; if a match
	 * is not found {@code DEFAULT} is returned.
	 * @param name the string representation of the enumerated type name
	 * @return the parsed integer of the enumerated type
	 */
	public static Short fromName(String name) {
		// fromName("INFINITE") returns 0, while fromName("infinite") returns DEFAULT because
		// equals is case-sensitive.
		Short value = TimeoutCodes.DEFAULT;
		Set<Map.Entry<Short, String>> set = names.entrySet();
			for (Map.Entry<Short, String> entry : set) {
			String aux = entry.getValue();
			if (aux.equals(name)) {
				value = entry.getKey();
				break;
			}
		}		
		return value;
	}
		
	private static final Map<Short, String> names = new HashMap<Short, String>();
	static  {
		names.put((short) 0,"INFINITE" );
	  
    }
    
    
}
