/*
 * Declares an empty final class with no fields or methods; it cannot be subclassed.
 */
package com.garmin.health;

public final class ConstantsHolder
{
}
