/*
 * Holds the notification configuration as a singleton and wires it to per-package notification
 * handling. initialize() creates the instance and registers service modules. A new thread then
 * opens the notification databases, registers fixed per-package data mappers, app handlers and
 * action handlers, and subscribes to remote configuration. Each remote change runs applyConfig(),
 * which passes the JSON strings stored under the gncs keys to those registries and settings.
 * Categories and no-reply packages live in copy-on-write lists, and most boolean accessors go to
 * NotificationActionSettings, either the defaults or a per-package entry.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.gncs.GNCSNotificationManager;
import com.garmin.android.gncs.NotificationInfo;
import com.garmin.android.gncs.persistence.GNCSApplicationsDatabase;
import com.garmin.android.gncs.persistence.GNCSNotificationDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartNotificationsConfig {
    /**
     * 60000 ms, one minute.
     */
    public static final long REFRESH_INTERVAL_MS = 60000;
    /**
     * Keys into the remote configuration values; applyConfig() and getRemotelyDisabledPackages()
     * look them up with string literals equal to these.
     */
    private static final String DATA_MAPPERS_KEY = "gncs_data_mappers_4";
    private static final String APP_HANDLERS_KEY = "gncs_app_handlers_4";
    private static final String NOTIFICATION_TYPES_KEY = "gncs_notification_types";
    private static final String REMOTE_DATA_MAPPER_CONFIG_KEY = "gncs_remote_data_mapper_config";
    private static final String CONFIG_OVERRIDES_KEY = "gncs_config_overrides";
    private static final String PACKAGE_OVERRIDES_KEY = "gncs_package_overrides";
    private static final String NO_REPLY_ACTION_PACKAGES_KEY = "gncs_no_reply_action_packages";
    /**
     * Holds no entries, so registerDefaultHandlers() registers nothing until names are listed
     * here.
     */
    private static final String[] EMPTY_PACKAGES = {};
    /**
     * Assigned by initialize() only while still null; getInstance() is the checked way to read it.
     */
    public static SmartNotificationsConfig instance;
    /**
     * Copy-on-write lists let readers iterate while remote config updates add or remove entries;
     * addIfAbsent keeps the entries unique.
     */
    private final CopyOnWriteArrayList<NotificationInfo.Category> notificationTypes = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<String> noReplyActionPackages = new CopyOnWriteArrayList<>();
    /**
     * Written only through setReady() and read by isConfigLoaded().
     */
    private boolean ready = false;
    private boolean notificationsEnabled = true;
    private boolean remoteConfigEnabled = true;
    /**
     * Stays null until the background registration thread stores the AbstractRemoteConfig; before then
     * applyConfig() returns at once and getRemotelyDisabledPackages() returns an empty list.
     */
    private AbstractRemoteConfig settings = null;

    public static void initialize(Context context, AbstractRemoteConfig remoteConfig) {
        GncsLog.logInfo("SmartNotificationsConfig.init");
        // Repeated calls keep the first instance but still register the modules again and start
        // another registration thread.
        if (instance == null) {
            instance = new SmartNotificationsConfig();
        }
        Injector.addModules(
                new GNCSNotificationManager.ManagerRegistrar(),
                new ANCSMessageManager.RegistryModule(),
                new NotificationListenerRegistry.Holder()
        );

        // Registration runs off the calling thread, so when initialize() returns the instance
        // exists but mappers, handlers and settings may not be registered yet.
        new Thread(() -> registerMappers(context, remoteConfig)).start();
    }

    static void registerMappers(Context context, AbstractRemoteConfig remoteConfig) {
        // Both databases are initialised first, ahead of the package registrations and the
        // reloadPackages() call below.
        GNCSNotificationDatabase.init(context);
        GNCSApplicationsDatabase.init(context);

        // Fixed registrations pairing each package with a data mapper class; one package can also
        // get an app handler below.
        DataMapper.registerMapper("com.android.mms", 0, UnsupportedActionHandler.class);
        DataMapper.registerMapper("com.android.mms.services", 0, UnsupportedActionHandler.class);
        DataMapper.registerMapper("com.duosecurity.duomobile", 0, NewNotificationFilter.class);
        DataMapper.registerMapper("com.google.android.calendar", 0, CalendarDataMapper.class);
        DataMapper.registerMapper("com.google.android.gm", 0, MessagingDataMapper.class);
        DataMapper.registerMapper("com.google.android.googlequicksearchbox", 0, NotificationUpdateTracker.class);
        DataMapper.registerMapper("com.google.android.talk", 0, MessagingDataMapper.class);
        DataMapper.registerMapper("com.microsoft.office.lync15", 0, NewSilentToNewHandler.class);
        DataMapper.registerMapper("com.samsung.android.messaging", 0, UnsupportedActionHandler.class);
        DataMapper.registerMapper("com.skype.raider", 0, NewSilentToNewHandler.class);
        DataMapper.registerMapper("com.tencent.mm", 0, NotificationUpdateHandler.class);
        DataMapper.registerMapper("com.yahoo.mobile.client.android.mail", 0, MessagingDataMapper.class);
        DataMapper.registerMapper("jp.naver.line.android", 0, NotificationStateAdjuster.class);
        DataMapper.registerMapper("org.mistergroup.shouldianswer", 0, IncomingCallHandler.class);
        DataMapper.registerMapper("com.facebook.orca", 0, FacebookMessengerDataMapper.class);
        DataMapper.registerMapper("com.whatsapp", 0, ImageValidateDataMapper.class);
        // App handlers are registered with the same package, 0 and class pattern.
        NotificationHandler.registerHandler("com.amazon.mp3", 0, DoNotSendAppHandler.class);
        NotificationHandler.registerHandler("com.android.incallui", 0, MissedCallNotificationHandler.class);
        NotificationHandler.registerHandler("com.android.phone", 0, OngoingPriorityNotificationHandler.class);
        NotificationHandler.registerHandler("com.crash.air", 0, ForegroundServiceFilter.class);
        NotificationHandler.registerHandler("com.google.android.gm", 0, DoNotSendIfLocalAppHandler.class);
        NotificationHandler.registerHandler("com.google.android.gms", 0, DoNotSendAppHandler.class);
        NotificationHandler.registerHandler("com.google.android.music", 0, DoNotSendAppHandler.class);
        NotificationHandler.registerHandler("com.google.android.talk", 0, ForegroundServiceFilter.class);
        NotificationHandler.registerHandler("com.mapquest.android.ace", 0, DoNotSendIfForegroundAndOngoingHandler.class);
        NotificationHandler.registerHandler("com.microsoft.office.outlook", 0, SendOverrideAppHandler.class);
        NotificationHandler.registerHandler("com.samsung.android.contacts", 0, IncomingCallFilter.class);
        NotificationHandler.registerHandler("com.samsung.android.incallui", 0, DoNotSendAppHandler.class);
        NotificationHandler.registerHandler("com.samsung.tmowfc.wfccontroller", 0, DoNotSendAppHandler.class);
        NotificationHandler.registerHandler("com.sec.android.app.sbrowser", 0, DoNotSendIfLocalAppHandler.class);
        NotificationHandler.registerHandler("com.tencent.mm", 0, SendOverrideAppHandler.class);
        NotificationHandler.registerHandler("dev.firebase.appdistribution", 0, ProgressUpdateHandler.class);
        NotificationHandler.registerHandler("io.crash.air", 0, ForegroundServiceFilter.class);
        NotificationHandler.registerHandler("org.mistergroup.shouldianswer", 0, CallNotificationFilter.class);
        NotificationHandler.registerHandler("wit.android.bcpBankingApp.millenniumPL", 0, ProgressUpdateHandler.class);
        registerDefaultHandlers();

        NotificationActionRegistry.register("com.facebook.orca", 0, PackageActionHandler.class);
        // Uses the SCHEDULE package list as it stands at this point, before reloadPackages() runs
        // at the end of this method.
        for (String it: NotificationSettings.getInstance().getPackagesOfType(NotificationInfo.Category.SCHEDULE)) {
          NotificationActionRegistry.register(it, 0, PackageActionHandler.class);
        }


        // Without a remote config, settings stays null and applyConfig() returns immediately
        // whenever it is called.
        if (remoteConfig != null) {
            instance.settings = remoteConfig;
            // Each change re-applies the full configuration; applyConfig() is not run here when
            // the observer is registered.
            remoteConfig.addObserver((observable, arg) -> instance.applyConfig());
        }
        // Package overrides are cleared before the package list is reloaded from the context.
        NotificationSettings.getInstance().clearPackageOverrides();
        NotificationSettings.getInstance().reloadPackages(context);
    }

    public static SmartNotificationsConfig getInstance() {
        if (instance == null) {
            // Thrown when initialize() has not run yet.
            throw new IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance");
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public List<String> getNoReplyActionPackages() {
        // Read-only view over the live list, so later additions and removals show through it.
        return Collections.unmodifiableList(noReplyActionPackages);
    }

    public boolean isNoReplyActionPackage(String packageName) {
        return noReplyActionPackages.contains(packageName);
    }

    public List<NotificationInfo.Category> getNotificationTypes() {
        return Collections.unmodifiableList(notificationTypes);
    }

    public void removeNoReplyActionPackage(String packageName) {
        noReplyActionPackages.remove(packageName);
    }

    /**
     * Answers with the package's use-simple-actions setting from NotificationActionSettings.
     */
    public boolean isPackageSuppressed(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getUseSimpleActions();
    }

    /**
     * Null or empty JSON is skipped; any failure while loading it is logged and not rethrown.
     */
    private void applyOverrides(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                NotificationActionSettings.loadFromJson(json);
            } catch (Exception e) {
                GncsLog.logError("SmartNotificationsConfig.applyOverrides", e);
            }
        }
    }

    public boolean getAddDismissAppAction() {
        return NotificationActionSettings.getDefault().getAddDismissAppAction();
    }

    public boolean getAddDismissAppAction(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getAddDismissAppAction();
    }

    public void setRemoteConfigEnabled(boolean enabled) {
        remoteConfigEnabled = enabled;
    }

    public boolean getOnlyUseWearableActions(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getOnlyUseWearableActions();
    }

    public boolean getPreferWearableActions(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getPreferWearableActions();
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isRemoteConfigEnabled() {
        return remoteConfigEnabled;
    }

    public boolean getForceSilentWhenDoNotDisturb(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getForceSilentWhenDoNotDisturb();
    }

    public boolean getAddBlockAppAction(String packageName) {
        return NotificationActionSettings.forPackage(packageName).getAddBlockAppAction();
    }

    public void setPreferWearableActions(boolean preferWearableActions) {
        NotificationActionSettings.getDefault().setPreferWearableActions(preferWearableActions);
    }


    /**
     * Returns the packageName of each entry whose enabled flag is false, e.g. [{packageName: a,
     * enabled: false}, {packageName: b, enabled: true}] yields [a].
     */
    public List<String> getRemotelyDisabledPackages() {
        try {
            AbstractRemoteConfig config = settings;
            if (config == null) {
                return Collections.emptyList();
            }

            // Same string as PACKAGE_OVERRIDES_KEY.
            String value = config.getString("gncs_package_overrides");

            if (TextUtils.isEmpty(value)) {
                return Collections.emptyList();
            }

            JSONArray packageOverrides = new JSONArray(value);
            List<String> disabledPackages = new ArrayList<>();

            for (int i = 0; i < packageOverrides.length(); i++) {
                JSONObject overrideEntry = packageOverrides.getJSONObject(i);
                // An entry missing enabled or packageName makes the JSON call throw, and the catch
                // below then returns an empty list, dropping entries already collected.
                if (!overrideEntry.getBoolean("enabled")) {
                    String packageName = overrideEntry.getString("packageName");
                    GncsLog.logInfo("SmartNotificationsConfig.getRemotelyDisabledPackages -> Package [" + packageName + "] is remotely disabled.");
                    disabledPackages.add(packageName);
                }
            }

            return disabledPackages;
        } catch (Throwable exception) {
            GncsLog.logThrowable("SmartNotificationsConfig.getRemotelyDisabledPackages", exception);
        }

        return Collections.emptyList();
    }

    public void setUseSimpleActions(boolean useSimpleActions) {
        NotificationActionSettings.getDefault().setUseSimpleActions(useSimpleActions);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setOnlyUseWearableActions(boolean onlyUseWearableActions) {
        NotificationActionSettings.getDefault().setOnlyUseWearableActions(onlyUseWearableActions);
    }

    public void removeNotificationType(NotificationInfo.Category category) {
        notificationTypes.remove(category);
    }

    public boolean getAddBlockAppAction() {
        return NotificationActionSettings.getDefault().getAddBlockAppAction();
    }

    public void setForceSilentWhenDoNotDisturb(boolean forceSilentWhenDoNotDisturb) {
        NotificationActionSettings.getDefault().setForceSilentWhenDoNotDisturb(forceSilentWhenDoNotDisturb);
    }


    /**
     * Called by the remote config observer on each change, and callable directly to re-apply every
     * remote setting.
     */
    public void applyConfig() {
        // Only this null check uses the local copy; the lookups below read the settings field
        // again.
        AbstractRemoteConfig config = settings;
        if (config == null) {
            return;
        }

        // Dynamic mappers load first and are then adjusted by the remote data mapper config; app
        // handlers, notification types, package overrides, action overrides and no-reply packages
        // follow in that order.
        DataMapper.loadDynamicMappers(config.getString("gncs_data_mappers_4"));
        DataMapper.loadDynamicMappers(settings.getString("gncs_remote_data_mapper_config"));

        NotificationHandler.loadDynamicHandlers(settings.getString("gncs_app_handlers_4"));

        NotificationSettings.getInstance().applyNotificationTypes(settings.getString("gncs_notification_types"));
        NotificationSettings.getInstance().applyPackageOverrides(settings.getString("gncs_package_overrides"));

        applyOverrides(settings.getString("gncs_config_overrides"));

        applyNoReplyActionPackages(settings.getString("gncs_no_reply_action_packages"));
    }

    public void addNotificationType(NotificationInfo.Category category) {
        notificationTypes.addIfAbsent(category);
    }

    public void addNoReplyActionPackage(String packageName) {
        noReplyActionPackages.addIfAbsent(packageName);
    }

    public void setAddBlockAppAction(boolean addBlockAppAction) {
        NotificationActionSettings.getDefault().setAddBlockAppAction(addBlockAppAction);
    }

    /**
     * Entries with enabled true add their package and with false remove it, e.g. [{packageName: x,
     * enabled: true}] adds x; entries apply one at a time, so a bad entry stops the loop after the
     * earlier ones have taken effect.
     */
    private void applyNoReplyActionPackages(String packages) {
        if (!TextUtils.isEmpty(packages)) {
            try {
                JSONArray packageOverrides = new JSONArray(packages);
                for (int i = 0; i < packageOverrides.length(); ++i) {
                    JSONObject packageOverride = packageOverrides.getJSONObject(i);
                    if (packageOverride.getBoolean("enabled")) {
                        addNoReplyActionPackage(packageOverride.getString("packageName"));
                    } else {
                        removeNoReplyActionPackage(packageOverride.getString("packageName"));
                    }
                }
            } catch (Exception e) {
                GncsLog.logError("SmartNotificationsConfig.applyNoReplyActionPackages", e);
            }
        }
    }

    public boolean hasNotificationType(NotificationInfo.Category category) {
        return notificationTypes.contains(category);
    }

    public void setAddDismissAppAction(boolean addDismissAppAction) {
        NotificationActionSettings.getDefault().setAddDismissAppAction(addDismissAppAction);
    }

    public boolean getForceSilentWhenDoNotDisturb() {
        return NotificationActionSettings.getDefault().getForceSilentWhenDoNotDisturb();
    }

    /**
     * Private, so instances are created only by initialize().
     */
    private SmartNotificationsConfig() {
    }

    private static void registerDefaultHandlers() {

        for (String packageName : EMPTY_PACKAGES) {
            DataMapper.registerMapper(packageName, 0, LoggedMmsMapper.class);
        }

    }

    /**
     * False until setReady(true) is called.
     */
    public boolean isConfigLoaded() {
        return this.ready;
    }

    public boolean getOnlyUseWearableActions() {
        return NotificationActionSettings.getDefault().getOnlyUseWearableActions();
    }

    public boolean getPreferWearableActions() {
        return NotificationActionSettings.getDefault().getPreferWearableActions();
    }

    public boolean getUseSimpleActions() {
        return NotificationActionSettings.getDefault().getUseSimpleActions();
    }

}
