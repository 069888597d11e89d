/*
 * Maps backlight mode codes 0 to 2 to OFF, ALWAYS and NAVIGATING. fromValue returns INVALID for
 * any other code, and nameOf returns the constant's name.
 */
package com.garmin.health;

public enum BacklightMode2 {

	OFF((short)0), 
	ALWAYS((short)1),
	NAVIGATING((short)2),
	INVALID((short)255);

	protected short value;

	public static BacklightMode2 fromValue(Short value) {
		for (BacklightMode2 backlightMode2: BacklightMode2.values()) {
			if (value == backlightMode2.value) {
				return backlightMode2;
			}
		}
		return BacklightMode2.INVALID;
	}
	
	public static String nameOf( BacklightMode2 backlightMode2 ) {
		return backlightMode2.name();
	}

	BacklightMode2(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

}
