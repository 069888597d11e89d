/*
 * Lets callers get an int identifier from any implementing type.
 */
package com.garmin.health

/**
 * An object that has a numeric id.
 */
interface Identifiable {
    val id: Int
}
