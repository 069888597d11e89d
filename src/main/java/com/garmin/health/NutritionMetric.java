/*
 * Maps nutrition-metric short codes, 0 and 1 plus INVALID at 255, to constants. fromCode scans
 * values() and returns INVALID for unknown codes, and toName gives the declared name.
 */
package com.garmin.health;

public enum NutritionMetric {
	CARB_INTAKE((short) 0),
	ENERGY_EXPENDITURE((short) 1),
	INVALID((short) 255);

	protected short code;


	private NutritionMetric(short code) {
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
	public static NutritionMetric fromCode(Short code) {
		for (NutritionMetric type : NutritionMetric.values()) {
			// The Short is unboxed here, so a null code throws. For example, 1 gives
			// ENERGY_EXPENDITURE and 2 gives INVALID.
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
	public static String toName(NutritionMetric type) {
		return type.name();
	}
}
