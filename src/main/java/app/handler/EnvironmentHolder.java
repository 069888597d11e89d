/*
 * The environment that the internal.appMetadata and internal.remoteConfig values are read in: the
 * app's id.
 */
package app.handler;

public final class EnvironmentHolder {
    public final String appId;

    public EnvironmentHolder(String appId) {
        this.appId = appId;
    }
}
