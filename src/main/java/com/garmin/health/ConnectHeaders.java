/*
 * Builds HTTP request headers from the header configuration and app info exposed by
 * SyncInitializer.dataCallback(). applyHeaders writes the sync-type header straight onto a
 * connection. getHeaders instead returns the list built from the configuration, with a User-Agent
 * pair appended at the end.
 */
package com.garmin.health;

import java.net.HttpURLConnection;
import java.util.List;

import kotlin.Pair;

public class ConnectHeaders {
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String USER_AGENT_FORMAT = "Connect Mobile %s %d %s";

    public static void applyHeaders(HttpURLConnection connection) {
        GcResponseUtil.addSyncTypeHeader(connection, SyncInitializer.dataCallback().isActive());
    }

    public static List<Pair<String, String>> getHeaders() {
        List<Pair<String, String>> headers = GcResponseUtil.buildHeaders(SyncInitializer.dataCallback().isActive(), false);
        // Calling add here requires the list returned by buildHeaders to be modifiable, and it
        // puts User-Agent after every configuration-derived header.
        headers.add(new Pair<>("User-Agent", getUserAgent()));
        return headers;
    }

    public static String getUserAgent() {
        return UserAgents.getAppIdentifier(SyncInitializer.dataCallback().getContext());
    }
}
