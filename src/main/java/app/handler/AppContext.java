/*
 * What the measurement jobs run against: the config services that CallableTask and
 * RemoteConfigCallable load and read.
 */
package app.handler;

public final class AppContext {
    public final ConfigManager services;

    public AppContext(ConfigManager services) {
        this.services = services;
    }
}
