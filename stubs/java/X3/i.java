/*
 * Stand-in for the Spotify App Remote SDK: the client that calls the Spotify app. c(type, uri)
 * starts a call; it fails once the client is closed (b()) or disconnected (a()), and otherwise
 * completes with an empty result of the requested type. It keeps the URI of each call asked.
 */
package X3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.spotify.protocol.client.CallResult;

public final class i {
    public final String clientId;
    private volatile boolean open = true;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    public i(String clientId) {
        this.clientId = clientId;
    }

    public <T> CallResult<T> c(Class<T> type, String uri) {
        asked.add(uri);
        CallResult<T> call = new CallResult<>();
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

    /** The URIs of the calls asked, in order. */
    public List<String> asked() {
        return asked;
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
