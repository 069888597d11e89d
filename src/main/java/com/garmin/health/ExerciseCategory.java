/*
 * Provides two-way lookup between the short exercise category codes and their names, backed by one
 * static map that is filled when the class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ExerciseCategory {
	public static final short BENCH_PRESS = 0;
	public static final short OVERHEAD_PRESS = 1;
	public static final short SQUAT = 2;
	public static final short DEADLIFT = 3;
	public static final short ROW = 4;
	public static final short INVALID = Constants.INVALID_SHORT;
	private static final Map<Short, String> names = new HashMap<Short, String>();

	static {
		ShortKeyPredicate.putShortPair(BENCH_PRESS, (HashMap) names, "BENCH_PRESS", OVERHEAD_PRESS, "OVERHEAD_PRESS");
		ShortKeyPredicate.putShortPair(SQUAT, (HashMap) names, "SQUAT", DEADLIFT, "DEADLIFT");
		names.put(ROW, "ROW");
	}

	/**
	 * An unknown or null code gives an empty string rather than null.
	 */
	public static String nameOf(Short code) {
		if (names.containsKey(code))
			return names.get(code);
		else
			return ("");
	}

	/**
	 * The lookup scans every entry. A name with no match, including null, returns INVALID.
	 */
	public static Short codeOf(String name) {
		for (Map.Entry<Short, String> entry : names.entrySet()) {
			if (entry.getValue().equals(name))
				return entry.getKey();
		}
		return (INVALID);
	}
}
