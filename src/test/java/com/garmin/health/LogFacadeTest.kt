/*
 * Switching a logger off through the facade turns off even its error level, and switching it back
 * on re-enables info logging on the same logger instance.
 */
package com.garmin.health

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogFacadeTest {
    @Test
    fun aLoggerTurnedOffLogsNothingUntilItIsTurnedOnAgain() {
        val logger = LogFacade.getLogger("SYNC#LogFacadeTest")

        LogFacade.setLoggerEnabled("SYNC#LogFacadeTest", false)
        assertFalse(logger.isErrorEnabled)
        LogFacade.setLoggerEnabled("SYNC#LogFacadeTest", true)
        assertTrue(logger.isInfoEnabled)
    }
}
