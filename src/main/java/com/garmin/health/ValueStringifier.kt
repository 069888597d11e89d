/*
 * Default value formatter for joinEntries; a null value is rendered as "null".
 */
package com.garmin.health

/** Default transformer for values. Returns the value's [String] value. */
internal object ValueStringifier : (Any?) -> String {
    override operator fun invoke(value: Any?): String = value.toString()
}
