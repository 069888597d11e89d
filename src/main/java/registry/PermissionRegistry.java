/*
 * Permission flags by name; CallableTask kind 2 clears one.
 */
package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PermissionRegistry {
    /**
     * ConcurrentHashMap rejects null keys and values. A setFlag with a null name or value throws
     * NullPointerException, and getFlag gives null for an unset name.
     */
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    /**
     * Static, and takes the registry as an argument instead of acting on this.
     */
    public static void setFlag(PermissionRegistry registry, String name, Boolean value) {
        registry.flags.put(name, value);
    }

    public Boolean getFlag(String name) {
        return flags.get(name);
    }
}
