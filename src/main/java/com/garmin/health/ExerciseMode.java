/*
 * Maps the raw short codes of an exercise mode to named constants and back. Each constant stores
 * its code, getCode exposes it, and fromCode scans values() in declaration order and returns the
 * first constant whose code matches. toName returns the declared constant name. Codes run from 0
 * to 67 in steps of one, and INVALID at 255 is the fallback when no code matches.
 */
package com.garmin.health;

public enum ExerciseMode {
	MINIMAL((short) 0),
	TRADITIONAL((short) 1),
	MODERN((short) 2),
	GENERIC_1((short) 3),
	GENERIC_2((short) 4),
	GENERIC_3((short) 5),
	GENERIC_4((short) 6),
	GENERIC_5((short) 7),
	GENERIC_6((short) 8),
	GENERIC_7((short) 9),
	GENERIC_8((short) 10),
	GENERIC_9((short) 11),
	GENERIC_10((short) 12),
	GENERIC_11((short) 13),
	GENERIC_12((short) 14),
	GENERIC_13((short) 15),
	GENERIC_14((short) 16),
	GENERIC_15((short) 17),
	GENERIC_16((short) 18),
	GENERIC_17((short) 19),
	GENERIC_18((short) 20),
	GENERIC_19((short) 21),
	GENERIC_20((short) 22),
	GENERIC_21((short) 23),
	GENERIC_22((short) 24),
	GENERIC_23((short) 25),
	GENERIC_24((short) 26),
	GENERIC_25((short) 27),
	GENERIC_26((short) 28),
	GENERIC_27((short) 29),
	GENERIC_28((short) 30),
	GENERIC_29((short) 31),
	GENERIC_30((short) 32),
	GENERIC_31((short) 33),
	GENERIC_32((short) 34),
	GENERIC_33((short) 35),
	GENERIC_34((short) 36),
	GENERIC_35((short) 37),
	GENERIC_36((short) 38),
	GENERIC_37((short) 39),
	GENERIC_38((short) 40),
	GENERIC_39((short) 41),
	GENERIC_40((short) 42),
	GENERIC_41((short) 43),
	GENERIC_42((short) 44),
	GENERIC_43((short) 45),
	GENERIC_44((short) 46),
	GENERIC_45((short) 47),
	GENERIC_46((short) 48),
	GENERIC_47((short) 49),
	GENERIC_48((short) 50),
	GENERIC_49((short) 51),
	GENERIC_50((short) 52),
	GENERIC_51((short) 53),
	GENERIC_52((short) 54),
	GENERIC_53((short) 55),
	GENERIC_54((short) 56),
	GENERIC_55((short) 57),
	GENERIC_56((short) 58),
	GENERIC_57((short) 59),
	GENERIC_58((short) 60),
	GENERIC_59((short) 61),
	GENERIC_60((short) 62),
	GENERIC_61((short) 63),
	GENERIC_62((short) 64),
	GENERIC_63((short) 65),
	GENERIC_64((short) 66),
	GENERIC_65((short) 67),
	INVALID((short) 255);

	/**
	 * Set once by the constructor. fromCode relies on no two constants sharing a code, because its
	 * scan stops at the first match.
	 */
	protected short code;


	private ExerciseMode(short code) {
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
	public static ExerciseMode fromCode(Short code) {
		for (ExerciseMode type : ExerciseMode.values()) {
			// The Short argument is unboxed for this comparison, so a null code throws
			// NullPointerException instead of returning INVALID. For example, 3 matches GENERIC_1,
			// while 100 matches nothing and falls through to INVALID.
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
	public static String toName(ExerciseMode type) {
		return type.name();
	}
}
