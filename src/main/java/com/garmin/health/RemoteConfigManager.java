/*
 * Keeps one process-wide configuration store and records which source supplied it. A caller gets a
 * concrete ConfigBuilder, often from Factory, and calls apply(). That goes through getInstance()
 * to installConfig(), which installs the builder's AbstractRemoteConfig and refreshes it. getManager() throws
 * until the first apply() has run.
 */
package com.garmin.health;

import android.content.Context;

public class RemoteConfigManager {
    public enum ConfigSource {
        Firebase, GarminConnect, Local, Custom
    }

    public static abstract class ConfigBuilder {
        public ConfigBuilder() {
        }

        public abstract ConfigSource getSource();

        public abstract AbstractRemoteConfig getConfig();

        /**
         * Must run before getManager() is called, or getManager() throws IllegalStateException.
         */
        public final void apply() {
            RemoteConfigManager.getInstance().installConfig(this);
        }
    }

    public static Factory newFactory() {
        return new Factory();
    }

    public static class Factory {
        public CustomDataSource createConfigLoader(AbstractRemoteConfig handler) {
            return new CustomDataSource(handler);
        }

        public LocalXmlRemoteConfig.Factory createLocalXmlConfig(Context context, int resId) {
            return new LocalXmlRemoteConfig.Factory(context, resId);
        }

        public RemoteConfig.ConfigBuilder createRemoteConfig(Context context, int resId) {
            return new RemoteConfig.ConfigBuilder(context, resId);
        }

        public FirebaseRemoteConfigProvider.Builder createFirebaseConfig(Context context, int defaultSettingsId) {
            return new FirebaseRemoteConfigProvider.Builder(context, defaultSettingsId);
        }
    }

    private static RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    private ConfigSource source;

    private SwitchableSettingsStore manager;

    private RemoteConfigManager() {
    }

    public ConfigSource getSource() {
        return source;
    }

    public AbstractRemoteConfig getManager() {
        if (manager != null) {
            return manager;
        } else {
            throw new IllegalStateException("RemoteConfigManager has not initialized. Call config() for initialization.");
        }
    }

    /**
     * The first call wraps the config in a new SwitchableSettingsStore; later calls only swap its
     * delegate, so the object already returned by getManager() stays the same and sees the new
     * config.
     */
    public void installConfig(ConfigBuilder configBuilder) {
        source = configBuilder.getSource();

        if (manager == null) {
            manager = new SwitchableSettingsStore(configBuilder.getConfig());
        } else {
            manager.setDelegate(configBuilder.getConfig());
        }

        // Refresh runs on every apply, including when the same source is applied again.
        manager.refresh();
    }
}
