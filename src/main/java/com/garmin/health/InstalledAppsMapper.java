/*
 * Adapts ConnectIqAppManager.toInstalledAppsFuture to Guava's AsyncFunction so it can be chained
 * onto a future of an installed-apps response.
 */
package com.garmin.health;

import com.garmin.proto.generated.GDIConnectIQInstalledApps;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class InstalledAppsMapper implements AsyncFunction
{
    @Override
    public final ListenableFuture apply(Object getInstalledAppsResponse)
    {
        // Any input that is not a GetInstalledAppsResponse throws ClassCastException.
        return ConnectIqAppManager.toInstalledAppsFuture((GDIConnectIQInstalledApps.GetInstalledAppsResponse) getInstalledAppsResponse);
    }
}
