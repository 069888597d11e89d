/*
 * Maps single-bit activity codes to their names and back through one static map filled when the
 * class loads.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class ActivityTypes {

	public static final long GENERIC	= 0x0008;

	public static final long RUNNING	= 0x0001;
	public static final long CYCLING	= 0x0002;
	public static final long SWIMMING	= 0x0004;
	public static final long WALKING	= 0x0010;
	public static final long STRENGTH	= 0x0020;

	public static final long DEFAULT_ACTIVITY_TYPE = CodeTableDefaults.FALLBACK_VALUE;

	private static final Map<Long, String> namesByCode = new HashMap<>();

	static {
		namesByCode.put(GENERIC, "GENERIC");
		namesByCode.put(RUNNING, "RUNNING");
		namesByCode.put(CYCLING, "CYCLING");
		namesByCode.put(SWIMMING, "SWIMMING");
		namesByCode.put(WALKING, "WALKING");
		namesByCode.put(STRENGTH, "STRENGTH");
	}

	/**
	 * Unknown codes and null both give an empty string, because containsKey fails for them.
	 */
	public static String getName(Long activityCode) {
		if (namesByCode.containsKey(activityCode)) {
			return namesByCode.get(activityCode);
		} else {
			return "";
		}
	}

	/**
	 * Linear scan of the map with a case-sensitive match; an unknown or null name matches no entry
	 * and returns DEFAULT_ACTIVITY_TYPE.
	 */
	public static Long getCode(String activityName) {
		for (Map.Entry<Long, String> entry : namesByCode.entrySet()) {
			if (entry.getValue().equals(activityName)) {
				return entry.getKey();
			}
		}
		return DEFAULT_ACTIVITY_TYPE;
	}
}
