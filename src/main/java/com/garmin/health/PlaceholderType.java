/*
 * Declares an empty public class with no fields or methods.
 */
package com.garmin.health;

public class PlaceholderType
{
}
