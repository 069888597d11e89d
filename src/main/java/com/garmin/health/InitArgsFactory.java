/*
 * Assembles the InitArgs used to start the SDK. It first verifies the license key against the
 * app's package name. It then fills the builder from logging levels, ConfigurationManager
 * settings, manifest meta-data flags and the validator's feature sets. Manifest values come from
 * three helpers that look up keys under a fixed package prefix and fall back to the caller's
 * default on any error. isHealthServiceAvailable checks whether the app declares the health
 * service, and its result feeds setUsingSdkService.
 */
package com.garmin.health;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseValidator;

import java.util.List;
import java.util.UUID;

final class InitArgsFactory {
    public static InitArgs buildInitArgs(Context context, String licenseKey,
            InitArgs.InitArgsBuilder initArgsBuilder) {
        // verify runs before any builder setter; the features, products and modules read further
        // down come from this same singleton afterwards.
        LicenseValidator licenseValidator = LicenseValidator.getInstance();
        licenseValidator.verify(licenseKey, context.getPackageName());
        // Manifest flags default to false, except should_probe_to_scan, which defaults to true.
        // The notification service is used when either the manifest flag or the
        // ConfigurationManager setting is true. The app ID is the most significant 64 bits of a
        // name-based UUID built from the license key bytes, so a given key always yields the same
        // ID.
        initArgsBuilder.setService(false).setBase64License(licenseKey)
                .setGloggerLoggingLevel(HealthSDKLogging.getGloggerLevel())
                .setHealthSdkLoggingLevel(HealthSDKLogging.getHealthSdkLevel())
                .setDefaultPersistentConnection(
                        ConfigurationManager.getReconnectAutomaticallyByDefault())
                .setDumpOnTrimLevel(ConfigurationManager.getDumpHeapOnLowMemoryThreshold())
                .setForceFileLogging(getMetaBoolean(context, "force_file_logging", false))
                .setKeepDataOnUnpair(
                        getMetaBoolean(context, "keep_database_data_on_unpair", false))
                .setSuppressSyncOnReconnect(
                        getMetaBoolean(context, "suppress_sync_on_reconnect", false))
                .setShouldProbe(getMetaBoolean(context, "should_probe_to_scan", true))
                .setShouldOverrideSleepChecks(
                        getMetaBoolean(context, "should_override_sleep_checks", false))
                .setSyncFileLogger(getMetaBoolean(context, "use_sync_file_logger", false))
                .setInitFileLogger(ConfigurationManager.getGenerateInitLogFile()).setUsingNotificationService(
                        getMetaBoolean(context, "use_notification_service", false) || ConfigurationManager.getUseNotificationService()
                )
                .setPartnerAppHandlePermissions(
                        ConfigurationManager.getPartnerAppHandlesPermissions())
                .setNotificationConfigurationLevel(ConfigurationManager.getNotificationConfig()
                        .getLevel()).setUsingForegroundService(true)
                .setUsingSdkService(isHealthServiceAvailable(context)).setNotificationChannelName(
                        getMetaString(context, "notification_channel_name",
                                "Northwind Service"))
                .setNotificationChannelDescription(
                        getMetaString(context, "notification_channel_description",
                                "Channel for notification related to the Northwind " +
                                "SDK on Behalf of Partner Applications"))
                .setForegroundNotificationTitle(
                        getMetaString(context, "foreground_notification_title",
                                "Northwind Service"))
                .setForegroundNotificationIcon(
                        getMetaInt(context, "foreground_notification_icon", -1))
                .setForegroundNotificationMessage(
                        getMetaString(context, "foreground_notification_message",
                                "Communicating with Northwind Device..."))
                .setAppId(UUID.nameUUIDFromBytes(licenseKey.getBytes()).getMostSignificantBits())
                .setFilesDirPath(context.getFilesDir().getAbsolutePath()).setFeatureSets(
                        licenseValidator.getFeatures(), licenseValidator.getProducts(),
                        licenseValidator.getModules())
                .setGcmInstalled(ConnectMobileWatcher.isConnectMobileInstalled(context))
                .setFeatureSets(licenseValidator.getFeatures(), licenseValidator.getProducts(),
                        licenseValidator.getModules())
                .setCancelOnOutOfMemory(
                        getMetaBoolean(context, "cancel_sync_when_out_of_memory", false));

        // build runs once, after every setter above has been applied.
        return initArgsBuilder.build();
    }

    /**
     * Asks the package manager for services matching an explicit intent for the health service
     * class. The result is true when at least one is declared and false when the list is empty.
     */
    public static boolean isHealthServiceAvailable(Context context) {
        List<ResolveInfo> resolveInfo =
                context.getPackageManager().queryIntentServices(
                        new Intent(context, GarminHealthService.class), PackageManager.MATCH_DEFAULT_ONLY);
        return (resolveInfo.size() > 0);
    }

    /**
     * Prepends the fixed package prefix to key before the lookup. Any failure returns defValue,
     * including an app with no meta-data, where metaData is null and the lookup throws
     * NullPointerException.
     */
    private static boolean getMetaBoolean(Context context, String key, boolean defValue) {
        boolean value;
        try {
            Bundle metaData =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            value = metaData.getBoolean("com.garmin.health." + key, defValue);
        } catch (Exception e) {
            value = defValue;
        }

        return value;
    }

    /**
     * The same lookup as getMetaBoolean, for strings; a missing key also yields defValue through
     * the Bundle default argument.
     */
    private static String getMetaString(Context context, String key, String defValue) {
        String value;
        try {
            Bundle metaData =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            value = metaData.getString("com.garmin.health." + key, defValue);
        } catch (Exception e) {
            value = defValue;
        }

        return value;
    }

    /**
     * Integer variant; returns defValue, such as -1 for the notification icon, when the key is
     * absent or the lookup fails.
     */
    private static int getMetaInt(Context context, String key, int defValue) {
        int value;
        try {
            Bundle metaData =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            value = metaData.getInt("com.garmin.health." + key, defValue);
        } catch (Exception e) {
            value = defValue;
        }

        return value;
    }

    public InitArgsFactory() {}
}
