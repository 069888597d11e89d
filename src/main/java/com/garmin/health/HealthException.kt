/*
 * Exception with a message and optional cause; @JvmOverloads adds a message-only constructor for
 * Java.
 */
package com.garmin.health

class HealthException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
