/*
 * Initializes the default Firebase app when there is none yet.
 */
package startup;

import android.content.Context;

import firebaseapp.FirebaseAppWrapper;

import java.util.Collections;

public final class AppInitializer {
    private AppInitializer() {
    }

    public static FirebaseAppWrapper initialize(Context context) {
        // This holds FirebaseAppWrapper's own lock, and initialize re-enters it. Two concurrent
        // callers therefore can't both find no default app, which would make the second one hit
        // the "already exists" exception.
        synchronized (FirebaseAppWrapper.lock) {
            FirebaseAppWrapper app = FirebaseAppWrapper.instances.get(FirebaseAppWrapper.DEFAULT_NAME);
            // An existing default app is returned unchanged, whatever its options. A new one gets
            // only the packageName option.
            return app != null ? app : FirebaseAppWrapper.initialize(FirebaseAppWrapper.DEFAULT_NAME,
                    Collections.singletonMap("packageName", context.getPackageName()));
        }
    }
}
