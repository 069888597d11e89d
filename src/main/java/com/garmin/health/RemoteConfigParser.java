/*
 * Turns a remote config JSON document into a flat map from parameter name to string value. parse
 * walks the parameters object and hands each entry to parseValue. parseValue starts from the
 * default value and, when context keys exist, replaces it with the conditional value whose key has
 * the highest last index in contextKeys. Any JSON error aborts the whole parse with a logged
 * message and a null result instead of a partial map.
 */
package com.garmin.health;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parse string values from remote config.
 *
 * For each parameter the conditional value whose key comes last in the context keys is returned,
 * otherwise the default value.
 */
public class RemoteConfigParser {
    private static final String TAG = "RemoteConfigParser";
    
    private static final String PARAMETERS_KEY = "parameters";
    private static final String DEFAULT_VALUE_KEY = "defaultValue";
    private static final String CONDITIONAL_VALUES_KEY = "conditionalValues";
    private static final String VALUE_KEY = "value";

    /**
     * Filled by copying the constructor argument, so later changes to the caller's list have no
     * effect. Duplicates are kept, and because lookups use lastIndexOf, the later copy of a key
     * sets its rank.
     */
    private ArrayList<String> contextKeys = new ArrayList<>();

    /**
     * Create parser with no context keys.
     *
     * When not given context keys {@link #parse(String)} will only return default values.
     */
    public RemoteConfigParser() {
        this(null);
    }

    /**
     * Create parser with a set of context keys.
     *
     * {@link #parse(String)} will use this set of keys to find matching conditional values.
     * In case a parameter has multiple entries matching this set of keys, the entry whose key
     * has the highest index in this list is returned.
     *
     * @param contextKeys collection of condition keys
     */
    public RemoteConfigParser(List<String> contextKeys) {
        // A null list leaves contextKeys empty, so every parameter falls back to its default
        // value.
        if (contextKeys != null) this.contextKeys.addAll(contextKeys);
    }

    /**
     * Reduce each remote config parameter to a string.
     *
     * @return a map of remote config keys and values, or null if the JSON could not be parsed
     */
    public Map<String, String> parse(String json) {
        final Map<String, String> map = new HashMap<>();

        try {
            // A missing top-level parameters object, or input that is not valid JSON, throws
            // JSONException and ends in the null result below.
            final JSONObject json_parameters = new JSONObject(json).getJSONObject(PARAMETERS_KEY);
            final Iterator<String> paramKeysIterator = json_parameters.keys();

            while (paramKeysIterator.hasNext()) {
                final String key = paramKeysIterator.next();
                // Each parameter must itself be a JSON object, otherwise the whole parse fails.
                final JSONObject paramValue = json_parameters.getJSONObject(key);
                final String value = parseValue(paramValue);
                // HashMap keeps no order, so the map does not preserve the JSON order of
                // parameters.
                map.put(key, value);
            }
        } catch (JSONException je) {
            Log.e(TAG, "Got exception while parsing remote config.", je);
            return null;
        }
        return map;
    }

    private String parseValue(JSONObject paramObj) {
        // optJSONObject gives null when defaultValue is missing, which leads to the empty string
        // at the end unless a conditional value matches.
        JSONObject value = paramObj.optJSONObject(DEFAULT_VALUE_KEY);
        if (contextKeys.size() > 0) {
            JSONObject condObj = paramObj.optJSONObject(CONDITIONAL_VALUES_KEY);
            if (condObj != null) {
                JSONObject condValue = null;
                int i = -1;
                /* remote config has a set of keys, each of them matching a set of rules
                 * providing a specific value for the config key
                 * we want to extract the value for those rules matching the local key set
                 */
                for (Iterator<String> it = condObj.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Example: with contextKeys [a, b, c] and conditional keys b and c, c wins
                    // because its index 2 beats b's 1. A key that is not in the list gives -1 and
                    // never beats the starting value -1.
                    int tmpi = contextKeys.lastIndexOf(key);
                    if (tmpi > i) {
                        condValue = condObj.optJSONObject(key);
                        i = tmpi;
                    }
                }
                if (condValue != null)
                    value = condValue;
            }
        }
        // optString returns an empty string when the chosen object has no value entry.
        if (value != null) return value.optString(VALUE_KEY);
        else return "";
    }
}
