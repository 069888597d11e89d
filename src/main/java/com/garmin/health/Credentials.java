/*
 * The four client identification values that RemoteConfig.ConfigBuilder.withCredentials collects and
 * RemoteConfigFetcher reads, kept in the order they are given.
 */
package com.garmin.health;

class Credentials {
    private final String userAgent;
    private final String appVersion;
    private final String clientId;
    private final String platform;

    Credentials(String userAgent, String appVersion, String clientId, String platform) {
        this.userAgent = userAgent;
        this.appVersion = appVersion;
        this.clientId = clientId;
        this.platform = platform;
    }

    String getUserAgent() {
        return userAgent;
    }

    String getAppVersion() {
        return appVersion;
    }

    String getClientId() {
        return clientId;
    }

    String getPlatform() {
        return platform;
    }
}
