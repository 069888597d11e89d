/*
 * Names the two bounds of the manufacturer id range, 0xFF00 and 0xFFFE, through a static map.
 * getName and getId look up in each direction and fall back to "" and INVALID_ID.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ManufacturerRanges {
    public static final int MIN_ID = 0xFF00;
    public static final int MAX_ID = 0xFFFE;
    public static final int INVALID_ID = Constants.INVALID_INT;

	private static final Map<Integer, String> names = new HashMap<>();

	static {
		// Only the two endpoints are stored. getName(0xFF00) gives "MFG_RANGE_MIN", but an id
		// strictly between them, such as 0xFF10, gives "".
		MapPairWriter.putPair(MIN_ID, (HashMap) names, "MFG_RANGE_MIN", MAX_ID, "MFG_RANGE_MAX");
	}

	/**
	 * Gives the name of the given int
	 *
	 * @param id The id to convert to name
	 * @return Name of the id or empty string if invalid
	 */
	public static String getName(Integer id) {
		return names.containsKey(id) ? names.get(id) : "";
	}

	/**
	 * Gives the id of the given string
	 *
	 * @param name The name to convert to id
	 * @return An int id corresponding to the given name or INVALID_ID if there is no such name
	 */
	public static Integer getId(String name) {
		for (Map.Entry<Integer, String> entry : names.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}

		return INVALID_ID;
	}
}
