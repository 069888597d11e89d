/*
 * Enumerates device modes, each with a short code, plus INVALID at 0xFF (255), which fromCode
 * returns for any code it does not recognize.
 */
package com.garmin.health;

public enum  DeviceMode {
	P((short) 0),
	R((short) 1),
	N((short) 2),
	D((short) 3),
	L((short) 4),
	_1((short) 5),
	_2((short) 6),
	_3((short) 7),
	_4((short) 8),
	_5((short) 9),
	_6((short) 10),
	INVALID((short)0xFF);
	
	/**
	 * The Short argument is unboxed before the == comparison, so the match is numeric:
	 * fromCode((short) 2) returns N. A null argument throws NullPointerException when it is
	 * unboxed.
	 */
	public static DeviceMode fromCode(Short code) {
		for (DeviceMode value : DeviceMode.values()) {
			if(code == value.getCode()) {
				return value;
			}
		}
		return INVALID;
	}

	public static String nameOf(DeviceMode constualtCode) {
		return constualtCode.name();
	}

    protected short code;
    DeviceMode(short c) {
        this.code = c;
    }
    
	public short getCode() { return code; }
}
