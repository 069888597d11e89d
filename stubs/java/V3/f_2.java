/*
 * Stand-in for the Spotify App Remote SDK: the remote connected to the Spotify app on this phone.
 * a(...) connects when the Spotify app is installed and fails otherwise; g tells whether the remote
 * is still connected, e.j is the client that calls go through, and a.b() and f.a() close it.
 */
package V3;

import android.content.Context;
import android.content.pm.PackageManager;

import com.spotify.android.appremote.api.ConnectionParams;

import X3.i;

public final class f_2 {
    /** The Spotify app's package. */
    static final String SPOTIFY_PACKAGE = "com.spotify.music";

    public final Apis e;
    public final i a;
    public final i f;
    public volatile boolean g = true;

    private f_2(i client) {
        e = new Apis(client);
        a = client;
        f = client;
    }

    public static void a(Context context, ConnectionParams params, a_2 listener) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailure(new IllegalStateException("The Spotify app is not installed"));
            return;
        }
        listener.a(new f_2(new i(params.clientId)));
    }

    /** The remote's APIs; j is the client they call through. */
    public static final class Apis {
        public final Object j;

        Apis(i client) {
            j = client;
        }
    }
}
