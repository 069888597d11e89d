/*
 * The source that RemoteConfigCallable kind 0 hands out as internal.remoteConfig: the environment
 * and the key it reads.
 */
package app.handler;

public final class RemoteConfigSource {
    public final EnvironmentHolder environment;
    public final String key;

    public RemoteConfigSource(EnvironmentHolder environment, String key) {
        this.environment = environment;
        this.key = key;
    }
}
