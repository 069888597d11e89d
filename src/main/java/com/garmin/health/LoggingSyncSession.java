/*
 * Tracks one device's logging sync and turns per-phase progress into a single overall percentage
 * for a SyncListener and a DeviceTransport. A Builder registers named phases in order, giving each
 * one an offset equal to the sum of the weights added before it, and build() hands every phase the
 * sum of all weights. During the sync, reportProgress looks up the phase by id, converts the raw
 * value, drops values outside 1..100 or values that go backwards, and forwards the rest. start,
 * complete and fail bracket the run. Listener calls happen only while the RegisteredDeviceLookup still returns
 * the device, but the transport is always told.
 */
package com.garmin.health;

import com.garmin.health.sync.SyncException;
import com.garmin.health.sync.SyncListener;
import com.garmin.health.usb.UsbError;

import java.util.HashMap;
import java.util.Map;

public class LoggingSyncSession {
    private static final ClassLogger LOG = ClassLogger.forClass(LoggingSyncSession.class);

    private final SyncListener listener;

    private final DeviceTransport controller;

    private final long deviceId;

    private final RegisteredDeviceLookup registry;

    private final Map<String, Phase> trackers;

    /**
     * Optional; when it is set, complete and fail also pass the listener a file callable created
     * from it, so it must be set before either of them runs.
     */
    private CacheableFileProvider audit = null;

    /**
     * Highest percentage accepted so far, used to reject progress that would move backwards; it
     * starts at 0 and is never reset within a session.
     */
    private int lastProgress = 0;

    public static Builder builder(SyncListener listener, DeviceTransport controller, long deviceId, RegisteredDeviceLookup registry) {
        return new Builder(listener, controller, deviceId, registry);
    }

    private LoggingSyncSession(SyncListener listener, DeviceTransport controller, long deviceId, RegisteredDeviceLookup registry, Map<String, Phase> trackers) {
        this.listener = listener;
        this.controller = controller;
        this.deviceId = deviceId;
        this.registry = registry;
        this.trackers = trackers;
    }

    public synchronized void setAudit(CacheableFileProvider audit) {
        this.audit = audit;
    }

    /**
     * The listener is skipped when the device lookup returns null, but cancelTransfer is called on
     * the controller either way.
     */
    public synchronized void start() {
        Device device = this.registry.getDeviceByUnitId(this.deviceId);
        if (device != null)
            this.listener.onSyncStarted(device);
        this.controller.cancelTransfer(this.deviceId);
    }

    /**
     * The controller receives the caller's success flag even when the device is unknown; the audit
     * callback is sent only when both a device and an audit exist, and here it always carries
     * true.
     */
    public synchronized void complete(boolean success) {
        Device device = this.registry.getDeviceByUnitId(this.deviceId);
        if (device != null) {
            this.listener.onSyncComplete(device);
            if (this.audit != null)
                this.listener.onSyncAuditComplete(device, true, this.audit.createFileCallable());
        }
        this.controller.onTransferResult(this.deviceId, success);
    }

    /**
     * A throwable that is not already a SyncException is wrapped with the message "Logging Sync
     * Failed" for the listener, while the controller receives the original throwable and the USB
     * error unchanged.
     */
    public synchronized void fail(Throwable t, UsbError usbError) {
        Device device = this.registry.getDeviceByUnitId(this.deviceId);
        if (device != null) {
            SyncException e = (t instanceof SyncException) ? (SyncException)t : new SyncException("Logging Sync Failed", t);
            this.listener.onSyncFailed(device, e);
            if (this.audit != null)
                this.listener.onSyncAuditComplete(device, false, this.audit.createFileCallable());
        }
        this.controller.reportError(this.deviceId, t, usbError);
    }

    /**
     * Unknown ids are ignored silently; for a known phase the converted value must pass
     * rejectInvalidProgress before either the listener or the controller sees it.
     */
    public synchronized void reportProgress(String id, int progress) {
        Phase tracker = this.trackers.get(id);
        if (tracker != null) {
            Integer p = tracker.progressFor(progress);
            if (rejectInvalidProgress(p))
                return;
            Device device = this.registry.getDeviceByUnitId(this.deviceId);
            if (device != null)
                this.listener.onSyncProgress(device, p);
            this.controller.reportProgress(this.deviceId, p);
        }
    }

    /**
     * Accepts only values from 1 to 100 that are not lower than the last accepted one, and records
     * them. For example, after 40, a 35 is rejected and logged, and the controller gets a null
     * progress. A null from progressFor, or a first value of 0, is rejected the same way.
     */
    private boolean rejectInvalidProgress(Integer p) {
        if (p != null && p.intValue() > 0 && p.intValue() <= 100 && p.intValue() >= this.lastProgress) {
            this.lastProgress = p.intValue();
            return false;
        }
        LOG.error("USB Sync Calculated Progress was invalid (%s), no valid progress report.", new Object[] { p });
        this.controller.reportProgress(this.deviceId, null);
        return true;
    }

    /**
     * Sets a total only when the phase has none, so it affects phases added with addPhase and only
     * the first call counts.
     */
    public synchronized void updatePhase(String id, int total) {
        Phase tracker = this.trackers.get(id);
        if (tracker != null)
            Phase.initPhase(tracker, total);
    }

    public static class Builder {
        private final SyncListener listener;

        private final DeviceTransport controller;

        private final long deviceId;

        private final RegisteredDeviceLookup registry;

        private int spare = 0;

        /**
         * Running sum of the weights added so far; it becomes the next phase's offset and, at
         * build time, every phase's weight total.
         */
        private int offset = 0;

        private final Map<String, LoggingSyncSession.Phase> phases = new HashMap<String, LoggingSyncSession.Phase>();

        public Builder(SyncListener listener, DeviceTransport controller, long deviceId, RegisteredDeviceLookup registry) {
            this.listener = listener;
            this.controller = controller;
            this.deviceId = deviceId;
            this.registry = registry;
        }

        /**
         * The phase's total is fixed here, so updatePhase will not change it later. Reusing an id
         * replaces the map entry, but the offset still grows by the new weight.
         */
        public Builder addWeightedPhase(String id, ProgressMode mode, int weight, int total) {
            this.phases.put(id, new LoggingSyncSession.Phase(this.offset, mode, weight, total));
            this.offset += weight;
            return this;
        }

        public Builder addPhase(String id, ProgressMode mode, int weight) {
            this.phases.put(id, new LoggingSyncSession.Phase(this.offset, mode, weight));
            this.offset += weight;
            return this;
        }

        /**
         * Must run after all phases are added, because each phase's weight total is the final
         * offset; with a weight sum of 0, progressFor returns null for every phase.
         */
        public LoggingSyncSession build() {
            for (LoggingSyncSession.Phase phase : this.phases.values())
                LoggingSyncSession.Phase.setPhaseWeight(phase, this.offset);
            return new LoggingSyncSession(this.listener, this.controller, this.deviceId, this.registry, this.phases);
        }
    }

    public enum ProgressMode {
        CUMULATIVE, UPDATED;

    }

    public static class Phase {
        private final int offset;

        private final int weight;

        private final LoggingSyncSession.ProgressMode mode;

        private Integer total;

        /**
         * Holds the running sum in CUMULATIVE mode and the latest value in UPDATED mode.
         */
        private int progress = 0;

        private int weightTotal;

        public static void initPhase(Phase p, int total) {
            p.initTotal(total);
        }

        public static void setPhaseWeight(Phase p, int total) {
            p.setWeightTotal(total);
        }

        private Phase(int offset, LoggingSyncSession.ProgressMode mode, int weight, int total) {
            this.offset = offset;
            this.weight = weight;
            this.total = Integer.valueOf(total);
            this.mode = mode;
        }

        private void initTotal(int t) {
            if (this.total == null)
                this.total = Integer.valueOf(t);
        }

        public Phase(int offset, LoggingSyncSession.ProgressMode mode, int weight) {
            this.offset = offset;
            this.weight = weight;
            this.mode = mode;
        }

        private void setWeightTotal(int total) {
            this.weightTotal = total;
        }

        // Maps this phase's progress onto an overall percentage, weighted by the phase's share of all phases.
        public Integer progressFor(int value) {
            if (this.weightTotal > 0 && this.total != null && this.total.intValue() != 0) {
                if (this.mode == LoggingSyncSession.ProgressMode.CUMULATIVE) {
                    this.progress += value;
                } else if (this.mode == LoggingSyncSession.ProgressMode.UPDATED) {
                    this.progress = value;
                } else {
                    return null;
                }
                // In CUMULATIVE mode an overshooting amount stays in progress, so every later call
                // also returns null.
                if (this.progress > this.total.intValue())
                    return null;
                // Example: phases A (weight 1) and B (weight 3) give B an offset of 1 and a weight
                // total of 4. With B's total at 200 and its progress at 100, this is 0.5, and the
                // next line yields round((0.75 × 0.5 + 0.25) × 100) = round(62.5) = 63.
                float progressPercent = (float) this.progress / this.total.intValue();
                return Integer.valueOf(Math.round(((float) this.weight / this.weightTotal * progressPercent + (float) this.offset / this.weightTotal) * 100.0F));
            }
            return null;
        }
    }
}
