/*
 * Maps a short code to an origin constant; fromCode returns INVALID for any unmatched code and
 * throws NullPointerException when given null.
 */
package com.garmin.health;

public enum DeviceOrigin {
	BUILT_IN((short) 0),
	PHONE((short) 1),
	INVALID((short) 255);

	public static DeviceOrigin fromCode(Short code) {
		for (DeviceOrigin type : DeviceOrigin.values()) {
			if (code.shortValue() == type.code) {
				return type;
			}
		}

		return INVALID;
	}

	public static String nameOf(DeviceOrigin type) {
		return type.name();
	}

	protected short code;

	private DeviceOrigin(short code) {
		this.code = code;
	}

	public short getCode() {
		return this.code;
	}
}
