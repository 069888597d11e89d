/*
 * Implements ClientInfoProvider from an application Context, a client name and suppliers that are
 * evaluated lazily. The environment supplier runs again on every getSettings call, so a changed
 * server choice is picked up without rebuilding the object, and visibility is likewise recomputed
 * per call. The Factory takes an Environment supplier instead and wraps it into an OmtServer one.
 */
package com.garmin.health

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences

open class GarminClientInfo(
    private val appContext: Context,
    private val clientName: String,
    val environment: () -> OmtServer,
    private val isAppVisible: () -> Boolean = { isAppInForeground(appContext) },
    private val preferences: SharedPreferences? = null
) : ClientInfoProvider {

    override fun getContext(): Context {
        return appContext
    }

    override fun getSettings(): ServerEnvironment {
        return environment().toEnvironment()
    }

    // The SharedPreferences are passed on only when one was supplied; otherwise the two-argument
    // OmtClientInfo constructor is used.
    override fun getClientInfo(): OmtClientInfo {
        return if (preferences != null) {
            OmtClientInfo(clientName, appContext, preferences)
        } else {
            OmtClientInfo(clientName, appContext)
        }
    }

    override fun isAppVisible(): Boolean {
        return isAppVisible.invoke()
    }

    companion object Factory {
        fun create(
            appContext: Context,
            clientName: String,
            environment: () -> ServerEnvironment,
            isAppVisible: () -> Boolean = { isAppInForeground(appContext) },
            preferences: SharedPreferences? = null
        ): GarminClientInfo {

            return GarminClientInfo(appContext, clientName, { environment().toEnvironment() }, isAppVisible, preferences)
        }

        /**
         * Default visibility check, true only when a running process with this app's package name
         * has foreground importance; a missing ActivityManager, a null or empty process list, or
         * any thrown error all give false.
         */
        private fun isAppInForeground(context: Context): Boolean {
            return try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val appProcesses = activityManager?.runningAppProcesses
                when {
                    appProcesses.isNullOrEmpty() -> false
                    else -> {
                        appProcesses?.any { processInfo ->
                            processInfo.processName == context.packageName
                                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        } == true
                    }
                }
            } catch (e: Throwable) {
                false
            }
        }
    }

}
