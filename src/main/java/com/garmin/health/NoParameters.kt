/*
 * Request message that carries no parameters; its single field defaults to null.
 */
package com.garmin.health

data class NoParameters(val none: Void? = null) : RequestMessage()
