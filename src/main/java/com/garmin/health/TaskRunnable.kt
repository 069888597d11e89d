/*
 * Defers one of three fixed calls to a Runnable, casting the three stored arguments to that call's
 * parameter types.
 */
package com.garmin.health

import t5.H0_2

internal class TaskRunnable(val x0: Any, val x1: Any, val x2: Any, val kind: Int): Runnable {
    override fun run() {
        // Any kind other than 0 or 1 takes the last branch.
        when (kind) {
            0 -> RealTimeDataBridge.runTask(x0 as RealTimeDataBridge, x1 as String, x2 as HashSet<*>)
            1 -> ClientCallbacks.Listeners.onFutureComplete(x0 as com.google.common.util.concurrent.D_2, x1 as H0_2, x2 as ClientCallbacks)
            else -> MultiLinkHandle.deliverAllPending(x0 as kotlin.jvm.internal.s_2, x1 as Dependency, x2 as MultiLinkHandle)
        }
    }
}
