/*
 * The phone-wide bond rule behind PlatformConfig's default requiresBond: a bond is required
 * unless this phone is on the bond blacklist that BondBlacklistUtil checks.
 */
package com.garmin.health

import android.content.Context
import kotlinx.coroutines.runBlocking

object BondPolicy {
    @JvmStatic
    fun requiresBond(context: Context): Boolean = !runBlocking { BondBlacklistUtil.isDeviceBlacklisted() }
}
