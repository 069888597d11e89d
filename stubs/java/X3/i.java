/*
 * Stand-in for the Spotify App Remote SDK: the client that calls the Spotify app. c(type, uri)
 * starts a call; it fails once the client is closed (b()) or disconnected (a()), and otherwise
 * completes with an empty result of the requested type.
 */
package X3;

import Z3.b_2;

public final class i {
    public final String clientId;
    private volatile boolean open = true;

    public i(String clientId) {
        this.clientId = clientId;
    }

    public <T> b_2<T> c(Class<T> type, String uri) {
        b_2<T> call = new b_2<>();
        if (!open) {
            call.fail(new IllegalStateException("Not connected to the Spotify app: " + uri));
            return call;
        }
        try {
            call.complete(type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            call.fail(e);
        }
        return call;
    }

    /** Disconnects from the Spotify app. */
    public void a() {
        open = false;
    }

    /** Closes the client; later calls fail. */
    public void b() {
        open = false;
    }
}
