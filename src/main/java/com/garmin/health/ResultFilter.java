/*
 * A Mesg predicate that applies one of two key-matching checks to a fixed key.
 */
package com.garmin.health;

import java.util.function.Predicate;

public final class ResultFilter implements Predicate
{
	
	public final String key;
	
    public ResultFilter(String key, int mode)
	{
        this.key=key;
		this.mode = mode;
    }
	
    // Selects which filter is applied to the key
    public final int mode;

    @Override
    public final boolean test(Object fitMessage)
    {
        switch(mode)
        {
            case(0):
                return EventFilters.matchesKey(key, (Mesg) fitMessage);
            default:
                return EventFilters.matchesKeyAlternate(key, (Mesg) fitMessage);
        }
    }
}
