/*
 * Manages apps on a device over a protobuf channel: it requests the installed-app list, updates or
 * deletes entries, and launches an app. Each operation builds a request, sends it through the
 * ProtobufManager with a fresh response future, and usually maps that future on the shared cached
 * executor. getItems hands the installed-app future and a separate item future to a background
 * runnable. fillConnectIqItems holds the filter that reduces an app list to watch apps that are
 * not enabled and sit in slot -1. removeDeleted blocks while it deletes unslotted apps one by one.
 */
package com.garmin.health;

import com.garmin.health.settings.ConnectIqItem;
import com.garmin.proto.generated.GDIConnectIQInstalledApps;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.google.protobuf.ByteString;

public class ConnectIqAppManager {
    private final ProtobufManager client;
    /**
     * Filled once in the static block with six widget UUIDs and two watch-app UUIDs; it is a
     * mutable static HashMap, so every instance shares the same sets.
     */
    private static Map<GDIConnectIQInstalledApps.AppType, Set<UUID>> appUuidsByType = new HashMap<>();

    static {
        Set<UUID> widget_uuids = new HashSet<>();
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-00000000000a"));
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000007"));
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000009"));
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-00000000003e"));
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000035"));
        widget_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000008"));
        appUuidsByType.put(GDIConnectIQInstalledApps.AppType.WIDGET, widget_uuids);

        Set<UUID> watch_app_uuids = new HashSet<>();
        watch_app_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000003"));
        watch_app_uuids.add(UUID.fromString("c0ffee15-600d-0000-0000-000000000002"));
        appUuidsByType.put(GDIConnectIQInstalledApps.AppType.WATCH_APP, watch_app_uuids);
    }

    private static Map<GDIConnectIQInstalledApps.AppType, Set<UUID>> getAppUuidsByType() {
        return appUuidsByType;
    }

    public ConnectIqAppManager(ProtobufManager client) {
        this.client = client;
    }

    private static ListenableFuture installedAppsFuture(GDIConnectIQInstalledApps.GetInstalledAppsResponse getInstalledAppsResponse) {
        // Mapping happens at once on the caller's thread, so the returned future is already
        // complete; if the mapper throws, the exception reaches the caller directly instead of
        // failing the future.
        return Futures.immediateFuture(ConnectIqAppMapper.fromInstalledAppsResponse(getInstalledAppsResponse));
    }

    public static ListenableFuture toInstalledAppsFuture(GDIConnectIQInstalledApps.GetInstalledAppsResponse getInstalledAppsResponse) {
        return installedAppsFuture(getInstalledAppsResponse);
    }

    public static void transferItems(ListenableFuture installedAppsFuture, com.google.common.util.concurrent.SettableFuture connectIqItemsFuture) {
        fillConnectIqItems(installedAppsFuture, connectIqItemsFuture);
    }

    public ListenableFuture<List<InstalledApp>> getInstalledApps(String devUnitId, long trackingId) {
        GDIConnectIQInstalledApps.GetInstalledAppsRequest.Builder GetInstalledAppsRequest_builder = GDIConnectIQInstalledApps.GetInstalledAppsRequest.newBuilder();
        GetInstalledAppsRequest_builder.setAppType(GDIConnectIQInstalledApps.AppType.ALL);
        com.google.common.util.concurrent.SettableFuture responseFuture = com.google.common.util.concurrent.SettableFuture.create();
        // The request asks for every app type and waits at most 15 seconds; the other requests
        // here use sendAsync, which takes no timeout argument.
        client.sendAsyncWithTimeout(devUnitId, Long.valueOf(trackingId), GetInstalledAppsRequest_builder, responseFuture, 15L, TimeUnit.SECONDS);
        // InstalledAppsMapper turns the raw response into the app list on the cached executor, so
        // this method returns without waiting for the device.
        return Futures.transformAsync(
                responseFuture, new InstalledAppsMapper(),
                ConcurrencyUtils.getCachedExecutor()
        );
    }

    public ListenableFuture<GDIConnectIQInstalledApps.UpdateInstalledAppsResponse> updateInstalledApps(String devUnitId, long trackingId, List<InstalledApp> installedAppList) {
        GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.Builder UpdateInstalledAppsRequest_builder = GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.newBuilder();
        Iterator<InstalledApp> it = installedAppList.iterator();
        while (it.hasNext()) {
            InstalledApp installedApp = it.next();
            GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.InstalledApp.Builder InstalledApp_builder = GDIConnectIQInstalledApps.UpdateInstalledAppsRequest.InstalledApp.newBuilder();
            InstalledApp_builder.setAppType(installedApp.getType());
            InstalledApp_builder.setAppId(ByteString.copyFrom(installedApp.getUuidBytes()));
            InstalledApp_builder.setDisabled(installedApp.isEnabled());
            UpdateInstalledAppsRequest_builder.addInstalledApp(InstalledApp_builder.build());
        }
        com.google.common.util.concurrent.SettableFuture responseFuture = com.google.common.util.concurrent.SettableFuture.create();
        // The raw response future is returned unmapped, so callers receive the protobuf response
        // itself.
        client.sendAsync(devUnitId, Long.valueOf(trackingId), UpdateInstalledAppsRequest_builder, responseFuture);
        return responseFuture;
    }

    private ListenableFuture<GDIConnectIQInstalledApps.DeleteAppResponse> deleteApp(String devUnitId, long trackingId, InstalledApp installedApp) {
        GDIConnectIQInstalledApps.DeleteAppRequest.Builder DeleteAppRequest_builder = GDIConnectIQInstalledApps.DeleteAppRequest.newBuilder();
        DeleteAppRequest_builder.setStoreAppId(ByteString.copyFrom(installedApp.getUuidBytes()));
        DeleteAppRequest_builder.setAppType(installedApp.getType());
        GDIConnectIQInstalledApps.ConnectIQInstalledAppsService.newBuilder().setDeleteAppRequest(DeleteAppRequest_builder);
        com.google.common.util.concurrent.SettableFuture responseFuture = com.google.common.util.concurrent.SettableFuture.create();
        // As in updateInstalledApps, the raw response future comes back unmapped; removeDeleted is
        // the only caller shown, and it blocks on this future.
        client.sendAsync(devUnitId, Long.valueOf(trackingId), DeleteAppRequest_builder, responseFuture);
        return responseFuture;
    }

    private static void fillConnectIqItems(ListenableFuture installedAppsFuture, com.google.common.util.concurrent.SettableFuture connectIqItemsFuture) {
        List<InstalledApp> assertLength;
        try {
            // getChecked blocks this thread until the future finishes; a failed or cancelled
            // lookup is thrown as an exception and ends in the catch below.
            assertLength = (List) Futures.getChecked(installedAppsFuture, Exception.class);
            ArrayList<ConnectIqItem> connectIqItems = new ArrayList<ConnectIqItem>();
            Iterator<InstalledApp> it = assertLength.iterator();
            while (it.hasNext()) {
                InstalledApp installedApp = it.next();
                // Only watch apps that are not enabled and sit in slot -1 are kept; widgets and
                // any app with a slot are dropped. An empty input list completes the target future
                // with an empty list.
                if (installedApp.getType() == GDIConnectIQInstalledApps.AppType.WATCH_APP && !installedApp.isEnabled() && installedApp.getSlot() == -1) {
                    connectIqItems.add(new ConnectIqItem(installedApp.getUuid(), installedApp.getName()));
                }
            }
            connectIqItemsFuture.set(connectIqItems);
        } catch (Exception e) {
            // Any exception, whether from the lookup or from the loop, completes the target future
            // exceptionally, with the original exception as the cause.
            connectIqItemsFuture.setException(new RuntimeException("Some error occured processing app list.", e));
        }
    }

    public ListenableFuture<List<ConnectIqItem>> getItems(String devUnitId, long trackingId) {
        ListenableFuture instAppsFut = getInstalledApps(devUnitId, trackingId);
        com.google.common.util.concurrent.SettableFuture connectIqItemFut = com.google.common.util.concurrent.SettableFuture.create();
        // The item future is handed to the runnable together with the app future and is returned
        // without waiting for the runnable.
        ConcurrencyUtils.getCachedExecutor().execute(new ScheduledActionRunnable(3, instAppsFut, connectIqItemFut));
        return connectIqItemFut;
    }

    private static ListenableFuture launchResultFuture(GDIConnectIQInstalledApps.LaunchAppResponse launchAppResponse) {
        // A null response, or any status other than LAUNCH_STATUS_SUCCESS, gives false, so a
        // failed launch shows up as a false result rather than as a failed future.
        return Futures.immediateFuture(launchAppResponse != null && launchAppResponse.getStatus() == GDIConnectIQInstalledApps.LaunchAppResponse.Status.LAUNCH_STATUS_SUCCESS);
    }

    public static ListenableFuture toLaunchFuture(GDIConnectIQInstalledApps.LaunchAppResponse launchAppResponse) {
        return launchResultFuture(launchAppResponse);
    }

    public ListenableFuture<Boolean> launchApp(String devUnitId, long trackingId, ConnectIqItem connectIqItem) {
        GDIConnectIQInstalledApps.LaunchAppRequest.Builder LaunchAppRequest_builder = GDIConnectIQInstalledApps.LaunchAppRequest.newBuilder();
        // Requests a normal launch identified by the item's UUID bytes; LaunchAppResponseMapper
        // later reduces the response to a Boolean.
        LaunchAppRequest_builder.setAppStartupMode(GDIConnectIQInstalledApps.LaunchAppRequest.StartUpMode.APP_STARTUP_MODE_NORMAL);
        LaunchAppRequest_builder.setAppUuid(connectIqItem.getUuidByteString());
        com.google.common.util.concurrent.SettableFuture responseFuture = com.google.common.util.concurrent.SettableFuture.create();
        client.sendAsync(devUnitId, Long.valueOf(trackingId), LaunchAppRequest_builder, responseFuture);
        return Futures.transformAsync(responseFuture, new LaunchAppResponseMapper(), ConcurrencyUtils.getCachedExecutor());
    }

    /**
     * Apps whose slot equals InstalledApp.UNASSIGNED are deleted from the device and left out; the
     * rest are returned in their original order. Each delete blocks the calling thread until its
     * future completes.
     */
    public List<InstalledApp> removeDeleted(String devUnitId, long trackingId, List<InstalledApp> returnAppList) {
        ArrayList<InstalledApp> instAppList = new ArrayList<>();
        Iterator<InstalledApp> it = returnAppList.iterator();
        while (it.hasNext()) {
            InstalledApp iApp = it.next();
            if (iApp.getSlot() == InstalledApp.UNASSIGNED) {
                try {
                    // Any delete failure is swallowed, so an app that could not be deleted is
                    // still dropped from the returned list.
                    Futures.getUnchecked(deleteApp(devUnitId, trackingId, iApp));
                } catch (Exception e) {
                }
            } else {
                instAppList.add(iApp);
            }
        }
        return instAppList;
    }
}
