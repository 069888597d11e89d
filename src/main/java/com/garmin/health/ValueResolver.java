/*
 * Resolves a variable name to a value; this implementation always returns null.
 */
package com.garmin.health;

public class ValueResolver {

    public Object resolve(String variable) {
        return null;
    }
}
