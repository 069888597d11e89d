/*
 * Holds key/value configuration that starts from a bundled default resource and is replaced by
 * values fetched from a server in a background AsyncTask. refresh uses a value kept in
 * SharedPreferences to decide whether the cache is stale, then either starts fetch or reports
 * completion at once. FetchTask hands its result to fetchCallback on the main thread, which swaps
 * in the new map when there is one and then notifies observers. ConfigBuilder gathers the settings
 * and, in getConfig, installs the file store and builds the fetcher before constructing the
 * instance.
 */
package com.garmin.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RemoteConfig extends AbstractRemoteConfig {
    private static final String TAG = "GCRemoteConfig";
    /**
     * Used both as the SharedPreferences file name and as the cache subdirectory name under the
     * app cache directory.
     */
    private static final String PREFS_NAME = "remote-config";
    private static final String LAST_UPDATE_KEY = "REMOTE_CONFIG_LAST_UPDATE";
    /**
     * One hour; the default for both expirySeconds and the builder's cacheTtl.
     */
    private static final long DEFAULT_EXPIRY_SECONDS = 3600L;

    /**
     * The callback will be called when the fetching is completed.
     */
    public interface FetchCallback {

        /**
         * The callback will be called when the remote config is fetched.
         * @param config Config key-value pairs. It is null when failed to fetch from the server.
         * @param fetchTime The time when we request the config.
         */
        void onFetched(Map<String, String> config, TimeStamp fetchTime);
    }

    /**
     * Starts as the bundled defaults and is replaced wholesale on a successful fetch, never
     * merged, so keys missing from the fetched map disappear.
     */
    private Map<String, String> config;
    /**
     * Set by fetch and cleared by notifyFetchFinished; fetch checks it to avoid starting over a
     * running task.
     */
    private FetchTask fetchTask;
    private RemoteConfigFetcher client;
    /**
     * Seconds; refresh multiplies by 1000 before comparing with millisecond times.
     */
    private long expirySeconds = DEFAULT_EXPIRY_SECONDS;
    private TimeStamp fetchTime;
    private SharedPreferences prefs;
    private RemoteConfigParser filter;

    private FetchCallback fetchCallback = new FetchCallback() {
        @Override
        public void onFetched(Map<String, String> config, TimeStamp fetchTime) {
            RemoteConfig.this.fetchTime = fetchTime;
            // A null map means the fetch failed or produced nothing; the previous map, which may
            // still be the defaults, stays in use.
            if (config != null) {
                RemoteConfig.this.config = config;
                // The last-update value is written only on success, so a failed fetch leaves the
                // next refresh free to try again.
                prefs.edit().putLong(LAST_UPDATE_KEY, fetchTime.getTime()).apply();
            } else
                Log.w(TAG, "Fetch remote config failed. Fallback to last remote config.");
            // Observers are notified whether or not new values arrived.
            RemoteConfig.this.notifyFetchFinished();
        }
    };

    /**
     * A fetch task will connect to the server to get remote config.
     */
    public static class FetchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written inside the fetcher's response callback and read in onPostExecute; it stays null
         * unless a 200 body or a stored 304 body was parsed.
         */
        private Map<String, String> fetchedConfig;
        private RemoteConfigFetcher client;
        private RemoteConfigParser filter;
        private FetchCallback callback;
        private TimeStamp fetchTime = new TimeStamp();

        public FetchTask(RemoteConfigFetcher client, RemoteConfigParser filter) {
            this.client = client;
            this.filter = filter;
        }

        public void setCallback(FetchCallback callback) {
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... params) {
            fetchTime.setTime(System.currentTimeMillis());

            client.fetch(new RemoteConfigFetcher.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    if (response.statusCode == 200) {
                        // A 200 response carries a fresh body, which the parser filters into the
                        // map.
                        fetchedConfig = filter.parse(response.body);
                    } else if (response.statusCode == 304) {
                        Log.d(TAG, "Remote config is up-to-date.");
                        // On 304 the body comes from the locally stored copy for the same URL; if
                        // none exists, fetchedConfig stays null and the callback keeps the current
                        // config.
                        HttpResponse localResponse = RemoteConfigFileStore.getInstance().readConfig(response.url);
                        if (localResponse != null) {
                            fetchedConfig = filter.parse(localResponse.body);
                        }
                    } else {
                        Log.w(TAG, "FIXME: Unexpected response: " + response.statusCode + " " + response.body);
                    }
                }

                // onError leaves fetchedConfig null, which fetchCallback treats as a failed fetch.
                @Override
                public void onError(Exception e) {
                }
            });

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // AsyncTask runs onPostExecute on the main thread after doInBackground returns;
            // without a callback the result is dropped.
            if (callback != null)
                callback.onFetched(fetchedConfig, fetchTime);
        }
    }

    /**
     * The config builder.
     */
    public static class ConfigBuilder extends RemoteConfigManager.ConfigBuilder {
        private Context context;
        private int defaultResId;
        /**
         * Per-builder TTL in seconds, defaulting to one hour.
         */
        private long cacheTtl = DEFAULT_EXPIRY_SECONDS;
        private String key, secret;
        private Credentials credentials;
        private List<String> filters;

        public ConfigBuilder(Context context, int defaultRes) {
            this.context = context;
            this.defaultResId = defaultRes;
        }

        /**
         * Set the key.
         * @param key The key.
         * @return The config builder.
         */
        public ConfigBuilder withKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Set the secret.
         * @param secret The secret.
         * @return The config builder.
         */
        public ConfigBuilder withSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * Set the credentials.
         * @return The config builder.
         */
        public ConfigBuilder withCredentials(String displayName, String userGuid, String hackerGuid, String serialNumber) {
            // Built eagerly from the four strings and handed to the fetcher in getConfig.
            this.credentials = new Credentials(displayName, userGuid, hackerGuid, serialNumber);
            return this;
        }

        @Override
        public RemoteConfigManager.ConfigSource getSource() {
            return RemoteConfigManager.ConfigSource.GarminConnect;
        }

        /**
         * The TTL of the cache in second.
         * @param secs The TTL of the cache in second.
         * @return The builder to continue configuration.
         */
        public ConfigBuilder withCacheTtl(long secs) {
            this.cacheTtl = secs;
            return this;
        }

        /**
         * Set the filters passed to the config parser.
         * @param filters The filters.
         * @return The builder for continue the configuration.
         */
        public ConfigBuilder withFilters(List<String> filters) {
            this.filters = filters;
            return this;
        }

        @Override
        public AbstractRemoteConfig getConfig() {
            // Each call installs the file store and builds a new fetcher and RemoteConfig, so
            // repeated calls give separate instances that share one preferences file.
            File cacheDir = new File(context.getCacheDir(), PREFS_NAME);
            // Done before the instance exists, ahead of any fetch whose 304 path reads from
            // RemoteConfigFileStore.
            RemoteConfigFileStore.install(cacheDir);
            RemoteConfigFetcher fetcher = new RemoteConfigFetcher(key, secret, credentials);

            return new RemoteConfig(context, defaultResId, fetcher, cacheTtl, filters);
        }

    }

    private RemoteConfig(Context context, int defaultResId, RemoteConfigFetcher client, long expirySeconds, List<String> filter) {
        // Defaults are loaded up front so the getters return values before the first fetch
        // completes.
        this.config = RemoteConfigUtil.loadDefaultConfig(context, defaultResId);
        this.client = client;
        this.expirySeconds = expirySeconds;
        this.filter = new RemoteConfigParser(filter);
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    public void fetch() {
        // A fetch requested while the current task is RUNNING is ignored, and no completion notice
        // is sent for it.
        if (fetchTask != null && fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
            Log.d(TAG, "Fetch task in progress.");
            return;
        }

        fetchTask = new FetchTask(client, filter);
        fetchTask.setCallback(fetchCallback);
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void refresh() {
        long lastUpdate = prefs.getLong(LAST_UPDATE_KEY, 0);
        // Example: with the default 3600 s TTL and a stored value of 1,000,000, a fetch starts
        // only once the clock passes 1,000,000 + 3,600,000 = 4,600,000 ms; a missing key reads as
        // 0, so the first refresh fetches.
        if (lastUpdate + expirySeconds * 1000 < System.currentTimeMillis())
            this.fetch();
        else {
            Log.d(TAG, "The cache of remote config is still fresh. Ignored this fetch.");
            // The fresh path still notifies observers, so callers see completion either way.
            this.notifyFetchFinished();
        }
    }

    private void notifyFetchFinished() {
        // onConfigUpdated runs before observers hear of the change.
        onConfigUpdated();
        // setChanged must come before notifyObservers, because Observable-style notification only
        // dispatches once the changed flag is set.
        setChanged();
        notifyObservers();
        // Clearing the task lets the next fetch start a new one.
        fetchTask = null;
    }

    @Override
    public String getString(String key) {
        // Returns null for an unknown key.
        return config.get(key);
    }

    @Override
    public long getLong(String key) {
        // A missing key hands null to RemoteConfigUtil along with the fallback of 0.
        return RemoteConfigUtil.parseLongOrDefault(key, config.get(key), 0);
    }

    @Override
    public double getDouble(String key) {
        return RemoteConfigUtil.parseDoubleOrDefault(key, config.get(key), 0.0);
    }

    @Override
    public boolean getBoolean(String key) {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so missing keys and
        // any other text read as false.
        return Boolean.parseBoolean(config.get(key));
    }

    @Override
    public Pair<String, String>[] getConfigurationPairs(boolean isPretty) {


        try {
            // Sized to the whole map, although entries with empty keys are skipped below.
            List<Pair<String, String>> pairs = new ArrayList<>(this.config.size());
            for (Map.Entry<String, String> entry : this.config.entrySet()) {
                // Null or empty keys are dropped here, while getConfigurationText keeps them.
                if (!TextUtils.isEmpty(entry.getKey())) {
                    String value = entry.getValue();
                    if (isPretty)
                        value = RemoteConfigUtil.prettyJson(value);
                    pairs.add(new Pair<>(entry.getKey(), value));
                }
            }

            Collections.sort(pairs, new Comparator<Pair<String, String>>() {
                @Override
                public int compare(Pair<String, String> lhs, Pair<String, String> rhs) {
                    // String.compareTo sorts case-sensitively, so uppercase keys come before
                    // lowercase ones.
                    return lhs.first.compareTo(rhs.first);
                }
            });

            // The zero-length Pair array only supplies the runtime type; toArray allocates one of
            // the right size.
            return pairs.toArray(new Pair[0]);
        } catch (Exception e) {
            Log.e(TAG, "getConfigurationPairs", e);

            // Any exception while building or sorting yields null rather than a partial array.
            return null;
        }
    }

    @Override
    public String getConfigurationText() {
        try {
            StringBuilder sb = new StringBuilder();
            // Entries appear in the map's own iteration order, each as key, a colon and a space,
            // then the value, ending in CRLF.
            for (Map.Entry<String, String> entry: this.config.entrySet()) {
                sb.append(entry.getKey());
                sb.append(": ");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "getConfiguration", e);

            // Failure returns an empty string, not null as getConfigurationPairs does.
            return "";
        }
    }
}
