/*
 * Serves configuration values from a key-value map read once from an Android XML resource at
 * construction. Typed getters parse the map's strings on each call, two dump methods render the
 * whole map as text or as sorted pairs, and refresh notifies
 * observers. The nested Factory lets a config manager build instances tagged as a local source.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This class allows local, xml resource as configuration data. Each .xml file can be passed to:
 * LocalXmlRemoteConfig.Factory()
 *
 */
 public class LocalXmlRemoteConfig extends AbstractRemoteConfig {

  private final static String TAG = "LocalXmlRemoteConfig";
  private Map<String,String> configMap;

  /**
   * flags is accepted but not used; only the context and resource reach the loader.
   */
  public LocalXmlRemoteConfig(Context context, int xmlResource, int flags) {
    this(context, xmlResource);
  }

  private LocalXmlRemoteConfig(Context context, int xmlResource) {
    configMap = RemoteConfigUtil.loadDefaultConfig(context, xmlResource);
  }

  /**
   * Write String config into string
   */
  @Override
  public String getConfigurationText() {
    try {
      StringBuilder writer = new StringBuilder();

      for (Map.Entry<String,String> entry : configMap.entrySet()) {
        writer.append(entry.getKey());
        writer.append(": ");
        writer.append(entry.getValue());
        // Each entry becomes "key: value" ended by CR LF, in the map's iteration order.
        writer.append("\r\n");
      }

      return writer.toString();
    } catch (Exception ex) {
      // Any failure is logged and turned into an empty string rather than thrown.
      Log.e(TAG, "getConfiguration", ex);
    }

    return "";
  }

  @Override
  public Pair<String, String>[] getConfigurationPairs(boolean pretty) {
    try {
      int c = configMap.size();
      List<Pair<String, String>> configPairs = new ArrayList<>(c);

      for (Map.Entry<String,String> e : configMap.entrySet()) {
        // Entries whose key is null or empty are left out.
        if (!TextUtils.isEmpty(e.getKey())) {
          final String value = pretty ? RemoteConfigUtil.prettyJson(e.getValue()) : e.getValue();
          configPairs.add(new Pair<>(e.getKey(), value));
        }
      }

      // Sorted by key, so {b=1, a=2} returns [(a,2), (b,1)].
      Collections.sort(configPairs, new Comparator<Pair<String, String>>() {
        @Override
        public int compare(Pair<String, String> stringStringPair, Pair<String, String> o) {
          return stringStringPair.first.compareTo(o.first);
        }
      });

      return configPairs.toArray(new Pair[]{});
    } catch (Exception ex) {
      Log.e(TAG, "getConfigurationPairs",
          ex);
    }

    // Returns null on failure, unlike the empty string that getConfigurationText returns.
    return null;
  }

  @Override
  public double getDouble(String key) {
    // Passes the key, the raw string (which may be null) and 0 to RemoteConfigUtil.
    return RemoteConfigUtil.parseDoubleOrDefault(key,
        configMap.get(key),
        0);
  }

  @Override
  public long getLong(String key) {
    return RemoteConfigUtil.parseLongOrDefault(key, configMap.get(key), 0);
  }

  @Override
  public boolean getBoolean(String key) {
    // Only a case-insensitive "true" gives true, and a missing key gives false.
    return Boolean.parseBoolean(configMap.get(key));
  }

  @Override
  public String getString(String key) {
    // Returns the raw string, or null for a missing key.
    return configMap.get(key);
  }

  /**
   * Notifies observers; the values read from the resource stay as they are.
   */
  @Override
  public void refresh() {
    // Clears the changed flag, then marks changed, then notifies.
    clearChanged();
    setChanged();
    notifyObservers();
  }

  public static class Factory extends RemoteConfigManager.ConfigBuilder {
    private Context context;
    private int resourceId;

    public Factory(Context context, int resourceId) {
      this.context = context;
      this.resourceId = resourceId;
    }

    @Override
    public RemoteConfigManager.ConfigSource getSource() {
      return RemoteConfigManager.ConfigSource.Local;
    }

    @Override
    public AbstractRemoteConfig getConfig() {
      // Each call builds a new instance, which reads the resource again.
      return new LocalXmlRemoteConfig(context, resourceId, 0);
    }
  }
}
