/*
 * Receives sync-status analytic events. Only onAnalyticEvent must be implemented; the detail,
 * start and finish hooks carry an extra Bundle and default to no-ops.
 */
package com.garmin.health

import android.os.Bundle
import com.garmin.android.lib.connectdevicesync.SyncStatus

/**
 * Receives analytic events; the variants taking a [Bundle] do nothing unless overridden.
 */
interface AnalyticsListener {

  fun onAnalyticEvent(analyticEvent: SyncStatus)

  fun onAnalyticEventDetails(analyticEvent: SyncStatus, bundle: Bundle) = Unit

  fun onAnalyticsStarted(analyticEvent: SyncStatus, bundle: Bundle) = Unit

  fun onAnalyticsFinished(analyticEvent: SyncStatus, bundle: Bundle) = Unit
}
