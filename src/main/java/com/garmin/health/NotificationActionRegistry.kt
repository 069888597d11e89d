/*
 * Per-package registry of the handler class that carries out watch actions for that package's
 * notifications, keyed "package:version" as the mapper and app handler registries are (version 0
 * means any version). getHandler builds a fresh instance, or returns null when none is registered.
 */
package com.garmin.health

import java.util.concurrent.ConcurrentHashMap

object NotificationActionRegistry {
    private val handlers = ConcurrentHashMap<String, Class<out PackageActionHandler>>()

    @JvmStatic
    fun register(packageName: String, version: Int, handler: Class<out PackageActionHandler>) {
        handlers["$packageName:$version"] = handler
    }

    @JvmStatic
    fun getHandler(packageName: String, version: Int): PackageActionHandler? {
        val handler = handlers["$packageName:$version"] ?: handlers["$packageName:0"] ?: return null
        return try {
            handler.getConstructor().newInstance()
        } catch (e: Exception) {
            GncsLog.logError("NotificationActionRegistry.getHandler", e)
            null
        }
    }
}
