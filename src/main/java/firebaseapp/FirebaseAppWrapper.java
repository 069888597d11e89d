/*
 * A Firebase app as the plug-ins see it: registered by name with its options, its data-collection
 * setting, and deletion, after which it may not be used.
 */
package firebaseapp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Apps live in one static map keyed by name and guarded by lock. A name can be registered once. It
 * becomes free again only after that app's delete removes it.
 */
public final class FirebaseAppWrapper {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    /**
     * AppInitializer also synchronizes on this lock, so its look-up-then-initialize runs as one
     * step with initialize and getInstance.
     */
    public static final Object lock = new Object();
    /**
     * LinkedHashMap keeps registration order but is not thread-safe by itself, so each access in
     * this class holds lock.
     */
    public static final Map<String, FirebaseAppWrapper> instances = new LinkedHashMap<>();

    private final String name;
    private final Map<String, String> options;
    /**
     * Starts enabled. Both flags are volatile, so reads without the lock see the latest write.
     */
    private volatile boolean dataCollectionEnabled = true;
    private volatile boolean deleted;

    private FirebaseAppWrapper(String name, Map<String, String> options) {
        this.name = name;
        this.options = options;
    }

    public static FirebaseAppWrapper initialize(String name, Map<String, String> options) {
        synchronized (lock) {
            // A duplicate name throws. Once delete has removed a name, initialize with it builds a
            // new instance.
            if (instances.containsKey(name)) throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
            FirebaseAppWrapper app = new FirebaseAppWrapper(name, options);
            instances.put(name, app);
            return app;
        }
    }

    public static FirebaseAppWrapper getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static FirebaseAppWrapper getInstance(String name) {
        synchronized (lock) {
            FirebaseAppWrapper app = instances.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            return app;
        }
    }

    /**
     * Within this class, only setDataCollectionEnabled calls this check. The getters keep
     * answering on a deleted app.
     */
    public void ensureNotDeleted() {
        if (deleted) throw new IllegalStateException("FirebaseApp was deleted");
    }

    /**
     * The flag and the removal change together under the lock. Afterwards a held reference fails
     * ensureNotDeleted, and getInstance by this name throws.
     */
    public void delete() {
        synchronized (lock) {
            deleted = true;
            instances.remove(name);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same map given at initialize, not a copy.
     */
    public Map<String, String> getOptions() {
        return options;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        ensureNotDeleted();
        dataCollectionEnabled = enabled;
    }
}
