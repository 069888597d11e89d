/*
 * Maps light-mode short codes, 0 to 5 plus INVALID at 255, to constants. fromCode scans values()
 * and falls back to INVALID, and toName returns the declared name.
 */
package com.garmin.health;

public enum LightInteractionMode {
	OFF((short) 0),
	ON((short) 1),
	AFTER_SUNSET((short) 2),
	DURING_ACTIVITY((short) 3),
	AUTO_INTERACTION_GESTURE((short) 4),
	AUTO_INTERACTION_ONLY((short) 5),
	INVALID((short) 255);

	protected short code;


	private LightInteractionMode(short code) {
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
	public static LightInteractionMode fromCode(Short code) {
		for (LightInteractionMode type : LightInteractionMode.values()) {
			// A null code throws NullPointerException on unboxing. For example, 2 gives
			// AFTER_SUNSET and 6 gives INVALID.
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
	public static String toName(LightInteractionMode type) {
		return type.name();
	}
}
