/*
 * Pairs each unit system with a short code and converts between codes, constants and constant
 * names.
 */
package com.garmin.health;

public enum UnitSystem     {
	/**
	 * Kilometer, Kilograms, Kilopascals, etc.
	 */
	METRIC((short) 0),
	/**
	 * Mile, Pounds, Psi, etc.
	 */
	STATUTE((short) 1),
	/**
	 * Nautical Mile, Nautical Speed, Fathoms, etc.
	 */
	NAUTICAL((short) 2),
	INVALID((short) 255);

	protected short code;

	private UnitSystem(final short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	/**
	 * Scans the constants in order; a null code throws on unboxing, and an unmatched code such as
	 * 7 yields INVALID.
	 */
	public static UnitSystem fromCode(final Short code) {
		for (UnitSystem type : UnitSystem.values()) {
			if (code == type.code) return type;
		}
		return INVALID;
	}

	public static String nameOf(final UnitSystem value){
		return value.name();
	}
}
