/*
 * Names each smart-feature bit flag, 0x01 through 0x200, through one static map and looks flags up
 * by name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class SmartFeatureFlags {

	public static final long TURN_BY_TURN			= 0x01;
	public static final long SEGMENTS				= 0x02;
	public static final long LAP					= 0x04;
	public static final long ACTIVITY_ALERTS		= 0x08;
	public static final long TEXT_MESSAGES			= 0x10;
	public static final long PHONE_CALLS			= 0x20;
	public static final long VOICE_MAIL				= 0x40;
	public static final long SYSTEM					= 0x80;
	public static final long OFF_COURSE				= 0x100;
	public static final long LIVETRACK_MESSAGES		= 0x200;

	public static final long DEFAULT_FEATURES = CodeTableDefaults.FALLBACK_VALUE;

	private static final Map<Long, String> namesByFlag = new HashMap<>();


	static {
		namesByFlag.put(TURN_BY_TURN, "TURN_BY_TURN");
		namesByFlag.put(SEGMENTS, "SEGMENTS");
		namesByFlag.put(LAP, "LAP");
		namesByFlag.put(ACTIVITY_ALERTS, "ACTIVITY_ALERTS");
		namesByFlag.put(TEXT_MESSAGES, "TEXT_MESSAGES");
		namesByFlag.put(PHONE_CALLS, "PHONE_CALLS");
		namesByFlag.put(VOICE_MAIL, "VOICE_MAIL");
		namesByFlag.put(SYSTEM, "SYSTEM");
		namesByFlag.put(OFF_COURSE, "OFF_COURSE");
		namesByFlag.put(LIVETRACK_MESSAGES, "LIVETRACK_MESSAGES");
	}

	/**
	 * Only single flags are keys, so a combined mask such as TEXT_MESSAGES | PHONE_CALLS (0x30)
	 * gives an empty string, as do unknown values and null.
	 */
	public static String getName(Long flag) {
		if (namesByFlag.containsKey(flag)) {
			return namesByFlag.get(flag);
		} else {
			return "";
		}
	}

	/**
	 * Exact, case-sensitive match on the flag's name by scanning the map; a string that matches
	 * nothing, or null, yields DEFAULT_FEATURES.
	 */
	public static Long getFlag(String deviceSettingsString) {
		for (Map.Entry<Long, String> entry : namesByFlag.entrySet()) {
			if (entry.getValue().equals(deviceSettingsString)) {
				return entry.getKey();
			}
		}
		return DEFAULT_FEATURES;
	}
}
