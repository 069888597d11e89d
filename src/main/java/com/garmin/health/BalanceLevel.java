/*
 * Balance levels NONE through BALANCED carry codes 0 to 4, and INVALID carries 255. fromCode scans
 * values(), returns INVALID for unmatched codes, and throws when given null.
 */
package com.garmin.health;

public enum BalanceLevel {
	NONE((short) 0), POOR((short) 1), LOW((short) 2), UNBALANCED((short) 3), BALANCED(
			(short) 4), INVALID((short) 255);

	protected short code;

	private BalanceLevel(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	public static BalanceLevel fromCode(Short c) {
		for (BalanceLevel s : BalanceLevel.values()) {
			if (c == s.getCode()) {
				return s;
			}
		}
		return INVALID;
	}

	public static String nameOf(BalanceLevel e) {
		return e.name();
	}
}
