/*
 * Holds two process-wide static values: a cached id that starts at -1 and a flag that starts at
 * true. Both fields are public, so direct writes bypass the setters.
 */
package com.garmin.health;

public class GlobalSettings {
  public static long cachedId = -1;
  public static boolean enabledFlag = true;

  public static void setCachedId(long cachedId) {
    GlobalSettings.cachedId = cachedId;
  }

  public static long getCachedId() {
    return cachedId;
  }

  public static void setEnabledFlag(boolean enabledFlag) {
    GlobalSettings.enabledFlag = enabledFlag;
  }

  public static boolean isEnabledFlag() {
    return enabledFlag;
  }
}
