/*
 * Maps eight single-bit condition flags to names and back through one static HashMap filled at
 * class load. Both lookups fall back to a sentinel instead of throwing: an empty string for an
 * unknown flag, INVALID_CONDITION for an unknown name.
 */
package com.garmin.health;

import java.util.HashMap;
import java.util.Map;

/**
 * Condition flag values and their names.
 */
public class ConditionFlags
{
    /**
     * Each flag is a distinct power of two, so several can be ORed into one value and tested
     * separately.
     */
    public static final short FLAG_1 = 0x01;
    public static final short FLAG_2 = 0x02;
    public static final short FLAG_4 = 0x04;
    public static final short FLAG_8 = 0x08;
    public static final short FLAG_16 = 0x10;
    public static final short FLAG_32 = 0x20;
    public static final short FLAG_64 = 0x40;
    public static final short FLAG_128 = 0x80;

    public static final short INVALID_CONDITION = Constants.INVALID_SHORT;

    /**
     * Filled only by the static block below, which class initialization runs before either lookup
     * can read it.
     */
    private static final Map<Short, String> CONDITION_NAMES = new HashMap<Short, String>();
    static {
        ShortKeyPredicate.putShortPair( FLAG_1, (HashMap) CONDITION_NAMES, "CONDITION_0", FLAG_2, "CONDITION_1" );
        ShortKeyPredicate.putShortPair( FLAG_4, (HashMap) CONDITION_NAMES, "CONDITION_2", FLAG_8, "CONDITION_3" );
        ShortKeyPredicate.putShortPair( FLAG_16, (HashMap) CONDITION_NAMES, "CONDITION_4", FLAG_32, "CONDITION_5" );
        ShortKeyPredicate.putShortPair( FLAG_64, (HashMap) CONDITION_NAMES, "CONDITION_6", FLAG_128, "CONDITION_7" );
    }

    /**
     * Get the name for a condition flag, or an empty string if unknown.
     */
    public static String getConditionName( final Short flag )
    {
        String name = "";
        // A flag not in the map yields "", including null and combined values such as 0x03.
        if( CONDITION_NAMES.containsKey( flag ) )
        {
            name = CONDITION_NAMES.get( flag );
        }
        return name;
    }

    /**
     * Get the flag for a condition name, if known
     */
    public static Short getConditionFlag( final String name )
    {
        // Linear scan that returns the first key whose name equals the argument; because the names
        // are distinct, HashMap's unspecified order does not change the result.
        for( Map.Entry<Short, String> entry : CONDITION_NAMES.entrySet() )
        {
            if( entry.getValue().equals( name ) )
            {
                return entry.getKey();
            }
        }

        // Reached when no name matched, which includes a null name.
        return INVALID_CONDITION;
    }
}
