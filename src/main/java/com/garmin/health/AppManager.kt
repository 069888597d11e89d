/*
 * Keeps the per-app notification on/off list, where the local database holds only disabled
 * packages and enabling a package deletes its row. When remote config is enabled, the shared
 * applications content provider is read first and its answers are copied into the local database.
 * Any failure, or a null cursor, falls back to the local database. initialize must run before
 * anything that touches appContext. upgrade is a one-time migration that moves a JSON blocked-app
 * list out of shared preferences into the database.
 */
package com.garmin.health

import android.content.ContentValues
import android.content.Context
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.android.gncs.persistence.contentprovider.ApplicationsContentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

internal object AppManager {
    /**
     * This is lateinit, so reading it before initialize throws; outside the try blocks that error
     * reaches the caller.
     */
    private lateinit var appContext: Context

    fun initialize(appContext: Context) {
        this.appContext = appContext
    }

    /**
     * In remote mode it returns the provider's rows whose enabled column is not 1, and records
     * each one locally as disabled. With remote mode off, a null cursor or any thrown error, it
     * returns the local DAO's disabledPackages instead.
     */
    val disabledPackages: List<String>
        get() {
            try {
                if (SmartNotificationsConfig.getInstance().isRemoteConfigEnabled) {
                    GncsLog.logInfo("AppManager.disabledPackages -> GNCS is sharing settings across applications")
                    val cursor = appContext.contentResolver.query(
                        ApplicationsContentProvider.getProviderUri(appContext),
                        arrayOf("packageName"), "enabled != 1", null, null
                    )
                    if (cursor != null) {
                        val packageNames = ArrayList<String>()
                        cursor.use {
                            while (it.moveToNext()) {
                                val name = it.getString(0)
                                packageNames.add(name)
                                GncsLog.logInfo("AppManager.disabledPackages -> adding [$name] to disabled packages")
                            }
                            // Stores the provider's list locally with enabled false, so a later
                            // local fallback sees the same disabled packages.
                            val items = packageNames.map { pkg ->
                                NamedFlag(
                                    pkg, false
                                )
                            }
                            GNCSApplicationsDatabase.getInstance().applicationDao.addAll(items)
                        }
                        return packageNames
                    }
                }
            } catch (e: Throwable) {
                GncsLog.logThrowable("AppManager.disabledPackages", e)
            }
            GncsLog.logInfo("AppManager.disabledPackages -> GNCS is not sharing settings across applications")
            return GNCSApplicationsDatabase.getInstance().applicationDao.names()
        }

    /**
     * Expects a JSON array of objects, each with a packageName; every entry becomes a disabled
     * NamedFlag. A bad entry stops parsing, but earlier items are kept. For example,
     * [{"packageName":"a"},{}] yields only "a".
     */
    private fun parseBlockedApps(blockedApps: String): List<NamedFlag> {
        val items = ArrayList<NamedFlag>()
        try {
            val jsonArray = JSONArray(blockedApps)
            items.ensureCapacity(jsonArray.length())
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                items.add(NamedFlag(jsonObject.getString("packageName"), false))
            }
        } catch (t: Throwable) {
            GncsLog.logThrowable("AppManager.toBlockedApps", t)
        }
        return items
    }

    /**
     * Fire-and-forget on the IO dispatcher, with sync true, so the provider is also updated when
     * remote mode is on.
     */
    fun save(appInfo: NamedFlag) {
        GlobalScope.launch(Dispatchers.IO) {
            saveInternal(appInfo, true)
        }
    }

    /**
     * An enabled item is stored by removing its row, because no row means enabled. A disabled item
     * is added locally and, when sync is true and remote mode is on, inserted into the provider.
     * sync is false when the value itself came from the provider, so it is not written back.
     */
    private fun saveInternal(appInfo: NamedFlag, sync: Boolean) {
        try {
            if (appInfo.enabled) {
                removeInternal(appInfo.label, sync)
            } else {
                GNCSApplicationsDatabase.getInstance().applicationDao.add(appInfo)
                if (sync && SmartNotificationsConfig.getInstance().isRemoteConfigEnabled) {
                    val uri = ApplicationsContentProvider.getProviderUri(appContext)
                    val values = ContentValues(2)
                    values.put("packageName", appInfo.label)
                    values.put("enabled", appInfo.enabled)
                    appContext.contentResolver.insert(uri, values)
                }
            }
        } catch (t: Throwable) {
            GncsLog.logThrowable("AppManager.saveInternal", t)
        }
    }

    private fun removeInternal(packageName: String, sync: Boolean) {
        try {
            GNCSApplicationsDatabase.getInstance().applicationDao.remove(packageName)
            if (sync && SmartNotificationsConfig.getInstance()
                    .isRemoteConfigEnabled
            ) {
                val uri = ApplicationsContentProvider.getProviderUri(
                    appContext
                )
                // Sends no selection clause and the package name as the only selection argument,
                // so the provider decides which rows match.
                appContext.contentResolver.delete(
                    uri,
                    null,
                    arrayOf(packageName)
                )
            }
        } catch (t: Throwable) {
            GncsLog.logThrowable("AppManager.removeInternal", t)
        }
    }

    /**
     * A missing row means enabled, both in the provider and locally. For example, if the provider
     * returns enabled 0, the method returns false and a disabled NamedFlag is added locally without
     * syncing back.
     */
    fun isPackageEnabled(packageName: String): Boolean {
        try {
            if (SmartNotificationsConfig.getInstance().isRemoteConfigEnabled) {
                val cursor = appContext.contentResolver.query(
                    ApplicationsContentProvider.getProviderUri(appContext),
                    arrayOf("enabled"), "packageName = ?", arrayOf(packageName), null
                )
                if (cursor != null) {
                    cursor.use {
                        // Treats any value other than 1 as disabled, and no row as enabled.
                        val enabled = if (it.moveToFirst()) it.getInt(0) == 1 else true
                        saveInternal(NamedFlag(packageName, enabled), false)
                        return enabled
                    }
                }
            }
        } catch (t: Throwable) {
            GncsLog.logThrowable("AppManager.isPackageEnabled", t)
        }
        val item = GNCSApplicationsDatabase.getInstance().applicationDao.find(packageName)
        return item == null || item.enabled
    }

    /**
     * Same path as saving an enabled item: delete the local row and, in remote mode, the provider
     * row.
     */
    fun enable(packageName: String) {
        GlobalScope.launch(Dispatchers.IO) {
            removeInternal(packageName, true)
        }
    }

    /**
     * Launches on the default dispatcher; upgradeInternal switches to IO itself, and errors are
     * only logged.
     */
    fun upgrade() {
        GlobalScope.launch {
            try {
                upgradeInternal()
            } catch (t: Throwable) {
                GncsLog.logThrowable("AppManager.upgrade", t)
            }
        }
    }

    private suspend fun upgradeInternal() {
        withContext(Dispatchers.IO) {
            val dbDao = GNCSApplicationsDatabase.getInstance().applicationDao
            val items = dbDao.size()
            // Any existing row, whether real or the marker, counts as already migrated.
            if (items > 0) {
                // already performed upgrade
                GncsLog.logInfo("GNCSSettings.performUpgrade -> no upgrade to perform, already converted to use DB")
                return@withContext
            } else {
                // prevents the upgrade path from occurring more than once
                val upgrade = NamedFlag("com.garmin.gncs.upgraded", false)
                dbDao.add(upgrade)
            }
            // Mode 0 is Context.MODE_PRIVATE.
            val sp = appContext.getSharedPreferences("gncs", 0)
            val blockedApps = sp.getString("blocked_notifications", null)
            if (blockedApps != null) {
                // remove the value before doing work
                sp.edit().remove("blocked_notifications").commit()
                val array = parseBlockedApps(blockedApps)
                dbDao.addAll(array)
                GncsLog.logInfo("GNCSSettings.performUpgrade -> not upgrading because user has already set list of apps")
            }
        }
    }
}
