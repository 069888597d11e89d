/*
 * Alert policies keyed by short codes; fromCode scans the constants and returns INVALID for an
 * unknown code, while a null argument throws NullPointerException when it is unboxed for the
 * comparison.
 */
package com.garmin.health;

public enum AlertPolicy {
	ALWAYS(			(short)0x0000),
	NEVER(			(short)0x0001),
	PROMPT(			(short)0x0002),
	INVALID(			(short)0x00ff);

	public static AlertPolicy fromCode(Short value) {
		for (AlertPolicy t : AlertPolicy.values()) {
			if (value == t.code) {
				return t;
			}
		}
		return INVALID;
	}

	public static String nameOf(AlertPolicy code) {
		return code.name();
	}

	protected short code;

	private AlertPolicy(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}
}
