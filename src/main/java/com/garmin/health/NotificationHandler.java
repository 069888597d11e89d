/*
 * Picks, for each app package and version, a NotificationHandler class that decides whether a
 * notification is accepted. Classes are put in a static map, either directly or from a JSON array,
 * and getHandler builds a fresh instance on each call. When nothing matches or construction fails,
 * it returns a shared default handler that passes the filtered flag through unchanged.
 */
package com.garmin.health;

import android.text.TextUtils;

import com.garmin.android.gncs.NotificationInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Decides per application whether a notification is accepted.
 */
public abstract class NotificationHandler {

    /**
     * Application-specific notification acceptance method.
     * @param mi info of the notification
     * @param filtered filtered state of the notification
     * @return true if this handler accepted this notification, or false otherwise.
     */
    public abstract boolean accepts(NotificationInfo mi, boolean filtered);

    /**
     * Keys have the form package:version, and version 0 means any version.
     */
    private static final Map<String, Class<? extends NotificationHandler>> handlerClasses = new HashMap<String,
            Class<? extends NotificationHandler>>();
    
    private static final NotificationHandler defaultHandler = new NotificationHandler() {
        @Override
        public boolean accepts(NotificationInfo mi, boolean filtered) {
            return filtered;
        }
    };
    
    public static NotificationHandler getHandler(String packageName, int appVersionCode) {
        // For example, package p with version 5 tries p:5 and then p:0. With version 0 the second
        // lookup is skipped, since it would use the same key.
        Class<? extends NotificationHandler> clazz = handlerClasses.get(packageName + ":" + appVersionCode);
        // fall back to the handler registered for any version
        if (clazz == null && appVersionCode != 0) {
            clazz = handlerClasses.get(packageName + ":0");
        }
        try {
            // The class needs a public no-argument constructor. Any reflection failure is logged,
            // and the default handler is returned instead.
            if (clazz != null)
                return clazz.getConstructor().newInstance();
        }
        catch (Exception e) {
            GncsLog.logError("AbstractAppHandler.getApplicationHandler", e);
        }
        return defaultHandler;
    }

    public static void loadDynamicHandlers(String handlersJson) {
        if (!TextUtils.isEmpty(handlersJson)) {
            try {
                JSONArray jarray = new JSONArray(handlersJson);
                for (int i = 0; i < jarray.length(); i++) {
                    // Each entry has its own try, so a bad class name or a missing field skips
                    // only that entry. The outer catch covers JSON that cannot be parsed.
                    try {
                        JSONObject jobj = jarray.getJSONObject(i);
                        Class<? extends NotificationHandler> handlerClass = (Class<? extends NotificationHandler>) Class.forName(jobj.getString("className"));
                        // Classes that are not NotificationHandler subtypes are skipped, and
                        // nothing is logged for them.
                        if (NotificationHandler.class.isAssignableFrom(handlerClass)) {
                            String packageId = jobj.getString("packageName");
                            // A missing appVersion registers the class under 0, the any-version
                            // key.
                            int packageVersionCode = jobj.optInt("appVersion", 0);
                            registerHandler(packageId, packageVersionCode, handlerClass);
                            GncsLog.logInfo("AbstractAppHandler.loadDynamicAppHandlers -> added [" + packageId + "], class [" + handlerClass.getName() + "]");
                        }
                    }
                    catch (Throwable t) {
                        GncsLog.logThrowable("AbstractAppHandler.loadDynamicAppHandlers", t);
                    }
                }
            }
            catch (Throwable t) {
                GncsLog.logThrowable("AbstractAppHandler.loadDynamicAppHandlers", t);
            }
        }
    }

    public static void registerHandler(String key, int majorVersion, Class<? extends NotificationHandler> clazz) {
        // A later registration with the same package and version replaces the earlier class.
        handlerClasses.put(key + ":"+majorVersion, clazz);
    }
}
