/*
 * The analytics connector that crash reporting listens to: one listener per origin, registered
 * once; a second registration for an origin gives null.
 */
package connector;

import listener.OriginListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsBridge {
    /** The handle a registration gives; unregister removes the listener. */
    public final class Handle {
        private final String origin;

        Handle(String origin) {
            this.origin = origin;
        }

        public void unregister() {
            listeners.remove(origin);
        }
    }

    private final Map<String, OriginListener> listeners = new ConcurrentHashMap<>();

    public Handle registerListener(String origin, OriginListener listener) {
        return listeners.putIfAbsent(origin, listener) == null ? new Handle(origin) : null;
    }

    /** Hands an analytics event of the origin to its listener. */
    public void logEvent(String origin, String name, android.os.Bundle params) {
        OriginListener listener = listeners.get(origin);
        if (listener != null) listener.onEvent(name, params);
    }
}
