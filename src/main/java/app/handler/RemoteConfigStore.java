/*
 * The remote config values by key.
 */
package app.handler;

import java.util.Map;

public final class RemoteConfigStore {
    private final Map<String, String> values;

    /**
     * Keeps the given map itself, not a copy, so later changes to that map show in lookups.
     */
    public RemoteConfigStore(Map<String, String> values) {
        this.values = values;
    }

    public String getValue(String key) {
        // Gives null when the key has no entry.
        return values.get(key);
    }
}
