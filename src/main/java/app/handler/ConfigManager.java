/*
 * The config the measurement service keeps: named bundles and the remote config store. Both are
 * read only after ensureLoaded has run the loader once.
 */
package app.handler;

import android.os.Bundle;

import java.util.Map;

public final class ConfigManager {
    public final RemoteConfigStore store;
    private final Runnable loader;
    private final Map<String, Bundle> bundles;
    private boolean loaded;

    public ConfigManager(RemoteConfigStore store, Map<String, Bundle> bundles, Runnable loader) {
        this.store = store;
        this.bundles = bundles;
        this.loader = loader;
    }

    public synchronized void ensureLoaded() {
        if (!loaded) {
            loader.run();
            loaded = true;
        }
    }

    public synchronized Bundle fetchBundle(String name) {
        if (!loaded) throw new IllegalStateException("Config not loaded");
        return bundles.get(name);
    }

    public static void checkStore(RemoteConfigStore store) {
        if (store == null) throw new IllegalStateException("Remote config store not set");
    }
}
