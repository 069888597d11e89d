/*
 * Maps the single long code WATTS_OFFSET to its name and back, through a static map filled when
 * the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class PowerOffset {
	public static final long WATTS_OFFSET = 1000;
	public static final long INVALID = Constants.INVALID_LONG;
	private static final Map<Long, String> names = new HashMap<Long, String>();

	static {
		names.put(WATTS_OFFSET, "WATTS_OFFSET");
	}

	public static String nameOf(Long code) {
		if (names.containsKey(code))
			return names.get(code);
		else
			return ("");
	}

	/**
	 * Any name other than WATTS_OFFSET, including null, yields INVALID.
	 */
	public static Long codeOf(String name) {
		for (Map.Entry<Long, String> entry : names.entrySet()) {
			if (entry.getValue().equals(name))
				return entry.getKey();
		}
		return (INVALID);
	}
}
