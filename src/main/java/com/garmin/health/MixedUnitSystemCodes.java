/*
 * Two-way lookup between unit-system short codes and names (STATUTE 0, METRIC 1, MIXED 2), held in
 * one static map that is filled when the class loads. getName reads the map and returns "" for an
 * unknown or null code. getCode scans the entries and returns INVALID_CODE when no name matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class MixedUnitSystemCodes {
	public static final short STATUTE_CODE = 0;
    public static final short METRIC_CODE = 1;
    public static final short MIXED_CODE = 2;
    public static final short INVALID_CODE = Constants.INVALID_SHORT;

	private static final Map<Short, String> names = new HashMap<>();

	static {
		ShortKeyPredicate.putShortPair(STATUTE_CODE, (HashMap) names, "STATUTE", METRIC_CODE, "METRIC");
		// The pair helper above takes two pairs, so the third name is put directly.
		names.put(MIXED_CODE, "MIXED");
	}

	/**
	 * Gives the name of the given code
	 *
	 * @param code The code to convert to name
	 * @return Name of the code or empty string if invalid
	 */
	public static String getName(Short code) {
		return names.containsKey(code) ? names.get(code) : "";
	}

	/**
	 * Gives the code of the given string
	 *
	 * @param name The name to convert to code
	 * @return A short code corresponding to the given name or INVALID_CODE if there is no such name
	 */
	public static Short getCode(String name) {
		for (Map.Entry<Short, String> entry : names.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}

		return INVALID_CODE;
	}
}
