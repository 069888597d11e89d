/*
 * Maps event codes 0 to 18 to named event types. fromValue scans values() and returns INVALID for
 * any other code, and nameOf returns the constant's name.
 */
package com.garmin.health;

public enum EventType {

	ERROR((short)0), 
	WARNING((short)1),
	START((short)2),
	STOP((short)3),
	LAP((short)4),
	RESUME((short)5),
	CLEAR((short)6),
	BUTTON_UP((short)7),
	BUTTON_DOWN((short)8),
	BUTTON_ENTER((short)9),
	BUTTON_LAP((short)10),
	BUTTON_LIGHT((short)11),
	MODE_SETTINGS((short)12),
	MODE_SESSION((short)13),
	END((short)14),
	PEDAL_POSITION_TRUTH((short)15),
	MARKER((short)16),
	START_ANTFS((short)17),
	STOP_ANTFS((short)18),
	INVALID((short)255);

	protected short value;

	/**
	 * The lookup is a linear scan, so 4 gives LAP, while 19 matches no constant and gives INVALID.
	 */
	public static EventType fromValue(Short value) {
		for (EventType eventType: EventType.values()) {
			if (value == eventType.value) {
				return eventType;
			}
		}
		return EventType.INVALID;
	}
	
	public static String nameOf( EventType eventType ) {
		return eventType.name();
	}

	EventType(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

}
