package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Channel flag values and their symbolic names.
 */
public class ChannelFlags {

	public static final short CHANNEL_MASK = 0x00F;

	public static final short CHANNEL_REF = 0x000;
	public static final short CHANNEL_A = 0x001;
	public static final short CHANNEL_B = 0x002;
	public static final short EDGE_RISING = (short)0x080;
	public static final short DEFAULT_EDGE = CodeTableDefaults.DEFAULT_EDGE;

	private static final Map<Short, String> NAMES = new HashMap<Short, String>();

	static {
		NAMES.put(CHANNEL_MASK, "CH_MASK");
		NAMES.put(CHANNEL_REF, "CH_REF");
		NAMES.put(CHANNEL_A, "CH_A");
		NAMES.put(CHANNEL_B, "CH_B");
		NAMES.put(EDGE_RISING, "RISING");
	}

	/**
	 * Gets symbolic constant's name of provided value.
	 * 
	 * @param value
	 *            value of enum constant
	 * @return symbolic name, or an empty string if the value is unknown
	 */
	public static String getName(Short value) {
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
	 * @return value, or the default value if the name is unknown
	 */
	public static Short fromName(String name) {
		for (Map.Entry<Short, String> entry : NAMES.entrySet()) {
			if (entry.getValue().equals(name)) {
				return entry.getKey();
			}
		}
		return DEFAULT_EDGE;
	}
}
