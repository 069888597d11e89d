/*
 * Adapts a caller-supplied AbstractRemoteConfig to the ConfigBuilder contract, always reporting the
 * Custom source and returning the same instance it was constructed with.
 */
package com.garmin.health;

/**
 * Wrapper for custom config source
 */
public class CustomDataSource extends RemoteConfigManager.ConfigBuilder {
    final private AbstractRemoteConfig source;

    public CustomDataSource(AbstractRemoteConfig source) {
        this.source = source;
    }

    @Override
    public RemoteConfigManager.ConfigSource getSource() {
        return RemoteConfigManager.ConfigSource.Custom;
    }

    @Override
    public AbstractRemoteConfig getConfig() {
        return source;
    }
}
