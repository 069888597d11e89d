/*
 * The measurement config: the app's info and the feature flags that are on.
 */
package app.handler;

import java.util.EnumSet;
import java.util.Set;

public final class AppConfig {
    public static final class Flags {
        private final Set<FeatureFlags> enabled;

        Flags(Set<FeatureFlags> enabled) {
            this.enabled = enabled;
        }

        /** Whether the flag is on; the app id (null for the current app) is not told apart. */
        public boolean isEnabled(String appId, FeatureFlags flag) {
            return enabled.contains(flag);
        }
    }

    public static final class AppInfo {
        private final String appId;

        AppInfo(String appId) {
            this.appId = appId;
        }

        public String appId() {
            return appId;
        }
    }

    public final Flags flags;
    private final AppInfo appInfo;

    public AppConfig(String appId, Set<FeatureFlags> enabled) {
        this.appInfo = new AppInfo(appId);
        this.flags = new Flags(enabled.isEmpty() ? EnumSet.noneOf(FeatureFlags.class) : EnumSet.copyOf(enabled));
    }

    public AppInfo appInfo() {
        return appInfo;
    }
}
