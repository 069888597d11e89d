/*
 * The measurement service's trigger registration state: whether a registration is pending, the
 * triggers waiting for one, the backoff before the next try and its retry task, the store of
 * registered triggers, and the log.
 */
package app.handler;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementService {
    public final Object config;
    public boolean triggerPending;
    public int backoffSeconds = 1;
    public RetryRunnable retryTask;
    private final TriggerStore store;
    private final MeasurementLogger logger = new MeasurementLogger();
    private final List<TriggerRecord> pendingTriggers = new ArrayList<>();
    private boolean initialized;
    private boolean registering;

    public MeasurementService(AppConfig config, TriggerStore store) {
        this.config = config;
        this.store = store;
    }

    public void initialize() {
        initialized = true;
    }

    public void assertInitialized() {
        if (!initialized) throw new IllegalStateException("Measurement service not initialized");
    }

    /** Starts registering the next pending trigger; false when one is under way or none waits. */
    public boolean startRegistration() {
        if (registering || pendingTriggers.isEmpty()) return false;
        registering = true;
        triggerPending = true;
        return true;
    }

    public void finishRegistration() {
        registering = false;
    }

    public List<TriggerRecord> pendingTriggers() {
        return pendingTriggers;
    }

    public TriggerStore store() {
        return store;
    }

    public MeasurementLogger logger() {
        return logger;
    }
}
