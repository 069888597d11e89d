/*
 * Default key formatter for joinEntries; a null key is rendered as "null".
 */
package com.garmin.health

/** Default transformer for keys. Returns the value's [String] value. */
internal object KeyStringifier : (Any?) -> String {
    override fun invoke(value: Any?): String = value.toString()
}
