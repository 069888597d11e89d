/*
 * Holds byte codes for measurement types and a static map from each code to its text label, giving
 * lookups both ways: labelOf((byte) 3) returns ADJUSTED and codeOf("RESET") returns 125.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

public class MeasureTypeCodes
{
	public static final byte TYPE_MEASURED = (byte) 1;
	public static final byte TYPE_MODELED = (byte) 2;
	public static final byte TYPE_ADJUSTED = (byte) 3;
	public static final byte TYPE_ADJUSTED_MODELED = (byte) 4;
	public static final byte TYPE_RESET = (byte) 125;
	public static final byte TYPE_NOT_AVAILABLE = (byte) 126;
	public static final byte TYPE_DEFAULT = Constants.INVALID_BYTE;

	/**
	 * Map of codes to their labels
	 */
	private static final Map<Byte, String> labelsByCode = new HashMap<Byte, String>();
	static
	{
		//Populate the map
		labelsByCode.put( TYPE_MEASURED, "MEASURED" );
		labelsByCode.put( TYPE_MODELED, "MODELED" );
		labelsByCode.put( TYPE_ADJUSTED, "ADJUSTED" );
		labelsByCode.put( TYPE_ADJUSTED_MODELED, "ADJUSTED_MODELED" );
		labelsByCode.put( TYPE_RESET, "RESET" );
		labelsByCode.put( TYPE_NOT_AVAILABLE, "NOT_AVAILABLE" );
	}

	/**
	 * @param code the value to get the label for.
	 * @return The label with the supplied value.
	 */
	public static String labelOf( Byte code )
	{
		// Codes not in the map, and null, yield an empty label rather than null.
		if( labelsByCode.containsKey( code) )
		{
			return labelsByCode.get( code);
		}
		else
		{
			return "";
		}
	}

	/**
	 * @param label name of the label to get the value for.
	 * @return The value of the supplied label.
	 */
	public static Byte codeOf( String label )
	{
		// A linear scan of the six entries. The labels are unique, so HashMap iteration order
		// cannot change the result, and an unknown or null label falls through to TYPE_DEFAULT.
		for( Byte key : labelsByCode.keySet() )
		{
			if( labelsByCode.get( key).equals( label) )
			{
				return key;
			}
		}
		return TYPE_DEFAULT;
	}
}
