/*
 * Maps codes 0 to 2 to three levels. fromValue returns INVALID for any other code, for example 3.
 */
package com.garmin.health;

public enum Level {

	LOW((short)0), 
	NORMAL((short)1),
	HIGH((short)2),
	INVALID((short)255);

	protected short value;

	public static Level fromValue(Short value) {
		for (Level level: Level.values()) {
			if (value == level.value) {
				return level;
			}
		}
		return Level.INVALID;
	}
	
	public static String nameOf( Level level ) {
		return level.name();
	}

	Level(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

}
