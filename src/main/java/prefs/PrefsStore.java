/*
 * The shared-preferences plug-in's store.
 */
package prefs;

import android.content.SharedPreferences;

public final class PrefsStore {
    /**
     * Holds the SharedPreferences given at construction and adds no behaviour of its own.
     */
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
