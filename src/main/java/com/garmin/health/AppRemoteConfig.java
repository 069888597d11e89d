/*
 * Lazily created singleton that forwards typed configuration lookups to RemoteConfigManager's
 * manager, with each lookup guarded by an initialized flag.
 */
package com.garmin.health;

import android.util.Log;
import android.util.Pair;

public class AppRemoteConfig {
   private static final String logTag = "DefaultAppRemoteConfig";

   private static AppRemoteConfig instance;

   /**
    * Set to false by the constructor; every getter checks it before delegating.
    */
   private boolean initialized;
   
    /**
     * Returns the singleton instance of AppRemoteConfig
     */
    public static AppRemoteConfig getInstance() {
       // Created on the first call and the same instance returned afterwards.
       if (instance == null) {
          instance = new AppRemoteConfig();
       }
       return instance;
    }

    private AppRemoteConfig() {
        initialized = false;
    }

    public void setListener(ContextConfig listener) {

    }

    /**
     * When not initialized, logs an error naming the key and returns null, so callers must handle
     * null as well as whatever the manager returns; getConfigurationPairs, getLong and getString
     * behave the same way.
     */
    public Boolean getBoolean(String name) {
       if (initialized) {
          return RemoteConfigManager.getInstance().getManager().getBoolean(name);
       } else {
          Log.e(logTag, "getBoolean(" + name + "): config not initialized");
          return null;
       }
    }

    public Pair<String, String>[] getConfigurationPairs(boolean returnKeys) {
       if (initialized) {
          return RemoteConfigManager.getInstance().getManager().getConfigurationPairs(returnKeys);
       } else {
          Log.e(logTag, "getConfigurationPairs(): config not initialized");
          return null;
       }
    }

    public Long getLong(String name) {
       if (initialized) {
          return RemoteConfigManager.getInstance().getManager().getLong(name);
       } else {
          Log.e(logTag, "getLong(" + name + "): config not initialized");
          return null;
       }
    }

    public String getString(String name) {
       if (initialized) {
          return RemoteConfigManager.getInstance().getManager().getString(name);
       } else {
          Log.e(logTag, "getString(" + name + "): config not initialized");
          return null;
       }
    }

}
