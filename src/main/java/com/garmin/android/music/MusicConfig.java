/*
 * Keeps package lists that music handling reads through a singleton. init creates the singleton,
 * fills in built-in entries and, if a remote config is given, watches it for overrides. The sets
 * are copy-on-write, so the observer can change them while other threads read.
 */
package com.garmin.android.music;

import android.text.TextUtils;

import com.garmin.health.GncsLog;
import com.garmin.health.AbstractRemoteConfig;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicConfig {
    private static final String LEGACY_CONTROL_KEY = "music_legacy_control_handling";
    private static MusicConfig instance;
    private final Set<String> legacyControlPackages = new CopyOnWriteArraySet();
    private final Set<String> musicPlayerPackages = new CopyOnWriteArraySet();
    private final Set<String> nonMusicPackages = new CopyOnWriteArraySet();
    private AbstractRemoteConfig remoteConfig = null;

    public static MusicConfig getInstance() {
        // getInstance throws until init has run at least once; isInitialized lets callers check
        // first.
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance");
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void init(AbstractRemoteConfig config) {
        GncsLog.logInfo("MusicConfig.init");
        if (instance == null) {
            instance = new MusicConfig();
        }
        // Runs on every init call; the sets ignore duplicates, so repeated calls do not grow them.
        instance.musicPlayerPackages.add("com.kddi.android.UtaPass");
        instance.musicPlayerPackages.add("com.kuackmedia.digicel");
        instance.musicPlayerPackages.add("com.linecorp.tw.linemusic");
        instance.musicPlayerPackages.add("com.nttdocomo.android.dmusic");
        instance.musicPlayerPackages.add("jp.co.jcom.jcommusic");
        instance.musicPlayerPackages.add("jp.linecorp.linemusic.android");
        instance.musicPlayerPackages.add("mb32u.music.player.free.download");
        instance.legacyControlPackages.add("com.tencent.qqmusic");
        instance.nonMusicPackages.add("com.microsoft.teams");
        if (config != null) {
            instance.remoteConfig = config;
            // Each init with a non-null config adds another observer, and each one applies the
            // JSON again when notified.
            config.addObserver(new Observer() {
                @Override
                public final void update(Observable observable, Object obj) {
                    MusicConfig.applyRemoteConfig(config, observable, obj);
                }
            });
        }
    }

    public boolean isNonMusicApp(String packageName) {
        return this.nonMusicPackages.contains(packageName);
    }

    // Applies remote overrides given as a JSON array of {packageName, enabled}
    private static void applyRemoteConfig(AbstractRemoteConfig config, Observable observable, Object arg) {
        // An empty or missing value makes no change; entries added earlier stay in place.
        String jsonConfig = config.getString(LEGACY_CONTROL_KEY);
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonConfig);
            // Entries are applied in array order, so a later entry for the same package wins. A
            // malformed entry throws into the silent catch and stops the loop, but entries already
            // applied remain.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String packageName = jsonObject.getString("packageName");
                // For example [{"packageName":"a","enabled":false}] removes "a" from the legacy
                // control set.
                if (jsonObject.getBoolean("enabled")) {
                    instance.legacyControlPackages.add(packageName);
                } else {
                    instance.legacyControlPackages.remove(packageName);
                }
            }
        } catch (Throwable th) {
        }
    }

    public boolean isLegacyControlApp(String packageName) {
        return this.legacyControlPackages.contains(packageName);
    }

    private MusicConfig() {
    }

    public boolean isMusicPlayer(String packageName) {
        return this.musicPlayerPackages.contains(packageName);
    }
}
