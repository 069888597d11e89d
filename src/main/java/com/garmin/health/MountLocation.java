/*
 * Maps mount-location short codes, 0 to 4 plus INVALID at 255, to constants. fromCode scans
 * values() and falls back to INVALID, and toName returns the declared name.
 */
package com.garmin.health;

public enum MountLocation {
	BASELINE((short) 0),
	WHEELS((short) 1),
	HELMET((short) 2),
	BARS((short) 3),
	KIT((short) 4),
	INVALID((short) 255);

	protected short code;


	private MountLocation(short code) {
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
	public static MountLocation fromCode(Short code) {
		for (MountLocation type : MountLocation.values()) {
			// A null code throws NullPointerException on unboxing. For example, 3 gives BARS and 5
			// gives INVALID.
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
	public static String toName(MountLocation type) {
		return type.name();
	}
}
