/*
 * Stores the user's default music player and the last active player package in the
 * "MusicControlSettings" shared preferences. The readers check that the stored package is still
 * installed before returning a ComponentName. getDefaultMusicPlayer wipes all three default-player
 * keys whenever one of them is missing or stale.
 */
package com.garmin.android.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garmin.health.LogFacade;

public class MusicSettings {
    private static final String KEY_DEFAULT_PLAYER = "default_music_player";
    private static final String KEY_DEFAULT_PLAYER_ACTIVITY = "default_music_player_activityInfo";
    private static final String KEY_DEFAULT_PLAYER_APP_NAME = "default_music_player_app_name";
    private static final String KEY_LAST_PLAYER_PACKAGE = "last_music_player_package";
    private static final String PREFS_NAME = "MusicControlSettings";

    public static void saveDefaultMusicPlayer(Context context, ComponentName component) {
        try {
            PackageManager pm = getAppPackageManager(context);
            if (pm != null) {
                String packageName = component.getPackageName();
                PackageItemInfo appInfo = pm.getApplicationInfo(packageName, 128);
                // The package, activity and app label are written together in one commit, so
                // readers see all three or none. A NameNotFoundException leaves the stored values
                // untouched.
                getPreferences(context).edit().putString(KEY_DEFAULT_PLAYER, packageName).putString(KEY_DEFAULT_PLAYER_ACTIVITY, component.getClassName()).putString(KEY_DEFAULT_PLAYER_APP_NAME, appInfo.loadLabel(pm).toString()).commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.getLogger(MusicManager.LOG_PREFIX + "SharedPrefs").error("saveDefaultMusicPlayer", e);
        }
    }

    private static void clearDefaultMusicPlayer(Context context) {
        getPreferences(context).edit().remove(KEY_DEFAULT_PLAYER).remove(KEY_DEFAULT_PLAYER_ACTIVITY).remove(KEY_DEFAULT_PLAYER_APP_NAME).commit();
    }

    public static void saveLastMusicPlayerPackage(Context context, String packageName) {
        // Called from MusicModule each time a session is chosen, so it always holds the most
        // recent player package.
        getPreferences(context).edit().putString(KEY_LAST_PLAYER_PACKAGE, packageName).commit();
    }

    private static boolean isPackageInstalled(PackageManager pm, String packageName) {
        try {
            PackageItemInfo info = pm.getApplicationInfo(packageName, 128);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private MusicSettings() {
    }

    /**
     * Each failing check clears the whole default entry, so a stale or partial entry returns null
     * once and is then gone.
     */
    public static ComponentName getDefaultMusicPlayer(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String pkg = prefs.getString(KEY_DEFAULT_PLAYER, null);
        if (TextUtils.isEmpty(pkg)) {
            clearDefaultMusicPlayer(context);
            return null;
        }
        PackageManager pm = getAppPackageManager(context);
        if (pm == null) {
            clearDefaultMusicPlayer(context);
            return null;
        } else if (!isPackageInstalled(pm, pkg)) {
            clearDefaultMusicPlayer(context);
            return null;
        } else {
            String activityName = prefs.getString(KEY_DEFAULT_PLAYER_ACTIVITY, null);
            if (TextUtils.isEmpty(activityName)) {
                clearDefaultMusicPlayer(context);
                return null;
            }
            return new ComponentName(pkg, activityName);
        }
    }

    private static PackageManager getAppPackageManager(Context context) {
        // The application context is used, so the Context that callers pass in is not kept.
        return context.getApplicationContext().getPackageManager();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
    }

    /**
     * The stored value is only a package name, so the component returned is that package's
     * launcher activity. It is null if the package is gone or has no launch intent, and the stored
     * value is left in place.
     */
    public static ComponentName getLastMusicPlayer(Context context) {
        String packageName = getPreferences(context).getString(KEY_LAST_PLAYER_PACKAGE, null);
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = getAppPackageManager(context);
            if (pm != null && isPackageInstalled(pm, packageName)) {
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    return intent.getComponent();
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
