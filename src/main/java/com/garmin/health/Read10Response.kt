/*
 * Carries the raw bytes of a Read10 response as a Payload.
 */
package com.garmin.health

data class Read10Response(override val data: ByteArray) : Payload
