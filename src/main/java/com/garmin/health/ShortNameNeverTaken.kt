/*
 * Default short-name predicate, so the first candidate name is always kept.
 */
package com.garmin.health

// Reports every short name as not yet in use
internal object ShortNameNeverTaken : (String) -> Boolean {
    override fun invoke(it: String): Boolean = false
}
