/*
 * Adapts a caller-supplied RemoteConfig2 to the ConfigBuilder contract, always reporting the
 * Custom source and returning the same instance it was constructed with.
 */
package com.garmin.health;

/**
 * Wrapper for custom config source
 */
public class CustomDataSource extends RemoteConfigManager.ConfigBuilder {
    final private RemoteConfig2 source;

    public CustomDataSource(RemoteConfig2 source) {
        this.source = source;
    }

    @Override
    public RemoteConfigManager.ConfigSource getSource() {
        return RemoteConfigManager.ConfigSource.Custom;
    }

    @Override
    public RemoteConfig2 getConfig() {
        return source;
    }
}
