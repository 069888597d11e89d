package com.garmin.health;

public enum ControlSide {
	LEFT((short) 0),
	RIGHT((short) 1),
	BRAKE((short) 2),
	INVALID((short) 255);

	public static ControlSide fromCode(Short code) {
		for (ControlSide type : ControlSide.values()) {
			if (code.shortValue() == type.code) {
				return type;
			}
		}

		return INVALID;
	}

	public static String nameOf(ControlSide type) {
		return type.name();
	}

	protected short code;

	private ControlSide(short code) {
		this.code = code;
	}

	public short getCode() {
		return this.code;
	}
}
