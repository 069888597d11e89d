/*
 * Declares an exception type that carries only a message.
 */
package com.garmin.health

public class MissingAttributeException(message: String) : Exception(message)
