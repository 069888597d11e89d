/*
 * Records a setup step name and a mutable attempt count that starts at 1.
 */
package com.garmin.health

data class SetupAttemptMetadata(val step: String, var attempts: Int = 1)
