/*
 * Declares the session lifecycle contract: callers register listener pairs for start/stop,
 * pause/resume, success/failure and complete/cancel, then drive the session through start, stop,
 * enablement and session-data updates.
 */
package com.garmin.health;

/**
 * Controls an active or a pending session.
 */
public interface SessionControl {
    /**
     * Each listener interface pairs two opposite callbacks, so an implementer must provide both
     * methods even when only one event matters.
     */
    interface StartListener {
        public void onStart();

        public void onStop();
    }

    interface PauseListener {
        public void onPause();

        public void onResume();
    }

    interface ResultListener {
        public void onSuccess();

        public void onFailure();
    }

    interface CompletionListener {
        public void onComplete();

        public void onCancel();
    }

    /**
     * Add an on-complete callback listener
     */
    void addCompletionListener(CompletionListener listener);

    /**
     * Add an on-start callback listener
     */
    void addStartListener(StartListener listener);

    /**
     * Add an on-result callback listener
     */
    void addResultListener(ResultListener listener);

    /**
     * Registers a PauseListener that receives onPause and onResume for the session.
     */
    void addPauseListener(PauseListener listener);

    /**
     * Start the session.
     */
    void start();

    /**
     * Stop the session.
     */
    void stop();

    /**
     * Set the enabled state of the module
     */
    void setEnabled(boolean isEnabled);

    /**
     * Updates the settings for the next session
     */
    void setSessionData(DeviceOperationMilestone data);

    /**
     * Update the settings of the next or current session
     */
    void updateSessionData(DeviceOperationMilestone data);

    /**
     * Check if the module is in "active" state
     */
    boolean isActive();
}
