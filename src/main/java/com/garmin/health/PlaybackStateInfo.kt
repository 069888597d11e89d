/*
 * What the phone's player is doing, as the watch is told it: the state (0 none, 1 playing,
 * 2 rewinding, 3 fast-forwarding, as MediaMapper maps Android's states), the speed and the position
 * in seconds. Equal values mean no change to send.
 */
package com.garmin.health

data class PlaybackStateInfo(val state: Int, val speed: Float, val position: Float)
