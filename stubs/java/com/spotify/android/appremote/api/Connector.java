/*
 * Stand-in for the Spotify App Remote SDK: the connector's listener, told the outcome of
 * SpotifyAppRemote.connect.
 */
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote remote);

        void onFailure(Throwable throwable);
    }
}
