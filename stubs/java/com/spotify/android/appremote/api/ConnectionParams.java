/*
 * Stand-in for the Spotify App Remote SDK (not served by Maven Central): what a connection to the
 * Spotify app is made with, the app's client id and its redirect URI.
 */
package com.spotify.android.appremote.api;

public final class ConnectionParams {
    public final String clientId;
    public final String redirectUri;

    public ConnectionParams(String clientId, String redirectUri) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }
}
