/*
 * Converts installed-app data between the device's installed-apps response, the internal
 * InstalledApp model and the ConnectIqItem settings model. fromInstalledAppsResponse turns a
 * device response into InstalledApp objects, which the filter and toItems methods narrow by type,
 * slot or enabled flag into ConnectIqItem lists. Going the other way, validateSettings checks that
 * requested settings name only items the device has, and toAppInfos builds the InstalledApp list
 * with settings items marked enabled and the device's remaining items marked disabled. uuidToBytes
 * and bytesToUuid convert ids to and from 16-byte big-endian arrays.
 */
package com.garmin.health;

import com.garmin.health.settings.ConnectIqItem;
import com.garmin.proto.generated.GDIConnectIQInstalledApps;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ConnectIqAppMapper {

    public static ConnectIqItem toConnectIqItem(InstalledApp appInfo) {
        return new ConnectIqItem(appInfo.getUuid(), appInfo.getName());
    }

    /**
     * Throws IllegalStateException on the first settings item, screens checked before apps, that
     * the matching device list does not contain under ConnectIqItem equality; a null list on
     * either side skips that pair of checks, and empty settings always pass.
     */
    public static void validateSettings(List<ConnectIqItem> settingsApps, List<ConnectIqItem> settingsScreens, List<ConnectIqItem> deviceApps, List<ConnectIqItem> deviceScreens) {
        if (settingsScreens != null && deviceScreens != null) {
            for (ConnectIqItem screen : settingsScreens) {
                if (!deviceScreens.contains(screen)) {
                    throw new IllegalStateException("settings cannot contain screen (" + screen.getName() + ") that device does not support");
                }
            }
        }
        if (settingsApps != null && deviceApps != null) {
            for (ConnectIqItem app : settingsApps) {
                if (!deviceApps.contains(app)) {
                    throw new IllegalStateException("settings cannot contain app (" + app.getName() + ") that device does not support");
                }
            }
        }
    }

    public static InstalledApp toAppInfo(ConnectIqItem connectIqItem, GDIConnectIQInstalledApps.AppType appType, boolean disabled) {
        return new InstalledApp(connectIqItem.getId(), appType, disabled);
    }

    public static InstalledApp toAppInfoFromId(UUID id, GDIConnectIQInstalledApps.AppType appType, boolean disabled) {
        return new InstalledApp(id, appType, disabled);
    }

    /**
     * Keeps apps whose slot is not UNASSIGNED, which fromInstalledAppsResponse assigns only when
     * the device sent no native app id; the input list must not be null.
     */
    public static List<InstalledApp> filterNativeApps(List<InstalledApp> apps) {
        List<InstalledApp> nativeApps = new ArrayList<>();
        for (InstalledApp app : apps) {
            if (app.getSlot() != InstalledApp.UNASSIGNED) {
                nativeApps.add(app);
            }
        }
        return nativeApps;
    }

    /**
     * Keeps, in input order, the items of the given type whose isEnabled() returns false; a null
     * apps list yields an empty result through filterByType.
     */
    public static List<ConnectIqItem> toVisibleItemsByType(GDIConnectIQInstalledApps.AppType appType, List<InstalledApp> apps) {
        List<InstalledApp> filteredApps = filterByType(appType, apps);
        List<ConnectIqItem> list = new ArrayList<>();
        for (InstalledApp app : filteredApps) {
            if (!app.isEnabled()) {
                list.add(toConnectIqItem(app));
            }
        }
        return list;
    }

    /**
     * A null apps list gives an empty list; the type is compared by enum identity.
     */
    public static List<InstalledApp> filterByType(GDIConnectIQInstalledApps.AppType appType, List<InstalledApp> apps) {
        List<InstalledApp> list = new ArrayList<>();
        if (apps != null) {
            for (InstalledApp app : apps) {
                if (app.getType() == appType) {
                    list.add(app);
                }
            }
        }
        return list;
    }

    public static List<InstalledApp> fromInstalledAppsResponse(GDIConnectIQInstalledApps.GetInstalledAppsResponse response) {
        List<InstalledApp> installedApps = new ArrayList<>();
        // A null response yields an empty list rather than an exception.
        if (response != null) {
            for (GDIConnectIQInstalledApps.GetInstalledAppsResponse.InstalledApp installedApp : response.getInstalledAppList()) {
                // Apps without a native app id get the UNASSIGNED slot, which filterNativeApps
                // later drops.
                int slotId = installedApp.hasNativeAppId() ? installedApp.getNativeAppId() : InstalledApp.UNASSIGNED;
                installedApps.add(new InstalledApp(
                        installedApp.getStoreAppId().toByteArray(),
                        installedApp.getName(),
                        installedApp.getVersion(),
                        installedApp.getFilesize(),
                        installedApp.getDisabled(),
                        slotId,
                        installedApp.getAppType()
                ));
            }
        }
        return installedApps;
    }

    /**
     * Watch apps come first, then widgets; each type is built on its own, so the same id may
     * appear under both types.
     */
    public static List<InstalledApp> toAppInfos(List<ConnectIqItem> settingsWatchApps, List<ConnectIqItem> settingsWidgets, List<ConnectIqItem> deviceWatchApps, List<ConnectIqItem> deviceWidgets) {
        List<InstalledApp> appInfos = new ArrayList<>();
        appInfos.addAll(buildAppInfos(GDIConnectIQInstalledApps.AppType.WATCH_APP, settingsWatchApps, deviceWatchApps));
        appInfos.addAll(buildAppInfos(GDIConnectIQInstalledApps.AppType.WIDGET, settingsWidgets, deviceWidgets));
        return appInfos;
    }

    /**
     * Same as toAppInfos, with activities appended last.
     */
    public static List<InstalledApp> toAppInfosAllTypes(List<ConnectIqItem> settingsWatchApps, List<ConnectIqItem> settingsWidgets, List<ConnectIqItem> settingsActivities, List<ConnectIqItem> deviceWatchApps, List<ConnectIqItem> deviceWidgets, List<ConnectIqItem> deviceActivities) {
        List<InstalledApp> appInfos = new ArrayList<>();
        appInfos.addAll(buildAppInfos(GDIConnectIQInstalledApps.AppType.WATCH_APP, settingsWatchApps, deviceWatchApps));
        appInfos.addAll(buildAppInfos(GDIConnectIQInstalledApps.AppType.WIDGET, settingsWidgets, deviceWidgets));
        appInfos.addAll(buildAppInfos(GDIConnectIQInstalledApps.AppType.ACTIVITY, settingsActivities, deviceActivities));
        return appInfos;
    }

    /**
     * Settings items come first, in their given order, with disabled false; device items whose id
     * is not among them follow with disabled true. For settings [A, B] and device [B, C] the
     * result is A and B enabled, then C disabled. Duplicates within settings are kept as given,
     * and deviceApps must not be null because it is iterated without a check.
     */
    private static List<InstalledApp> buildAppInfos(GDIConnectIQInstalledApps.AppType appType, List<ConnectIqItem> settingsApps, List<ConnectIqItem> deviceApps) {
        List<InstalledApp> appInfos = new ArrayList<>();
        // Ids taken from settings, used only to skip device items that are already in the result.
        Set<UUID> addedAppIds = new HashSet<>();

        // add settings items
        if (settingsApps != null) {
            for (ConnectIqItem app : settingsApps) {
                appInfos.add(toAppInfo(app, appType, false));
                addedAppIds.add(app.getId());
            }
        }

        // add device items that are missing from the settings
        for (ConnectIqItem app : deviceApps) {
            if (!addedAppIds.contains(app.getId())) {
                appInfos.add(toAppInfo(app, appType, true));
            }
        }

        return appInfos;
    }

    public static byte[] uuidToBytes(UUID id) {
        // The most significant 64 bits go first in big-endian order, so the bytes follow the same
        // order as the UUID's standard text form.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putLong(id.getMostSignificantBits());
        bb.putLong(id.getLeastSignificantBits());
        return bb.array();
    }

    public static UUID bytesToUuid(byte[] bytes) {
        // Reads the first 16 bytes in the order uuidToBytes writes them, so the two round-trip; an
        // array shorter than 16 bytes throws BufferUnderflowException and any extra bytes are
        // ignored.
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        bb.order(ByteOrder.BIG_ENDIAN);
        long high = bb.getLong();
        long low = bb.getLong();
        return new UUID(high, low);
    }

    /**
     * Unlike toVisibleItemsByType, keeps every item of the type whatever its enabled flag.
     */
    public static List<ConnectIqItem> toItemsByType(GDIConnectIQInstalledApps.AppType appType, List<InstalledApp> apps) {
        List<ConnectIqItem> list = new ArrayList<>();
        if (apps != null) {
            for (InstalledApp app : apps) {
                if (app.getType() == appType) {
                    list.add(toConnectIqItem(app));
                }
            }
        }
        return list;
    }
}
