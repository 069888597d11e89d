/*
 * Health event kinds keyed by short codes 0 to 4, plus INVALID at 0xff; fromCode does a linear
 * search by unboxed value, falling back to INVALID, and a null code throws NullPointerException.
 */
package com.garmin.health;

public enum HealthEventType {
	MINOR(		(short)0x0000),
	MAJOR(		(short)0x0001),
	MENSES(		(short)0x0002),
	STRESS(		(short)0x0003),
	NONE(		(short)0x0004),
	INVALID(		(short)0x00ff);

	public static HealthEventType fromCode(Short value) {
		for (HealthEventType t : HealthEventType.values()) {
			if (value == t.code) {
				return t;
			}
		}
		return INVALID;
	}

	public static String nameOf(HealthEventType code) {
		return code.name();
	}

	protected short code;

	private HealthEventType(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}
}
