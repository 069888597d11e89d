/*
 * Receives the capabilities message that a decoded FIT payload holds.
 */
package com.garmin.health

interface CapabilitiesMesgListener {
    fun onMessage(mesg: CapabilitiesMesg?)
}
