/*
 * Packs one of three deferred jobs into a Callable, and the constructor used fixes kind: building
 * an internal.appMetadata object, fetching a Bundle by name, or clearing a permission flag. The
 * two Object fields hold that job's inputs, and call() casts them back according to kind.
 */
package app.handler;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzx;

import java.util.concurrent.Callable;

// kind selects which task call() runs.
public final class CallableTask implements Callable
{

    public final int kind;
    public Object first;
    public Object second;

    /**
     * first and second stay null here; they are public, so a caller can set them before call(),
     * where kind 0 casts first to EnvironmentHolder and second to String.
     */
    public CallableTask() {
        this.kind = 0;
    }

    public CallableTask(AppContext appContext, TaskParams params) {
        this.kind = 1;
        this.first = params;
        this.second = appContext;
    }

    public CallableTask(registry.PermissionRegistry permissionRegistry, String name) {
        this.kind = 2;
        this.first = permissionRegistry;
        this.second = name;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                InternalAppMetadata metadata = new InternalAppMetadata();
                metadata.environment = (EnvironmentHolder)this.first;
                metadata.name = (String)this.second;
                return new zzx("internal.appMetadata", metadata);
            }
            case 1: {
                AppContext appContext = (AppContext)this.second;
                // ensureLoaded runs on every call, before the bundle is looked up by the params'
                // name.
                appContext.services.ensureLoaded();
                Bundle bundle = appContext.services.fetchBundle(((TaskParams)this.first).name);
                return new BundleResult(bundle);
            }
            case 2:
            // Kind 2 and any unexpected kind both land here, set the named flag to FALSE and
            // return null.
            default: {
                registry.PermissionRegistry.setFlag((registry.PermissionRegistry)this.first, (String)this.second, Boolean.FALSE);
                return null;
            }
        }
    }
}
