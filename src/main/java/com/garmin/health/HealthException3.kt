/*
 * Internal exception carrying a message and an optional cause through ChainedException2.
 */
package com.garmin.health

internal class HealthException3 constructor(msg: String, ex: Throwable?) : ChainedException2(msg, ex)
