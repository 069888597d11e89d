/*
 * Builder collects a Context, a defaults XML resource id, a developer-mode flag and a fetch
 * interval. Its getConfig passes these to the private four-argument constructor, and its getSource
 * reports the Firebase config source. The three-argument constructor delegates with the one-hour
 * default interval. Every accessor on the instance returns a fixed value regardless of key: an
 * empty string, 0, 0.0, false, or null from getConfigurationPairs.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Pair;

public class FirebaseRemoteConfigProvider extends AbstractRemoteConfig {
    /**
     * 3600 seconds, one hour; both the builder and the instance start from this value.
     */
    public static final long DEFAULT_FETCH_INTERVAL_SECONDS = 3600L;
    private static final String TAG = "FirebaseRemoteConfig";
    private long fetchIntervalSeconds = DEFAULT_FETCH_INTERVAL_SECONDS;

    public static class Builder extends RemoteConfigManager.ConfigBuilder {
        private Context context;
        /**
         * Holds the defaults XML resource id from the builder constructor and is passed to the
         * provider constructor as that id.
         */
        private int mode;
        private boolean developerMode = false;
        private long fetchIntervalSeconds = DEFAULT_FETCH_INTERVAL_SECONDS;

        /**
         * Developer mode starts false and the interval starts at DEFAULT_FETCH_INTERVAL_SECONDS
         * until the setters change them.
         */
        public Builder(Context context, int defaultsXmlResourceId) {
            this.context = context;
            this.mode = defaultsXmlResourceId;
        }

        /**
         * Sets whether or not developer mode is enabled
         *
         * @param developerMode enable developer mode
         * @return current builder
         */
        public Builder setDeveloperMode(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /**
         * Sets the fetch interval in seconds
         *
         * @param fetchIntervalSeconds fetch interval in seconds
         * @return current builder
         */
        public Builder setFetchIntervalSeconds(long fetchIntervalSeconds) {
            // No range check: zero or negative values are kept and reach the constructor
            // unchanged.
            this.fetchIntervalSeconds = fetchIntervalSeconds;
            return this;
        }

        @Override
        public RemoteConfigManager.ConfigSource getSource() {
            return RemoteConfigManager.ConfigSource.Firebase;
        }

        @Override
        public AbstractRemoteConfig getConfig() {
            // Each call creates a new instance from the builder's current values, so later setter
            // calls leave previously returned instances untouched.
            return new FirebaseRemoteConfigProvider(context, mode, developerMode, fetchIntervalSeconds);
        }
    }

    private FirebaseRemoteConfigProvider(Context context, int defaultsXmlResourceId, boolean developerMode) {
        this(context, defaultsXmlResourceId, developerMode, DEFAULT_FETCH_INTERVAL_SECONDS);
    }

    private FirebaseRemoteConfigProvider(Context context, int defaultsXmlResourceId, boolean developerMode, long fetchIntervalSeconds) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public String getConfigurationText() {
        return "";
    }

    @Override
    public Pair<String, String>[] getConfigurationPairs(boolean update) {
        // Callers receive null rather than an empty array and must check before iterating.
        return null;
    }

    @Override
    public String getString(String str) {
        return "";
    }

    @Override
    public long getLong(String str) {
        return 0L;
    }

    @Override
    public double getDouble(String str) {
        return 0;
    }

    @Override
    public boolean getBoolean(String str) {
        return false;
    }
}
