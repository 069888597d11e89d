/*
 * Crash reporting's state: whether the app crashed on its previous run, and the custom keys sent
 * with each report.
 */
package crashreporting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigManager {
    public static final class Core {
        public final boolean didCrashOnPreviousExecution;

        Core(boolean didCrashOnPreviousExecution) {
            this.didCrashOnPreviousExecution = didCrashOnPreviousExecution;
        }
    }

    private static volatile ConfigManager instance;

    public final Core core;
    public final Map<String, String> customKeys = new ConcurrentHashMap<>();

    private ConfigManager(boolean didCrashOnPreviousExecution) {
        core = new Core(didCrashOnPreviousExecution);
    }

    /** Starts crash reporting for this run, told whether the previous run crashed. */
    public static ConfigManager start(boolean didCrashOnPreviousExecution) {
        instance = new ConfigManager(didCrashOnPreviousExecution);
        return instance;
    }

    public static ConfigManager getInstance() {
        ConfigManager manager = instance;
        if (manager == null) throw new NullPointerException("FirebaseCrashlytics component is not present.");
        return manager;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }
}
