/*
 * A response that reports unit readiness, which defaults to true.
 */
package com.garmin.health

data class TestUnitReadyResponse(
    val unitReady: Boolean = true,
) : Response
