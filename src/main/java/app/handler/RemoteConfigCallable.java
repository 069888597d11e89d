/*
 * Wraps one of two deferred remote-config jobs as a Callable. Kind 0 builds an
 * internal.remoteConfig object from an environment and a key. Any other kind loads services and
 * reads the key's value from the config store.
 */
package app.handler;

import com.google.android.gms.internal.measurement.zzm;

import java.util.concurrent.Callable;

// kind selects which task call() runs.
public final class RemoteConfigCallable implements Callable
{

    public final int kind;
    public String key;
    public Object owner;

    /**
     * owner and key stay null unless a caller sets them before call().
     */
    public RemoteConfigCallable() {
        this.kind = 0;
    }

    public RemoteConfigCallable(AppContext appContext, String key) {
        this.kind = 1;
        this.key = key;
        this.owner = appContext;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                return new zzm("internal.remoteConfig", new RemoteConfigSource((EnvironmentHolder) owner, key));
            }
            default: {
                ConfigManager configManager = ((AppContext) owner).services;
                configManager.ensureLoaded();
                RemoteConfigStore store = configManager.store;
                ConfigManager.checkStore(store);
                return store.getValue(key);
            }
        }
    }
}
