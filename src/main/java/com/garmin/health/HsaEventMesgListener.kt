/*
 * Receives each HSA event message (wrist on/off and other logged events) that a FIT file holds.
 */
package com.garmin.health

interface HsaEventMesgListener {
    fun onEvent(mesg: HsaEventMesg)
}
