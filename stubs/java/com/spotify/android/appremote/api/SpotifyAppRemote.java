/*
 * Stand-in for the Spotify App Remote SDK: the remote connected to the Spotify app on this phone.
 * connect(...) connects when the Spotify app is installed and fails otherwise; g tells whether the
 * remote is still connected, e.j is the client that calls go through, and a.b() and f.a() close it.
 */
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;

import X3.i;

public final class SpotifyAppRemote {
    /** The Spotify app's package. */
    static final String SPOTIFY_PACKAGE = "com.spotify.music";

    public final Apis e;
    public final i a;
    public final i f;
    public volatile boolean g = true;

    private SpotifyAppRemote(i client) {
        e = new Apis(client);
        a = client;
        f = client;
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailure(new IllegalStateException("The Spotify app is not installed"));
            return;
        }
        listener.onConnected(new SpotifyAppRemote(new i(params.clientId)));
    }

    /** The remote's APIs; j is the client they call through. */
    public static final class Apis {
        public final Object j;

        Apis(i client) {
            j = client;
        }
    }
}
