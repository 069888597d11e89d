/*
 * Sealed base for named, prioritised operations whose timeout defaults to five seconds. It is also
 * a suspending function of a progress callback, and subclasses must supply invoke, cancel and
 * isActive.
 */
package com.garmin.health

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed class TimedOperation(
  open val name: String,
  open val priority: Int,
  open val timeout: Duration = 5.toDuration(DurationUnit.SECONDS),
) : suspend ((Int) -> Unit) -> SyncOperationResult {
  open fun getTimeoutOverride(): Long? = null

  abstract fun cancel(explicit: Boolean = false, timedOut: Boolean = false)
  abstract fun isActive(): Boolean
}
