/*
 * Pairs each pointer mode with a short code; fromCode returns the first constant whose code equals
 * the given one, else INVALID, and throws on a null code.
 */
package com.garmin.health;

public enum PointerMode {
	AUTO((short) 0),
	POINTER((short) 1),
	TREEING((short) 2),
	PET((short) 3),
	INVALID((short) 255);

	protected short code;

	private PointerMode(final short code) {
		this.code = code;
	}

	public short getCode() {
		return code;
	}

	public static PointerMode fromCode(final Short code) {
		for (PointerMode type : PointerMode.values()) {
			if (code == type.code) return type;
		}
		return INVALID;
	}

	public static String nameOf(final PointerMode value){
		return value.name();
	}
}
