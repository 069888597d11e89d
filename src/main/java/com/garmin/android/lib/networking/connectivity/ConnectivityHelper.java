/*
 * Works out whether the device is online and how metered its network is, as a ConnectivityState
 * plus a MeteredState. The public getters only forward to private resolvers. resolveConnectionType
 * first checks the active network's info, then reads capabilities for the given network or the
 * active one, and hands them to resolveMeteredness. A missing manager, info or network leads to a
 * disconnected state or to UNKNOWN meteredness, never to an exception.
 */
package com.garmin.android.lib.networking.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.garmin.health.MeteredState;

public final class ConnectivityHelper {
    public static final ConnectivityManager getConnectivityManager(Context context) {
        return ConnectivityHelper.resolveConnectivityManager(context);
    }

    public static final ConnectivityState getConnectionType(ConnectivityManager connectivityManager, Network network) {
        return ConnectivityHelper.resolveConnectionType(connectivityManager, network);
    }

    public static final MeteredState getMeteredness(NetworkCapabilities networkCapabilities) {
        return ConnectivityHelper.resolveMeteredness(networkCapabilities);
    }

    /**
     * Yields null when the "connectivity" service is absent or is not a ConnectivityManager, so
     * callers must handle null instead of a cast failure.
     */
    private static final ConnectivityManager resolveConnectivityManager(Context context) {
        Object systemService = context.getSystemService("connectivity");
        return systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
    }

    private static final ConnectivityState resolveConnectionType(ConnectivityManager connectivityManager, Network network) {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Missing network info and info that is neither connected nor connecting both end here as
        // the shared DisconnectedState, before any capabilities are read.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return ConnectivityState.DisconnectedState.INSTANCE;
        }
        // Falls back to the active network when none is given
        if (network == null) {
            network = connectivityManager.getActiveNetwork();
        }
        // If no network can be found, the capabilities stay null, so the result is still
        // ConnectedState but with UNKNOWN meteredness.
        NetworkCapabilities networkCapabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        return new ConnectivityState.ConnectedState(resolveMeteredness(networkCapabilities));
    }

    private static final ConnectivityState getConnectionTypeForContext(Context context, Network network) {
        ConnectivityState connectionType;
        ConnectivityManager resolveConnectivityManager = resolveConnectivityManager(context);
        // A null manager, or a null result from the resolver, falls back to the shared
        // DisconnectedState, so this never returns null.
        return (resolveConnectivityManager == null || (connectionType = resolveConnectionType(resolveConnectivityManager, network)) == null) ? ConnectivityState.DisconnectedState.INSTANCE : connectionType;
    }

    private static final MeteredState resolveMeteredness(NetworkCapabilities networkCapabilities) {
        // The checks run in order: null capabilities give UNKNOWN, capability 11 gives
        // NOT_METERED, otherwise 25 gives TEMPORARILY_NOT_METERED, and anything else is METERED.
        return networkCapabilities == null ? MeteredState.UNKNOWN : networkCapabilities.hasCapability(11) ? MeteredState.NOT_METERED : networkCapabilities.hasCapability(25) ? MeteredState.TEMPORARILY_NOT_METERED : MeteredState.METERED;
    }
}
