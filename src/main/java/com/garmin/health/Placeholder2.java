/*
 * Declares an empty final class with no members.
 */
package com.garmin.health;

public final class Placeholder2 {}
