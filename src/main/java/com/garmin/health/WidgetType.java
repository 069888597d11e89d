/*
 * Pairs each widget type with a short code, converting codes back to constants and constants to
 * their names.
 */
package com.garmin.health;

public enum WidgetType {
	MY_DAY((short) 0),
	WORKOUT((short) 1),
	WEATHER((short) 2),
	COUNTDOWN((short) 3),
	JET_LAG((short) 4),
	CHALLENGES((short) 5),
	EVENT((short) 6),
	SLEEP((short) 7),
	CALENDAR((short) 8),
	ALARMS((short) 9),
	BODY_BATTERY((short) 10),
	STEPS((short) 11),
	INVALID((short) 255);

	protected short code;

	private WidgetType(final short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	/**
	 * Codes 0 to 11 and 255 match a constant; any other code, such as 12, falls through to
	 * INVALID.
	 */
	public static WidgetType fromCode(final Short code) {
		for (WidgetType type : WidgetType.values()) {
			if (code == type.code) return type;
		}
		return INVALID;
	}

	public static String nameOf(final WidgetType value){
		return value.name();
	}
}
