/*
 * Map helpers that drop null values and render entries as a bracketed, comma-separated string.
 */
package com.garmin.health

internal fun <K, V : Any> Map<K, V?>.withoutNullValues(): Map<K, V> = withoutNullEntries()

/**
 * Entries with null values are skipped, and the rebuilt map keeps the original iteration order.
 */
private fun <K, V : Any> Map<K, V?>.withoutNullEntries(): Map<K, V> = this
    .mapNotNull { (k, v) ->
        if (v != null) k to v else null
    }
    .toMap()

/**
 * Returns parts of a map joined by commas and wrapped in newlines & brackets.
 *
 * @param keyStringifier key transformer (defaults to [Any.toString])
 * @param valueStringifier value transformer (defaults to [Any.toString])
 */
internal fun <K, V> Map<K, V>.joinEntries(
    keyStringifier: (K) -> String = KeyStringifier,
    valueStringifier: (V) -> String = ValueStringifier,
): String = entries
    .map { (key, value) -> "${keyStringifier(key)} -> ${valueStringifier(value)}" }
    .joinToString(",\n\t")
    .let { "[\n\t$it\n]" }
