/*
 * Wraps a progress callback so the reported current value never decreases and never exceeds total,
 * and can itself be passed as a two-argument function.
 */
package com.garmin.health

internal class ProgressThrottle(
    private val progress: Function2<Long, Long, Unit>,
) : Function2<Long, Long, Unit> {
    // Highest value seen so far, so reported progress never goes backwards.
    private var highest: Long = 0

    fun report(current: Long, total: Long) {
        highest = maxOf(highest, current)
        progress(highest.coerceAtMost(total), total)
    }

    override fun invoke(current: Long, total: Long) {
        report(current, total)
    }
}
