/*
 * Surface kinds, each tied to a short code, with a reverse lookup by code that falls back to
 * INVALID (code 255) when no constant matches.
 */
package com.garmin.health;

public enum SurfaceType {

	
	
	MOUNTAIN( (short) 0 ), 
										
	GRAVEL( (short) 1  ), 
										
	ROAD( (short) 2 ), 
										
	INVALID ( (short) 255  ), 
	;
	
	
	protected short code;
	
	
	public static SurfaceType fromCode(final Short value) {
        // Starts as INVALID, so an unmatched code such as 7 returns INVALID rather than null.
        SurfaceType toReturn = SurfaceType.INVALID;

        for (SurfaceType e : SurfaceType.values()) {
            // The Short parameter is unboxed for the comparison, so a null value throws
            // NullPointerException.
            if (value == e.code ) {
                toReturn = e;
                break;
            }
        }
        return toReturn;
    }

	public static String nameOf(SurfaceType type) {
	    return type.name();
	}

	
	private SurfaceType( final short codeValue ) {
	    this.code = codeValue;
	}

	
	public short getCode() {
	    return this.code;
	}
}
