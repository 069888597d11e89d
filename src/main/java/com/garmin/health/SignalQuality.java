/*
 * Maps signal quality codes 0 to 4 to named levels. fromValue returns INVALID for any other code.
 */
package com.garmin.health;

public enum SignalQuality {

	UNKNOWN((short)0), 
	POOR((short)1),
	FAIR((short)2),
	GOOD((short)3),
	EXCELLENT((short)4),
	INVALID((short)255);

	protected short value;

	public static SignalQuality fromValue(Short value) {
		for (SignalQuality signalQuality: SignalQuality.values()) {
			// The Short argument is unboxed for this comparison, so a null argument throws
			// NullPointerException.
			if (value == signalQuality.value) {
				return signalQuality;
			}
		}
		return SignalQuality.INVALID;
	}
	
	public static String nameOf( SignalQuality signalQuality ) {
		return signalQuality.name();
	}

	SignalQuality(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

}
