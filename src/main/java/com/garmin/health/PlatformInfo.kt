/*
 * Reports the operating system name and version, and uses reflection to detect the ohos runtime,
 * so no ohos classes are needed at compile time. Each lazy property runs its provider once, on
 * first read, and both providers call isHarmonyRuntime. On the ohos runtime the version comes from
 * a system property, then from SystemVersion.getVersion, and finally from Build.VERSION.RELEASE.
 * Elsewhere the version is always Build.VERSION.RELEASE.
 */
package com.garmin.health

import android.os.Build

/**
 * Identifies the platform (Android or Harmony) and its version on which the application is running.
 */
object PlatformInfo {

    private const val CAPABILITY_CLASS = "ohos.utils.system.SystemCapability"
    private const val VERSION_CLASS = "ohos.system.version.SystemVersion"
    private const val SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties"
    private const val VERSION_PROPERTY_KEY = "hw_sc.build.platform.version"

    private val platformNameProvider = PlatformNameProvider()
    private val platformVersionProvider = PlatformVersionProvider()

    /** The operating system name ("Harmony" or "Android"). */
    val osName: String by lazy(platformNameProvider)

    /** The operating system version. */
    val osVersion: String by lazy(platformVersionProvider)

    /**
     * Any reflection failure or a null result falls back to Build.VERSION.RELEASE, so this never
     * returns null.
     */
    private fun readSystemVersion(): String {
        try {
            val clazz = Class.forName(VERSION_CLASS)
            val method = clazz.getDeclaredMethod("getVersion")
            val result = method.invoke(null)
            return result?.toString() ?: Build.VERSION.RELEASE
        } catch (_: Throwable) {
            return Build.VERSION.RELEASE
        }
    }

    /**
     * Calls SystemProperties.get(key) reflectively and returns null on any throwable, so the
     * caller can move on to the next source.
     */
    private fun readVersionProperty(): String? {
        try {
            val clazz = Class.forName(SYSTEM_PROPERTIES_CLASS)
            val method = clazz.getDeclaredMethod("get", String::class.java)
            val result = method.invoke(null, VERSION_PROPERTY_KEY)
            val value = result?.toString()

            // An empty or blank property value counts as absent, which sends the version lookup on
            // to readSystemVersion.
            return if (value.isNullOrBlank()) {
                null
            } else {
                value
            }
        } catch (_: Throwable) {
            return null
        }
    }

    /**
     * Returns true only when the capability class loads and its class loader has no parent; a null
     * class loader or any throwable gives false.
     */
    private fun isHarmonyRuntime(): Boolean {
        try {
            val capabilityClass = Class.forName(CAPABILITY_CLASS)
            val classLoader = capabilityClass.classLoader ?: return false

            if (classLoader.parent == null) {
                return true
            }
        } catch (_: Throwable) {
            // Class not found, so we are not on Harmony.
        }
        return false
    }

    private class PlatformNameProvider : () -> String {
        override fun invoke(): String {
            return if (isHarmonyRuntime()) {
                "Harmony"
            } else {
                "Android"
            }
        }
    }

    private class PlatformVersionProvider : () -> String {
        override fun invoke(): String {
            return if (isHarmonyRuntime()) {
                readVersionProperty()
                    ?: readSystemVersion()
            } else {
                Build.VERSION.RELEASE
            }
        }
    }
}
