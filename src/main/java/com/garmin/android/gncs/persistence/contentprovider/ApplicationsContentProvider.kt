/*
 * A content provider that exposes the application_info table of the GNCS applications database.
 * Query runs a SELECT over that table, insert stores a package name with an enabled flag through
 * the application DAO, and delete removes the packages named in selectionArgs. Every operation
 * first checks that the URI authority ends with ".gncs.ApplicationsContentProvider". Each
 * operation swallows any throwable and then returns null or the count reached so far. The
 * companion object builds the URI that clients should use and picks the authority of the first
 * installed package from a fixed list.
 */
package com.garmin.android.gncs.persistence.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase
import com.garmin.health.GncsLog
import com.garmin.health.NamedFlag

class ApplicationsContentProvider : ContentProvider() {

    @Suppress("DuplicatedCode")



    private fun hasOwnAuthority(uri: Uri): Boolean {
        uri.authority?.let { authority ->
            return authority.endsWith(".gncs.ApplicationsContentProvider")
        }
        return false
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // A null or empty selection returns null without touching the database, so callers must
        // always filter.
        if (hasOwnAuthority(uri) && !selection.isNullOrEmpty()) {
            try {
                // The projection columns are joined into the statement, so ["packageName",
                // "enabled"] gives "SELECT packageName, enabled FROM ..." and a null projection
                // gives "*". Any throwable leads to the null below.
                return GNCSApplicationsDatabase.getInstance().query("SELECT ${
                    projection?.joinToString(
                        separator = ", "
                    ) ?: "*"
                } FROM application_info WHERE $selection", selectionArgs)
            } catch (ignore: Throwable) {
            }
        }
        return null
    }

    /**
     * No row ever changes, so this always reports 0.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // nothing to update
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // Each selectionArgs entry is treated as a package name and the selection text is ignored.
        // The count is the number of remove calls that returned, not the number of rows deleted.
        // If a call throws, the loop stops, but earlier removals stay and are still counted.
        var result = 0
        if (hasOwnAuthority(uri) && !selectionArgs.isNullOrEmpty()) {
            try {
                for (packageName in selectionArgs) {
                    GncsLog.logInfo("ApplicationsContentProvider.delete -> removing package [$packageName] from disabled apps")
                    GNCSApplicationsDatabase.getInstance().applicationDao.remove(packageName)
                    result += 1
                }
            } catch (ignore: Throwable) {
            }
        }
        return result
    }

    override fun getType(uri: Uri): String? {
        // nothing to get type of
        return null
    }

    /**
     * Nothing is opened here, because each operation fetches the database through getInstance().
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (hasOwnAuthority(uri)) {
            try {
                // Both the packageName and enabled keys are required. If either one is missing,
                // null is returned before the database is used.
                val packageName = values?.getAsString("packageName") ?: return null
                val enabled = values.getAsBoolean("enabled") ?: return null
                GncsLog.logInfo("ApplicationsContentProvider.insert -> insert package [$packageName] as enabled $enabled")
                GNCSApplicationsDatabase.getInstance().applicationDao.add(NamedFlag(packageName, enabled))
                // The returned URI is the request URI with the package appended, for example
                // ".../com.example.app".
                return uri.buildUpon().appendPath(packageName).build()
            } catch (ignore: Throwable) { }
        }
        return null
    }

    companion object UriFactory {

        /**
         * List of packages
         */
        private val gncsPackages = listOf(
            "com.garmin.coresample",
            "com.garmin.android.apps.connectmobile",
            "com.garmin.android.apps.golf",
            "com.garmin.android.apps.dive",
            "com.garmin.android.apps.explore",
            "com.garmin.android.apps.explore.develop",
            "com.garmin.android.marine"
        )

        /**
         * Returns Uri to ApplicationsContentProvider of the first installed package from the list above,
         * or of this app if none of them is installed.
         *
         * @param appContext Application context
         * @return Uri to ApplicationsContentProvider.
         */
        fun getProviderUri(appContext: Context): Uri {
            // The fold keeps the first hit. Once foundPkg is non-null, the elvis operator skips
            // isPackageInstalled for the remaining entries. If both the golf and dive apps are
            // installed, the golf authority wins because it comes first. With none installed, the
            // caller's own package is used.
            val uriAuthority =
                gncsPackages.fold(null as? String) { foundPkg, knownPkg ->
                    foundPkg ?: if (isPackageInstalled(appContext, knownPkg)) knownPkg else null
                } ?: appContext.packageName
            return Uri.parse("content://${uriAuthority}.gncs.ApplicationsContentProvider")
        }

        private fun isPackageInstalled(context: Context, packageName: String): Boolean {
            // getPackageInfo throws NameNotFoundException for a missing package, and runCatching
            // maps that to false. A null packageManager also gives false.
            context.packageManager?.let { pkgManager ->
                return runCatching { pkgManager.getPackageInfo(packageName, 0) != null }.getOrElse { false }
            }
            return false
        }
    }
}
