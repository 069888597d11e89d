package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Event mode values and their symbolic names.
 */
public class EventMode {

	/** MODE = NONE. */
	public static final long MODE_NONE = 0L;
	/** MODE = TIME. */
	public static final long MODE_TIME = 1L;
	/** MODE = TARGET_SPEED. */
	public static final long MODE_TARGET_SPEED = 2L;
	/** MODE = RESERVED. */
	public static final long MODE_RESERVED = -2147483648L;
	/** Default MODE. */
	public static final long MODE_DEFAULT = CodeTableDefaults.DEFAULT_MODE;

	private static final Map<Long, String> NAMES = new HashMap<Long, String>();

	static {
		NAMES.put(MODE_NONE, "NONE");
		NAMES.put(MODE_TIME, "TIME");
		NAMES.put(MODE_TARGET_SPEED, "TARGET_SPEED");
		NAMES.put(MODE_RESERVED, "RESERVED");
	}

	/**
	 * Gets symbolic constant's name of provided value.
	 * 
	 * @param value
	 *            value of enum constant
	 * @return symbolic name, or an empty string if the value is unknown
	 */
	public static String getName(Long value) {
		if (NAMES.containsKey(value)) {
			return NAMES.get(value);
		}
		return "";
	}

	/**
	 * Gets value of provided constant's name.
	 * 
	 * @param name
	 *            constant's name
	 * @return value, or the default mode if the name is unknown
	 */
	public static Long fromName(String name) {
		for (Map.Entry<Long, String> entry : NAMES.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}
		return MODE_DEFAULT;
	}
}
