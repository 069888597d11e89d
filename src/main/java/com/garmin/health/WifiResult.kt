/*
 * The outcome of a Wi-Fi operation as the command codec writes it back: a description and three
 * numeric codes.
 */
package com.garmin.health

data class WifiResult(val description: String, val code: Int, val subCode: Int, val detail: Int)
