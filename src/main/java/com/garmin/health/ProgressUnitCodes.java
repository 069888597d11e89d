/*
 * Defines two progress unit codes, PERCENTAGE (1) and DURATION (2), and translates between codes
 * and names through a static map filled at class load. Lookups fall back to an empty string or to
 * DEFAULT when nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProgressUnitCodes {
	
	public static final short PERCENTAGE 
		= 1; 

	public static final short DURATION
		= 2; 

	/**
	 * Unlike the similar code classes, this default comes from Constants.INVALID_VALUE; fromName
	 * returns it for any unrecognised name.
	 */
	public static final short DEFAULT = Constants.INVALID_VALUE;
	
	/**
	 * Returns a the name corresponding to parsed integer value; if a match
	 * is not found a empty string is returned.
	 * @param value the enumerated type value
	 * @return the name of the enumerated type value
	 */
	public static String toName(Short value) {
		// Code 0 has no entry, so toName((short) 0) returns "" while toName((short) 2) returns
		// "DURATION".
		return names.containsKey(value) ? names.get(value) : "";
	}

	/**
	 * Returns a the parsed integer of the corresponding parsed name; if a match
	 * is not found {@code DEFAULT} is returned.
	 * @param name the string representation of the enumerated type name
	 * @return the parsed integer of the enumerated type
	 */
	public static Short fromName(String name) {
		// Example: fromName("DURATION") scans until the entry for 2 matches and returns 2; a null
		// name matches nothing and returns DEFAULT.
		Short value = ProgressUnitCodes.DEFAULT;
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
		names.put((short) 1,"PERCENTAGE" );
		names.put((short) 2,"DURATION" );
	  
    }
    
    
}
