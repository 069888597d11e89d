/*
 * Holds a single shared instance and the MARKER string; the private constructor blocks further
 * construction.
 */
package com.garmin.health;

public final class Prefix {
    private Prefix(){}

    public final static Prefix INSTANCE = new Prefix();

    public final static String MARKER = "OMT#";
}
