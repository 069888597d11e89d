/*
 * The client identity sent with OMT analytics: client name, version and a GUID. Built from a
 * Context, the version is the package's version name and the GUID is kept in preferences, made
 * once on first use.
 */
package com.garmin.health

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

class OmtClientInfo(
    val clientName: String,
    val clientVersion: String,
    val clientGuid: String,
) {
    constructor(clientName: String, context: Context) :
        this(clientName, context, context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))

    constructor(clientName: String, context: Context, preferences: SharedPreferences) :
        this(clientName, versionOf(context), guidOf(preferences))

    private companion object {
        const val PREFERENCES_NAME = "omt_client_info"
        const val KEY_CLIENT_GUID = "client_guid"

        fun versionOf(context: Context): String =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

        fun guidOf(preferences: SharedPreferences): String {
            preferences.getString(KEY_CLIENT_GUID, null)?.let { return it }
            val guid = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_CLIENT_GUID, guid).apply()
            return guid
        }
    }
}
