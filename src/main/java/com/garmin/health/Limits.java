/*
 * Holds one shared float constant, 1e25f.
 */
package com.garmin.health;

public class Limits {
    public final static float LARGE_FLOAT = 1e25f;
}
