/*
 * Static helpers for remote configuration. They load default key/value pairs from an XML resource,
 * indent JSON for display, and parse numbers with a fallback. No state is kept between calls.
 */
package com.garmin.health;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParser;

class RemoteConfigUtil {
    private static final String TAG = "RemoteConfigUtil";

    /**
     * Pairs each key element with the next value element, storing a pair once both are read. For
     * key a, value 1, key b, value 2 the map holds a→1 and b→2. A repeated key overwrites the
     * earlier value, and two keys in a row keep only the second.
     */
    public static Map<String, String> loadDefaultConfig(Context context, int resId) {
        Map<String, String> config = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resId);
        String key = null;
        String value = null;
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (name.equals("key")) {
                        key = parser.nextText();
                    } else if (name.equals("value")) {
                        value = parser.nextText();
                    }
                }
                if (key != null && value != null) {
                    config.put(key, value);
                    // Clearing both forces the next pair to be read completely before another put.
                    key = null;
                    value = null;
                }
                // nextText leaves the parser on the END_TAG, so this advances past it.
                parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "FIXME: Got exception while parsing default remote config.", e);
            // Any failure is rethrown unchecked, so callers never receive a partial map.
            throw new IllegalStateException(e);
        } finally {
            parser.close();
        }
        return config;
    }

    public static String prettyJson(String s) {
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(s)) return "";

        try {
            Object object = new JSONTokener(s).nextValue();
            if (object instanceof JSONObject) {
                // Indents by three spaces. Scalar JSON values come back unchanged, and unparsable
                // text comes back behind a warning prefix.
                return ((JSONObject)object).toString(3);
            } else if (object instanceof JSONArray) {
                return ((JSONArray)object).toString(3);
            } else {
                return s;
            }
        } catch (JSONException e) {
            return "!!! BAD JSON STRING !!!\n\n" + s;
        }
    }

    public static long parseLongOrDefault(String key,
                                          String value,
                                          long defaultValue) {
        try {
            // requireNonNull turns null into an exception caught below, so null, "abc" or an empty
            // string all give defaultValue.
            return Long.parseLong(Objects.requireNonNull(value));
        } catch (Exception e) {
            Log.w(TAG, "Failed to parse [" + key + ": " + value + "] as long.");
            return defaultValue;
        }
    }

    public static double parseDoubleOrDefault(String key,
                                          String value,
                                          double defaultValue) {
        try {
            // Same fallback rule as parseLongOrDefault. Double.parseDouble also accepts forms such
            // as "NaN" and "1e3".
            return Double.parseDouble(Objects.requireNonNull(value));
        } catch (Exception e) {
            Log.w(TAG, "Failed to parse [" + key + ": " + value + "] as double.");
            return defaultValue;
        }
    }

    public RemoteConfigUtil() {
    }
}
