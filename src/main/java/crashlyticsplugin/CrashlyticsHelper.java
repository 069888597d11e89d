/*
 * The crash-reporting plug-in's setting: crash collection is on or off as set, and follows the
 * app's data collection until it is set.
 */
package crashlyticsplugin;

import firebaseapp.FirebaseAppWrapper;

import java.util.HashMap;

public final class CrashlyticsHelper {
    /** The values the plug-in answers with, by name. */
    public static final class ResultMap extends HashMap<String, Object> {
    }

    public volatile Boolean collectionEnabled;

    public static boolean isCrashlyticsCollectionEnabled(CrashlyticsHelper helper, FirebaseAppWrapper app) {
        Boolean enabled = helper.collectionEnabled;
        return enabled != null ? enabled : app.isDataCollectionEnabled();
    }
}
