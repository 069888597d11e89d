/*
 * Pairs each apnea discipline with its raw short code, 0 through 10 plus INVALID at 255. fromCode
 * scans values() for the matching code and returns INVALID when none matches, and toName gives the
 * declared constant name.
 */
package com.garmin.health;

public enum ApneaDiscipline {
	CONSTANT_WEIGHT_WITH_FINS((short) 0),
	CONSTANT_WEIGHT_WITH_BIFINS((short) 1),
	CONSTANT_WEIGHT_WITHOUT_FINS((short) 2),
	DYNAMIC_WITH_FINS((short) 3),
	DYNAMIC_WITH_BIFINS((short) 4),
	DYNAMIC_WITHOUT_FINS((short) 5),
	FREE_IMMERSION((short) 6),
	NO_LIMIT((short) 7),
	SPEED_ENDURANCE_APNEA((short) 8),
	STATIC_APNEA((short) 9),
	VARIABLE_WEIGHT((short) 10),
	INVALID((short) 255);

	protected short code;


	private ApneaDiscipline(short code) {
		this.code = code;
	}

	public short getCode() {
		return this.code;
	}

	/**
	 * Convert the raw value to its enum value
	 *
	 * @param code The raw value
	 * @return The enum value or INVALID if undefined
	 */
	public static ApneaDiscipline fromCode(Short code) {
		for (ApneaDiscipline type : ApneaDiscipline.values()) {
			// The Short is unboxed here, so a null code throws NullPointerException. For example,
			// 9 gives STATIC_APNEA and 11 gives INVALID.
			if (code == type.getCode()) {
				return type;
			}
		}
		return INVALID;
	}

	/**
	 * Convert the enum name to its text name
	 *
	 * @param type The aforementioned enum
	 * @return The string representation of the enum name
	 */
	public static String toName(ApneaDiscipline type) {
		return type.name();
	}
}
