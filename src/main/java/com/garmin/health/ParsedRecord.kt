/*
 * A short tagged record read from raw bytes: its offset byte and its trimmed text tag.
 */
package com.garmin.health

data class ParsedRecord(val offset: Byte, val tag: String)
