/*
 * Maps short codes to user levels and back.
 */
package com.garmin.health;

public enum UserLevel {

	LEVEL((short) 127),
	LEVEL_MAX((short)100),
	ATHLETE((short) 128),
	INVALID((short) 255);

	protected short code;

	UserLevel(short code) {
		this.code = code;
	}

	/**
	 * Scans every constant for a matching code: 128 gives ATHLETE, and 5 gives INVALID. A null
	 * argument throws NullPointerException when it is unboxed.
	 */
	public static UserLevel fromCode(Short code) {
		for (UserLevel value : UserLevel.class.getEnumConstants()) {
			if (code.shortValue() == value.getCode()) {
				return value;
			}
		}

		return UserLevel.INVALID;
	}

	public static String describe(UserLevel object) {
		return object.toString();
	}

	public short getCode() {
		return code;
	}
}
