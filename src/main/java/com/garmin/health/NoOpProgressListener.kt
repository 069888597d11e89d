/*
 * Shared default progress listener that ignores both progress values.
 */
package com.garmin.health

internal val NoOpProgressListener: (Long, Long) -> Unit = { _, _ -> }
