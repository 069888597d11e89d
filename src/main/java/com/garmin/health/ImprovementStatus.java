/*
 * Enumerates improvement statuses, each carrying a short code. fromCode maps a code back to its
 * constant.
 */
package com.garmin.health;

public enum ImprovementStatus {
	MAINTAIN((short) 0),
	IMPROVE((short) 1), 
	IMPROVE_FAST((short) 2),
	INVALID((short) 0xFF);
	
	protected short code;
	
	public static String nameOf(ImprovementStatus e) {
		return(e.name());
	}
	
	ImprovementStatus(short xcode) {
		code = xcode;
	}
	public short getCode() {
		return(this.code);
	}
	/**
	 * vv is unboxed and compared with each constant's code. A code that matches none, such as 5,
	 * returns INVALID.
	 */
	public static ImprovementStatus fromCode(Short vv) {
		for (ImprovementStatus typ : ImprovementStatus.values()) {
			if (vv == typ.code)
				 return(typ);
		}
		return(ImprovementStatus.INVALID);
	}

}
