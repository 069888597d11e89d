/*
 * Gives a two-way lookup between company id ints and their names, backed by one static map that is
 * filled once when the class loads. getName reads the map directly, and getId scans its entries
 * for a matching value. Both return a sentinel, "" or INVALID_ID, when nothing matches.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class CompanyIds {
	public static final int GARMIN_ID = 0;
    public static final int SKTA_ID = 11;
    public static final int HEALTH_POINTS_ID = 12;
    public static final int FIT_NOW_ID = 13;
    public static final int PLUS_3_NETWORK_ID = 14;
    public static final int TELEFONICA_ID = 15;
    public static final int INVALID_ID = Constants.INVALID_INT;

	private static final Map<Integer, String> names = new HashMap<>();

	static {
		// Each call passes two id/name pairs, so these three calls name the six ids declared
		// above. INVALID_ID gets no name.
		MapPairWriter.putPair(GARMIN_ID, (HashMap) names, "GARMIN", SKTA_ID, "SKTA");
		MapPairWriter.putPair(HEALTH_POINTS_ID, (HashMap) names, "HEALTH_POINTS", FIT_NOW_ID, "FIT_NOW");
		MapPairWriter.putPair(PLUS_3_NETWORK_ID, (HashMap) names, "PLUS_3_NETWORK", TELEFONICA_ID, "TELEFONICA");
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
