/*
 * Receives the capabilities message that a decoded FIT payload holds.
 */
package com.garmin.health

interface FileListener {
    fun onMessage(mesg: CapabilitiesMesg?)
}
