/*
 * Provides one process-wide wrapper around a single Android SharedPreferences file, created lazily
 * by getInstance. Reads use fixed defaults, and writes go through apply. Only the Context from the
 * first getInstance call is used to open the file; later calls return the same instance and ignore
 * their argument. Booleans are stored as ints so that a missing value can be told apart from
 * false.
 */
package com.garmin.health;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private SharedPreferences prefs;
    private static Prefs instance;
    private static final String PREFS_NAME = "health_prefs";

    /**
     * Being synchronized stops two threads that arrive together from each creating their own
     * instance.
     */
    public static synchronized Prefs getInstance(Context ctx) {
        if (instance == null) {
            instance = new Prefs(ctx);
        }
        return instance;
    }

    private Prefs(Context ctx) {
        this.prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    /**
        * Gets a saved int
        *
        * @param key Unique key used to retrieve the saved int
        * @return The saved int, defaults to 0
        */
    public int getInt(String key){
        return prefs.getInt(key, 0);
    }

    /**
     * Gets a saved long
     *
     * @param key Unique key used to retrieve the saved long
     * @return The saved long, defaults to 0
     */
    public Long getLong(String key){
        return prefs.getLong(key, 0);
    }

    /**
     * The contains check separates a missing key, which returns null, from a stored 0, which
     * getLong alone would report the same way.
     */
    public Long getLongIfPresent(String key) {
        if (prefs.contains(key)) {
            return getLong(key);
        }
        return null;
    }

    /**
     * Gets a saved String
     *
     * @param key Unique key used to retrieve the saved String
     * @return The saved String, defaults to null
     */
    public String getString(String key){
        return prefs.getString(key, null);
    }

    public void saveString(String key, String value) {
        // apply saves to disk in the background and returns at once, while later reads in this
        // process already see the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void saveInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Save a boolean value
     *
     * @param key   Unique key used to save the boolean value
     * @param value Boolean value to be saved
     */
    public void putBoolean(String key, boolean value){
        prefs.edit().putInt(key, value ? 1 : 0).apply();
    }

    /**
     * Gets a saved boolean
     *
     * @param key Unique key used to retrieve the saved boolean
     * @return The saved boolean, or null if none is saved
     */
    public Boolean getBoolean(String key){
        // Here -1 means nothing is saved. putBoolean stores only 0 or 1, but a raw int under the
        // same key also counts: a stored 7 reads as false, and a stored -1 reads as null.
        int raw = prefs.getInt(key, -1);
        return raw == -1 ? null : (raw == 1);
    }
}
