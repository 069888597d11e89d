/*
 * Looks up activities and launch intents of installed packages through PackageManager. The lookups
 * by class name fetch the package with its activities and take the first activity whose fully
 * qualified name ends with the given suffix; getDownloadComponent and getMainComponent are such
 * lookups with fixed suffixes. The two intent builders instead query the activities answering
 * ACTION_MAIN with one category and wrap the first one that belongs to the requested package. No
 * method lets NameNotFoundException escape; a missing package or no match gives null, or false for
 * isPackageInstalled.
 */
package com.garmin.health;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class PackageActivityUtils {

    public static final String DOWNLOAD_SIZE_KEY = "downloadsize";
    public static final String CONTENT_TYPE_KEY = "contenttype";
    public static final String CONTENT_ID_KEY = "contentid";
    public static final String MIME_TYPE_KEY = "mimetype";
    public static final String TITLE_KEY = "title";

    public static ComponentName findActivityComponent(Context context, String packageName, String className) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // A package without any activity has no activities array
            if (pInfo == null || pInfo.activities == null) {
                return null;
            }
            for (ActivityInfo info : pInfo.activities) {
                // The match is by suffix, so "MainActivity" also matches "a.b.SecondMainActivity";
                // the first match in the array's order wins.
                if (info.name.endsWith(className)) {
                    return new ComponentName(packageName, info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A missing package and a package with no matching activity both end here with null.
        return null;
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // This lists launcher activities across all installed packages; the loop keeps the first
        // one from packageName.
        List<ResolveInfo> packageInfos = pm.queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < packageInfos.size(); i++) {
            ResolveInfo packageInfo = packageInfos.get(i);

            if (packageInfo.activityInfo.packageName.equals(packageName)) {
                mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets the intent be started from a context that is not an activity, and
                // RESET_TASK_IF_NEEDED makes it behave like a launch from the home screen.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.setComponent(new ComponentName(packageInfo.activityInfo.packageName, packageInfo.activityInfo.name));
                return mainIntent;
            }
        }

        // A package with no launcher activity, or one that is not installed, gives null.
        return null;
    }

    public static Bundle getActivityMetaData(Context context, String packageName, String className) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // A package without any activity has no activities array
            if (pInfo.activities == null) {
                return null;
            }
            for (ActivityInfo info : pInfo.activities) {
                if (info.name.endsWith(className)) {
                    // The activity is fetched again with GET_META_DATA because the first query did
                    // not ask for meta-data; a match without meta-data does not end the search,
                    // the loop goes on to the next suffix match.
                    ActivityInfo rAi = pm.getActivityInfo(new ComponentName(pInfo.packageName, info.name), PackageManager.GET_META_DATA);
                    if (rAi.metaData != null) {
                        return rAi.metaData;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is logged; the method then returns null.
            Log.i("PackageUtil", "No package found with name " + packageName, e);
        }
        return null;
    }

    public static ComponentName getDownloadComponent(Context context, String packageName) {
        return findActivityComponent(context, packageName, "DownloadActivity");
    }

    public static ComponentName getMainComponent(Context context, String packageName) {
        return findActivityComponent(context, packageName, "MainActivity");
    }

    /**
     * Uses the same suffix match as findActivityComponent but returns the ActivityInfo itself
     * instead of a ComponentName.
     */
    public static ActivityInfo findActivityInfo(Context context, String packageName, String className) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // A package without any activity has no activities array
            if (pInfo == null || pInfo.activities == null) {
                return null;
            }
            for (ActivityInfo info : pInfo.activities) {
                if (info.name.endsWith(className)) {
                    return info;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public static Intent getInfoIntent(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        // CATEGORY_INFO selects an activity that describes the package, in place of the launcher
        // category used by getLaunchIntent.
        mainIntent.addCategory(Intent.CATEGORY_INFO);

        List<ResolveInfo> packageInfos = pm.queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < packageInfos.size(); i++) {
            ResolveInfo packageInfo = packageInfos.get(i);

            if (packageInfo.activityInfo.packageName.equals(packageName)) {
                mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_INFO);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.setComponent(new ComponentName(packageInfo.activityInfo.packageName, packageInfo.activityInfo.name));
                return mainIntent;
            }
        }

        return null;
    }

    /**
     * Any package the manager can resolve counts as installed, whether or not it declares
     * activities.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

}
