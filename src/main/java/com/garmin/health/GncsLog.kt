/*
 * Static logging helpers under the GNCS# tag, callable from Java through @JvmStatic. Also looks up
 * an installed package's version code, logging instead of throwing when the package is absent.
 */
package com.garmin.health

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils

object GncsLog {
    const val TAG = "GNCS#"

    /**
     * Created on first use, so loading the object does not create a logger; calling init only
     * forces that loading.
     */
    private val logger = lazy { LogFacade.getLogger(TAG) }

    private fun getLogger(): org.slf4j.Logger = logger.value

    @JvmStatic
    fun init() = Unit

    @JvmStatic
    fun logInfo(message: String?) {
        getLogger().info(message)
    }

    @JvmStatic
    fun logMessage(message: String) {
        getLogger().debug(message)
    }

    @JvmStatic
    fun logException(e: Exception?) {
        // A null exception is dropped silently; otherwise its class name becomes the message.
        if (e != null) {
            logError(e.javaClass.name, e)
        }
    }

    private fun getPackageInfo(context: Context, packageName: String): PackageInfo? {
        val manager = context.packageManager
        try {
            return manager?.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            logError("GNCSCoreUtil.getPackageInfo", e)
            return null
        }
    }

    @JvmStatic
    fun logError(message: String?, e: Exception?) {
        // Nothing is logged unless both the message and the exception are present.
        if (message != null && e != null) {
            getLogger().error(message, e)
        }
    }

    @JvmStatic
    fun logThrowable(message: String?, e: Throwable?) {
        if (message != null && e != null) {
            getLogger().error(message, e)
        }

    }

    /**
     * Returns the version code of the given package, or -1 if it is empty or not installed.
     */
    @JvmStatic
    fun getVersionCode(appContext: Context, packageName: String?): Int =
        if (!TextUtils.isEmpty(packageName)) {
            // Also yields -1 when no PackageManager is available or the package is not found.
            getPackageInfo(appContext, packageName!!)?.versionCode ?: -1
        } else {
            -1
        }

}
