/*
 * Mutable record of one sync session's progress and status text; the kind and start time are fixed
 * by the constructor, and everything else is filled in later through setProgress and update.
 * setProgress overwrites the session id, device key and counters on every call. update takes its
 * texts only on the first call and afterwards only appends to the log.
 */
package com.garmin.android.lib.connectdevicesync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SyncStatus {
    private String deviceKey;
    private String log;
    private String message;
    private int percent;
    private long sessionId;
    private String step;
    private String summary;
    private int total;
    private final long startedAt;
    private final int kind;

    public long getSessionId(){ return sessionId; }
    public void setProgress(long sessionId, String deviceKey, int progress, int total){
        this.sessionId = sessionId;
        this.deviceKey = deviceKey;
        this.percent = progress;
        this.total = total;
    }

    /**
     * The first call with a non-null step stores all four texts; a null step leaves the next call
     * on this same branch. Later calls keep step, message and summary and only extend log with " |
     * step-message", skipping any message equal to "NOT_STARTED". For example,
     * update("A","ok","start","x") followed by update("B","done",...) leaves log as "start |
     * B-done".
     */
    public void update(String step, String message, String log, String summary) {
        if (this.step == null) {
            this.step = step;
            this.message = message;
            this.log = log;
            this.summary = summary;
        } else {
            if (!"NOT_STARTED".equals(message)) {
                StringBuilder s = new StringBuilder();
                s.append(this.log);
                s.append(" | ");
                s.append(step);
                s.append("-");
                s.append(message);
                this.log = s.toString();
            }
        }
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getStep() {
        return step;
    }

    public String getLog() {
        return log;
    }

    public String getSummary() {
        return summary;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public int getPercent() {
        return percent;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public int getKind() {
        return kind;
    }

    public SyncStatus(int kind, long startedAt) {
        this.kind = kind;
        this.startedAt = startedAt;
    }

    /**
     * Source-retention annotations: their constants are compiled into callers, but the annotations
     * are not kept in class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncFlag {
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncKind {
        String SYNC_UPLOAD = "SYNC UPLOAD";
        String SYNC_DOWNLOAD = "SYNC DOWNLOAD";
        String SYNC_TIME = "SYNC TIME";
    }
}
