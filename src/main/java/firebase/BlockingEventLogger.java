/*
 * Logs events through the origin logger, and holds the events received while it is asked to.
 */
package firebase;

import android.os.Bundle;

import eventlog.OriginEventLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BlockingEventLogger {
    private final OriginEventLogger logger;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public BlockingEventLogger(OriginEventLogger logger) {
        this.logger = logger;
    }

    public void logEvent(String name, Bundle params) {
        logger.logEvent(name, params);
    }

    public void onEvent(String name, Bundle params) {
        received.add(name);
    }
}
