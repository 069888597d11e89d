/*
 * Holds display data for an installed package, with a mutable enabled flag that takes part in
 * equals and hashCode.
 */
package com.garmin.health

import android.graphics.drawable.Drawable

data class InstalledAppInfo(
	val packageName: String, val displayName: String, val icon: Drawable?, var enabled: Boolean
) {
	override fun toString(): String =
		"AppInfo(packageName=$packageName, displayName=$displayName, icon=$icon, enabled=$enabled)"
}
