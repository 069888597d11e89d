/*
 * Maps backlight mode codes 0 to 2 to OFF, ALWAYS and NAVIGATING. fromValue returns INVALID for
 * any other code, and nameOf returns the constant's name.
 */
package com.garmin.health;

public enum NavigationBacklightMode {

	OFF((short)0), 
	ALWAYS((short)1),
	NAVIGATING((short)2),
	INVALID((short)255);

	protected short value;

	public static NavigationBacklightMode fromValue(Short value) {
		for (NavigationBacklightMode mode: NavigationBacklightMode.values()) {
			if (value == mode.value) {
				return mode;
			}
		}
		return NavigationBacklightMode.INVALID;
	}
	
	public static String nameOf( NavigationBacklightMode mode ) {
		return mode.name();
	}

	NavigationBacklightMode(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

}
