/*
 * Pairs each calibration source with a short code; fromCode scans values(), returns INVALID for
 * unmatched codes, and throws if c is null because the comparison unboxes it.
 */
package com.garmin.health;

public enum CalibrationSource {
	CAL_FROM_DEVICE((short) 0), CAL_FROM_GCM((short) 1), INVALID((short) 255);

	protected short code;

	private CalibrationSource(short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	public static CalibrationSource fromCode(Short c) {
		for (CalibrationSource s : CalibrationSource.values()) {
			if (c == s.getCode()) {
				return s;
			}
		}
		return INVALID;
	}

	public static String nameOf(CalibrationSource e) {
		return e.name();
	}
}
