/*
 * Decides how phone notifications are classified and whether each one is forwarded to a connected
 * device, and holds the package lists those decisions use. A single lazily created instance keeps
 * explicit package-to-category mappings, dialer and messaging sets rebuilt by reloadPackages, and
 * an SDK partner filter. classifyNotificationType maps a package to a Category. shouldSendToDevice
 * filters on enablement, config restrictions, call state, flags and priority before handing its
 * verdict to a per-source handler. Overrides are persisted through AppManager and announced to
 * registered PackageListeners, and the last-notified time lives in private SharedPreferences.
 */
package com.garmin.health;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garmin.android.gncs.NotificationInfo;
import com.garmin.android.gncs.NotificationInfo.Category;

/**
 * Maintains GNCS notification settings: package types, enabled packages and the time of the last notification.
 *
 */
public class NotificationSettings {

    /**
     * Preferences file name; LAST_NOTIFIED_KEY is the only key this class reads or writes in it.
     */
    private static final String PREFS_NAME = "gncs";
    private static final String LAST_NOTIFIED_KEY = "lastNotified";
    /**
     * A dialer notification becomes VOICEMAIL instead of MISSED_CALL only when its group equals
     * this name, its Android category is missed-call, and the call state is INCOMING_MISSED.
     */
    private static final String VISUAL_VOICEMAIL_GROUP = "VisualVoicemailGroup";

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static NotificationSettings INSTANCE;

    /**
     * Current filtering mode for notifications sent to connected devices
     */
    private int sdkFilterMode;

    /**
     * SDK partner package name.
     */
    private String sdkPackageName = "";

    /**
     * Copy-on-write, so notifyPackageChanged iterates over a snapshot even while listeners are
     * added or removed; adding the same listener twice has no effect.
     */
    private final Set<PackageListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Explicit package-to-category map, consulted first by classifyNotificationType. The
     * constructor seeds it, setPackageType and applyNotificationTypes extend it, and
     * replacePackageTypes wipes it.
     */
    private final Map<String, Category> packageTypes = new ConcurrentHashMap<>();
    /**
     * Replaced on every reloadPackages call and empty until the first one, so before then no
     * package is treated as a dialer.
     */
    private final Set<String> dialerPackages = new CopyOnWriteArraySet<>();
    /**
     * Apps returned by SmsHelper.getSmsPermissionApps, replaced on every reloadPackages call and
     * empty until the first one.
     */
    private final Set<String> messagingPackages = new CopyOnWriteArraySet<>();
    /**
     * Rebuilt from launcher apps plus built-ins by reloadPackages and edited by
     * applyPackageOverrides; isPackageEnabled answers from AppManager rather than this set.
     */
    private final Set<String> enabledPackages = new CopyOnWriteArraySet<>();

    /**
     * Sets the current filter mode for notifications sent to connected devices
     *
     * @param mode current filtering mode; 1 only lets notifications of the SDK partner package through
     */
    public void setSdkFilterMode(int mode) {
        // Only the value 1 changes behaviour in shouldSendToDevice; any other value, including the
        // default 0, skips the partner check.
        sdkFilterMode = mode;
    }

    /**
     * Gets the current filter mode for notifications sent to connected devices
     *
     * @return current filtering mode
     */
    public int getSdkFilterMode() {
        return sdkFilterMode;
    }

    /**
     * Gets the SDK partner Package name
     *
     * @return SDK partner package name
     */
    public String getSdkPackageName() {
        return sdkPackageName;
    }

    /**
     * Sets the SDK partner package name
     *
     * @param sdkPackageName package name of SDK partner
     */
    public void setSdkPackageName(String sdkPackageName) {
        // Compared with NotificationInfo.sourceId when the filter mode is 1; it must not be null,
        // because shouldSendToDevice calls equals on it.
        this.sdkPackageName = sdkPackageName;
    }

    /**
     * Receives package enable/disable changes.
     */
    public interface PackageListener {
        /**
         * Invoked when a package is enabled.
         *
         * @param packageName name of the package being enabled
         */
        void onPackageEnabled(String packageName);

        /**
         * Invoked when a package is disabled
         *
         * @param packageName name of the package being disabled
         */
        void onPackageDisabled(String packageName);
    }

    /**
     * Gets the sole instance of {@link NotificationSettings}
     *
     * @return sole instance of {@link NotificationSettings}
     */
    public static NotificationSettings getInstance() {
        // The first, unlocked check avoids synchronizing once the instance exists. The second
        // check, inside the lock, stops two threads that both saw null from each building an
        // instance.
        if (INSTANCE == null) {
            synchronized (NotificationSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NotificationSettings();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Registers a {@link PackageListener}
     *
     * @param listener The {@link PackageListener} object
     */
    public void addListener(PackageListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a {@link PackageListener}
     *
     * @param listener The {@link PackageListener} object
     */
    public void removeListener(PackageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reloads the launcher-visible, dialer and messaging packages of the device.
     *
     * @param context to use for loading resources.
     */
    public void reloadPackages(Context context) {
        GncsLog.logInfo("GNCSSettings.reloadPackages");
        // Built locally first, so a failed launcher query still leaves the built-in entries to
        // install.
        final Set<String> installed = new HashSet<>();
        try {
            // Collect all packages that are visible in the launcher
            final Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            final PackageManager pm = context.getPackageManager();
            // Several launcher activities from one app collapse into a single entry because
            // installed is a set.
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                installed.add(info.activityInfo.packageName);
            }
        } catch (Exception e) {
            // The failure is logged and swallowed, so the built-in entries below are still added.
            GncsLog.logError("GNCSSettingsOptOut.reloadPackages -> loading apps displayable in launcher", e);
        }

        // add built in packages that are not displayed in the app launcher
        installed.add("com.garmin.gncs.phone.incoming");
        installed.add("com.garmin.gncs.phone.missed");
        installed.add("com.garmin.gncs.voicemail");
        installed.add("com.android.server.telecom");
        installed.add("com.android.mms.service");
        installed.add("com.samsung.android.app.telephonyui");
        installed.add("com.android.phone");

        // Clearing drops any package added earlier by applyPackageOverrides, so overrides must be
        // reapplied after each reload to stay in this set.
        enabledPackages.clear();
        enabledPackages.addAll(installed);

        dialerPackages.clear();
        dialerPackages.addAll(TelephonyUtil.getDialerPackages(context));

        messagingPackages.clear();
        messagingPackages.addAll(SmsHelper.getSmsPermissionApps(context));

        // Called last, once all three sets have been rebuilt.
        SmartNotificationsConfig.getInstance().applyConfig();

        GncsLog.logInfo("GNCSSettings.reloadPackages -> " + dialerPackages.size() + " dialer app(s): " + dialerPackages);
    }

    public void clearPackageOverrides() {
        // Delegates entirely to AppManager; none of this class's own maps or sets change.
        AppManager.INSTANCE.upgrade();
    }

    private void notifyPackageChanged(NamedFlag packageNameFlag) {
        // The flag is persisted first and then announced. Each listener call is wrapped so that
        // one throwing listener does not stop the rest from being notified.
        AppManager.INSTANCE.save(packageNameFlag);

        for (PackageListener listener : listeners) {
            try {
                if (packageNameFlag.enabled) {
                    listener.onPackageEnabled(packageNameFlag.label);
                } else {
                    listener.onPackageDisabled(packageNameFlag.label);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    // Load your package name -> type mapping.
    public void setPackageType(String packageName, Category type) {
        // Overwrites any existing mapping for the package; ConcurrentHashMap rejects a null
        // package name or type with NullPointerException.
        packageTypes.put(packageName, type);
    }

    // Update the time the last notification was seen.
    public void saveLastNotifiedNow(Context context, long time) {
        // commit writes synchronously on the calling thread, unlike saveLastNotified, which uses
        // apply; the boolean result is ignored.
        editLastNotified(context, time).commit();
    }

    private static SharedPreferences getPreferences(Context context) {
        // Always resolves through the application context; mode 0 is Context.MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, 0);
    }

    public void replacePackageTypes(Map<String, NotificationInfo.Category> types) {
        // Clearing first also removes the constructor's built-in defaults, so the given map
        // becomes the entire mapping.
        packageTypes.clear();
        packageTypes.putAll(types);
    }

    /**
     * Applies package overrides given as a JSON array.
     *
     * @param packageOverridesJson Json array with {packageName, enabled} objects
     */
    public void applyPackageOverrides(String packageOverridesJson) {
        // Null or empty input does nothing.
        if (!TextUtils.isEmpty(packageOverridesJson)) {
            try {
                // Text that is not a JSON array throws here and is caught by the outer handler, so
                // no entry is applied.
                JSONArray packageOverridesArray = new JSONArray(packageOverridesJson);
                for (int i = 0; i < packageOverridesArray.length(); i++) {
                    try {
                        // Each entry has its own try block. A malformed entry, say
                        // {"packageName":"a.b"} with no enabled key, is logged and skipped while
                        // the others still apply.
                        JSONObject jsonObject = packageOverridesArray.getJSONObject(i);
                        String packageName = jsonObject.getString("packageName");
                        boolean enabled = jsonObject.getBoolean("enabled");

                        // Unlike applyOverride, this path updates AppManager and enabledPackages
                        // without notifying PackageListeners; enabling goes through
                        // AppManager.enable, while disabling saves an explicit false flag.
                        if (enabled) {
                            AppManager.INSTANCE.enable(packageName);
                            enabledPackages.add(packageName);
                        } else {
                            AppManager.INSTANCE.save(new NamedFlag(packageName, false));
                            enabledPackages.remove(packageName);
                        }

                        GncsLog.logInfo("GNCSSettings.applyPackageOverrides -> " + (enabled ? "enable" : "disable") + " package [" + packageName + "]");
                    } catch (Exception e) {
                        GncsLog.logError("GNCSSettings.applyPackageOverrides", e);
                    }
                }
            } catch (Throwable t) {
                GncsLog.logThrowable("GNCSSettings.applyPackageOverrides", t);
            }
        }
    }

    /**
     * Lists the packages mapped to the given type, leaving out com.garmin packages.
     *
     * @param category type to look for
     * @return the list of packages
     */
    public List<String> getPackagesOfType(Category category) {
        List<String> list = new ArrayList<>();
        // Iteration order over the ConcurrentHashMap is unspecified, so the returned list has no
        // defined order.
        for (Map.Entry<String, Category> entry : packageTypes.entrySet()) {
            String packageName = entry.getKey();
            // filter out special packages
            if (packageName.startsWith("com.garmin")) {
                continue;
            }
            Category type = entry.getValue();
            // Enum identity comparison; a null category matches nothing, since the map cannot hold
            // null values.
            if (type == category) {
                list.add(packageName);
            }
        }
        return list;
    }

    /**
     * Performs call state-aware notification type classification
     *
     * @param context          to use for loading resources
     * @param packageName      to classify
     * @param androidCategory  advisory field supplied by the Android SDK via the Notification object
     * @param androidGroupName should map to null or the {@link #VISUAL_VOICEMAIL_GROUP} string
     * @return Category enum value
     */
    public Category classifyNotificationType(final Context context, final String packageName,
                                      final String androidCategory, final String androidGroupName) {
        // An explicit mapping beats every later check, call state included; com.android.incallui,
        // for example, is always INCOMING_CALL, even when no call is ringing.
        Category category = packageTypes.get(packageName);
        if (category != null) {
            return category;
        }

        // a known category is used before the call state and messaging checks
        if (androidCategory != null && !androidCategory.isEmpty()) {
            // Only these four Android categories decide the result here; any other value,
            // missed-call included, falls through to the call-state checks below.
            switch (androidCategory) {
                case Notification.CATEGORY_EMAIL:
                    return Category.EMAIL;
                case Notification.CATEGORY_SOCIAL:
                    return Category.SOCIAL;
                case Notification.CATEGORY_EVENT:
                    return Category.SCHEDULE;
                case Notification.CATEGORY_MESSAGE:
                    return Category.SMS;
            }
        }

        // For a dialer package the result follows PhoneCallListener's call state. Ringing gives
        // INCOMING_CALL, and idle, outgoing or answered gives OTHER. A missed call gives
        // MISSED_CALL, or VOICEMAIL when the group also matches. A state matching none of these
        // cases falls through to the messaging check.
        if (dialerPackages.contains(packageName)) {
            switch (PhoneCallListener.INSTANCE.getCallState()) {
                case IDLE:
                case OUTGOING_STARTED:
                case INCOMING_ANSWERED:
                    return Category.OTHER;
                case INCOMING_STARTED:
                    return Category.INCOMING_CALL;
                case INCOMING_MISSED:
                    if (Notification.CATEGORY_MISSED_CALL.equals(androidCategory) && VISUAL_VOICEMAIL_GROUP.equals(androidGroupName)) {
                        return Category.VOICEMAIL;
                    }
                    return Category.MISSED_CALL;
            }
        } else if (PhoneCallListener.CallState.INCOMING_MISSED == PhoneCallListener.INSTANCE.getCallState() && "com.android.server.telecom".equals(packageName)) {
            return Category.MISSED_CALL;
        }
        // Set membership reflects the last reloadPackages call, while the default-SMS-app check
        // runs on every call, so the current default SMS app is classed SMS even before any
        // reload.
        if (messagingPackages.contains(packageName) || SmsHelper.isDefaultSmsApp(context, packageName)) {
            return Category.SMS;
        }

        return Category.OTHER;
    }

    /**
     * Gets the enabled flag for a specified package name.
     *
     * @param packageName Package name
     * @return true if enabled, false otherwise
     */
    public boolean isPackageEnabled(String packageName) {
        return AppManager.INSTANCE.isPackageEnabled(packageName);
    }

    // Edit the last-notification state with the given timestamp.
    private SharedPreferences.Editor editLastNotified(Context context, long time) {
        // Shared by saveLastNotified and saveLastNotifiedNow, which differ only in finishing the
        // edit with apply or commit.
        return getPreferences(context).edit().putLong(LAST_NOTIFIED_KEY, time);
    }

    public boolean shouldSendToDevice(NotificationInfo nf) {
        boolean send;
        // The partner filter runs before everything else and returns directly, so a notification
        // rejected here never reaches the per-source handler below.
        if (sdkFilterMode > 0 && sdkFilterMode == 1 && !sdkPackageName.equals(nf.sourceId)) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + nf.sourceId + "] is excluded by SDK partner settings.");
            return false;
        }

        final String packageName = nf.sourceId;

        // The priority compared in the checks below is read from nf.progress.
        final int priority = nf.progress;
        final int flags = nf.flags;
        // Checks run in order and the first match decides; a disabled package is rejected even if
        // it is a dialer during a ringing call.
        if (!isPackageEnabled(packageName)) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] disabled");
            send = false;
        } else if (SmartNotificationsConfig.getInstance().hasNotificationType(nf.category)) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, type [" + nf.category.name() + "] is restricted by config");
            send = false;
        } else if (dialerPackages.contains(nf.sourceId)
                || (nf.category == Category.INCOMING_CALL)
                || (nf.category == Category.MISSED_CALL)) {
            PhoneCallListener.CallState state = PhoneCallListener.INSTANCE.getCallState();
            // For dialer packages and call categories, only the ringing, missed and answered
            // states let the notification through; for example, a MISSED_CALL notification
            // arriving while the state is IDLE is dropped.
            if (state == PhoneCallListener.CallState.INCOMING_STARTED
                    || state == PhoneCallListener.CallState.INCOMING_MISSED
                    || state == PhoneCallListener.CallState.INCOMING_ANSWERED) {
                //Allow notifications from the dialer apps if the phone is ringing.
                send = true;
            } else {
                GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is a dialer and don't care about call state [" + state + "]");
                send = false;
            }
        } else if (TextUtils.equals(nf.extraText, Notification.CATEGORY_SYSTEM)) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is of category 'system'");
            send = false;
        } else if ((flags & Notification.FLAG_FOREGROUND_SERVICE) != 0 && priority < Notification.PRIORITY_HIGH) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is a foreground service and less than priority HIGH");
            send = false;
        } else if (((flags & Notification.FLAG_LOCAL_ONLY) != 0) && ((flags & Notification.FLAG_ONGOING_EVENT) != 0)) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is local only and ongoing");
            send = false;
        } else if (((flags & Notification.FLAG_ONGOING_EVENT) != 0) && priority < Notification.PRIORITY_HIGH) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is ongoing and less than priority HIGH");
            send = false;
        } else if (packageName.equals("android") || packageName.equals("com.android.systemui") || packageName.startsWith("com.android.providers")) {
            GncsLog.logInfo("GNCSSettings.shouldSendToDevice -> no, [" + packageName + "] is 'android'");
            send = false;
        } else {
            send = true;
        }

        // The computed verdict is passed to the handler for the source package, and the handler's
        // answer, not send, is the final result.
        return NotificationHandler.getHandler(nf.sourceId, 0).accepts(nf, send);
    }

    /**
     * Applies a given list of overrides and notifies the listening entities of the package changes.
     *
     * @param overrides package name overrides
     */
    public void applyOverrideList(List<NamedFlag> overrides) {
        // Overrides are applied in list order, so a later entry for the same package is persisted
        // and announced after an earlier one.
        for (NamedFlag override : overrides) {
            applyOverride(override);
        }
    }

    /**
     * Applies an override and notifies the listening entities of the package change.
     *
     * @param packageOverride package name override
     */
    public void applyOverride(NamedFlag packageOverride) {
        notifyPackageChanged(packageOverride);
        // An override for com.android.mms is mirrored onto com.android.mms.service, which
        // reloadPackages adds as a built-in, so both are saved with the same flag.
        if ("com.android.mms".equals(packageOverride.label)) {
            notifyPackageChanged(new NamedFlag("com.android.mms.service", packageOverride.enabled));
        }
    }

    /**
     * Save the time a notification was generated.
     */
    public void saveLastNotified(Context context, long time) {
        // apply returns at once and writes in the background; saveLastNotifiedNow is the variant
        // that finishes the write before returning.
        editLastNotified(context, time).apply();
    }

    /**
     * Get the time of the last generated notification.  See {@link #saveLastNotified(Context, long)}.
     */
    public long getLastNotified(Context context) {
        // Returns 0 when no time has ever been saved.
        return getPreferences(context).getLong(LAST_NOTIFIED_KEY, 0L);
    }

    /**
     * Applies notification type overrides given as a JSON array.
     *
     * @param notificationTypesOverrides Json list with objects in the form of {packageName, notificationType} pairs
     */
    public void applyNotificationTypes(String notificationTypesOverrides) {
        if (!TextUtils.isEmpty(notificationTypesOverrides)) {
            try {
                JSONArray notificationTypesArray = new JSONArray(notificationTypesOverrides);
                for (int i = 0; i < notificationTypesArray.length(); i++) {
                    try {
                        JSONObject jsonObject = notificationTypesArray.getJSONObject(i);
                        String packageName = jsonObject.getString("packageName");
                        String notificationType = jsonObject.getString("notificationType");

                        // Category.valueOf needs an exact, case-sensitive constant name; an
                        // unknown name such as "email" throws IllegalArgumentException, which the
                        // per-entry catch logs before moving on.
                        setPackageType(packageName, Category.valueOf(notificationType));
                        GncsLog.logInfo("GNCSSettings.applyNotificationTypes -> adding package [" + packageName + "] with type [" + notificationType + "]");
                    } catch (Exception e) {
                        GncsLog.logError("GNCSSettings.applyNotificationTypes", e);
                    }
                }
            } catch (Throwable t) {
                GncsLog.logThrowable("GNCSSettings.applyNotificationTypes", t);
            }
        }
    }

    private NotificationSettings() {
        // Built-in pseudo-packages for phone and voicemail events; getPackagesOfType hides them by
        // their shared prefix.
        packageTypes.put("com.garmin.gncs.phone.incoming", Category.INCOMING_CALL);
        packageTypes.put("com.garmin.gncs.phone.missed", Category.MISSED_CALL);
        packageTypes.put("com.garmin.gncs.voicemail", Category.VOICEMAIL);

        // Known apps are pinned to a category, so classifyNotificationType never consults the
        // Android category or call state for them.
        packageTypes.put("com.google.android.email", Category.EMAIL);
        packageTypes.put("com.google.android.gm", Category.EMAIL);
        packageTypes.put("com.yahoo.mobile.client.android.mail", Category.EMAIL);
        packageTypes.put("com.fsck.k9", Category.EMAIL);
        packageTypes.put("com.outlook.Z7", Category.EMAIL);
        packageTypes.put("org.kman.AquaMail", Category.EMAIL);
        packageTypes.put("com.maildroid", Category.EMAIL);
        packageTypes.put("com.android.email", Category.EMAIL);
        packageTypes.put("com.samsung.android.email.provider", Category.EMAIL);
        packageTypes.put("com.microsoft.office.outlook", Category.EMAIL);

        packageTypes.put("com.google.android.calendar", Category.SCHEDULE);
        packageTypes.put("com.android.calendar", Category.SCHEDULE);
        packageTypes.put("com.samsung.android.calendar", Category.SCHEDULE);
        packageTypes.put("com.htc.calendar", Category.SCHEDULE);
        packageTypes.put("com.asus.calendar", Category.SCHEDULE);

        packageTypes.put("com.google.android.apps.plus", Category.SOCIAL);
        packageTypes.put("com.google.android.apps.fireball", Category.SOCIAL);
        packageTypes.put("com.facebook.katana", Category.SOCIAL);
        packageTypes.put("com.facebook.orca", Category.SOCIAL);
        packageTypes.put("com.twitter.android", Category.SOCIAL);
        packageTypes.put("com.whatsapp", Category.SOCIAL);
        packageTypes.put("com.linkedin.android", Category.SOCIAL);
        packageTypes.put("jp.naver.line.android", Category.SOCIAL);
        packageTypes.put("com.tencent.mm", Category.SOCIAL);
        packageTypes.put("com.tencent.mobileqq", Category.SOCIAL);
        packageTypes.put("com.immomo.momo", Category.SOCIAL);
        packageTypes.put("com.xiaomi.channel", Category.SOCIAL);

        packageTypes.put("com.jb.gosms", Category.SMS);
        packageTypes.put("de.shapeservices.impluslite", Category.SMS);
        packageTypes.put("de.shapeservices.implus", Category.SMS);
        packageTypes.put("com.google.android.talk", Category.SMS);
        packageTypes.put("com.google.android.apps.babel", Category.SMS);
        packageTypes.put("com.samsung.android.messaging", Category.SMS);
        packageTypes.put("com.google.android.apps.messaging", Category.SMS);
        packageTypes.put("com.p1.chompsms", Category.SMS);
        packageTypes.put("com.android.mms.service", Category.SMS);
        packageTypes.put("com.android.mms", Category.SMS);

        packageTypes.put("com.garmin.android.apps.connectmobile", Category.HEALTH_AND_FITNESS);
        packageTypes.put("com.garmin.android.apps.vivokid", Category.HEALTH_AND_FITNESS);
        packageTypes.put("com.garmin.android.apps.vivokid.beta", Category.HEALTH_AND_FITNESS);
        packageTypes.put("com.google.android.apps.magazines", Category.NEWS);

        // Mapping to OTHER still counts as an explicit entry, so these packages skip the
        // Android-category, call-state and messaging checks.
        packageTypes.put("com.ubercab", Category.OTHER);
        packageTypes.put("me.lyft.android", Category.OTHER);
        packageTypes.put("com.google.android.googlequicksearchbox", Category.OTHER);
        // These call and voicemail apps are classified by package alone, whatever the current call
        // state.
        packageTypes.put("com.samsung.android.incallui", Category.INCOMING_CALL);
        packageTypes.put("com.android.incallui", Category.INCOMING_CALL);
        packageTypes.put("com.samsung.vvm", Category.VOICEMAIL);
    }
}
