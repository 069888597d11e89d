/*
 * Tracking modes keyed by short codes 0 to 3, with INVALID at 0xff; fromCode returns the constant
 * whose code equals the unboxed argument, INVALID when none does, and throws NullPointerException
 * for null.
 */
package com.garmin.health;

public enum TrackingMode {
	OFF(			(short)0x0000),
	ALWAYS(			(short)0x0001),
	IN_ACTIVITY(	(short)0x0002),
	WATCH_MODE(		(short)0x0003),
	INVALID(		(short)0x00ff);

	public static TrackingMode fromCode(Short value) {
		for (TrackingMode t : TrackingMode.values()) {
			if (value == t.code) {
				return t;
			}
		}
		return INVALID;
	}

	public static String nameOf(TrackingMode code) {
		return code.name();
	}

	protected short code;

	private TrackingMode(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}
}
