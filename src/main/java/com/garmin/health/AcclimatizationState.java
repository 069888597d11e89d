/*
 * Pairs each acclimatization state with a short code; fromCode maps 0, 1 and 2 to their states and
 * every other code, including 255, to INVALID.
 */
package com.garmin.health;

public enum AcclimatizationState {
	DEACCLIMATIZING((short) 0),
	ACCLIMATIZING((short) 1),
	ACCLIMATIZED((short) 2),
	INVALID((short) 255);

	protected short code;

	private AcclimatizationState(final short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	public static AcclimatizationState fromCode(final Short code) {
		for (AcclimatizationState type : AcclimatizationState.values()) {
			if (code == type.code) return type;
		}
		return INVALID;
	}

	public static String nameOf(final AcclimatizationState value){
		return value.name();
	}
}
