/*
 * Defines the single HSA_INFO constant, with string value "hsa-info", and a shared lookup over all
 * constants built by EnumConverters.
 */
package com.garmin.health;

public enum HsaInfoType
{
    HSA_INFO("hsa-info");

    /**
     * Built from values() once when the enum initialises.
     */
    private static final Converter.ImmutableList<HsaInfoType> lookup = EnumConverters.make(values());
    private final String value;

    HsaInfoType(String value)
    {
        this.value = value;
    }

    public static Converter.ImmutableList<HsaInfoType> getLookup()
    {
        return lookup;
    }

    public final String getValue()
    {
        return value;
    }
}
