/*
 * Future that completes when a device sync finishes; it is typed Void, so it carries no result
 * value. Besides the future itself it exposes per-phase progress for the standard and logging
 * syncs. Each phase reports started and completed flags plus start and complete timestamps. Only
 * the standard sync also reports whether and when it was requested. Timestamps are boxed so a
 * phase that has not reached that point, or has no value, can return null.
 */
package com.garmin.health.sync;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * <p>Provides information about the status of the standard and logging syncs as well as
 * a callback for when they both complete.</p>
 */
public interface SyncCompletion extends ListenableFuture<Void> {
    /**
     * <p>Returns whether the standard sync process has started.</p>
     *
     * @return true if the standard sync has started, false otherwise
     */
    boolean hasStandardSyncStarted();

    /**
     * <p>Returns whether the standard sync protocol has completed.</p>
     *
     * @return true if the standard sync has completed, false otherwise
     */
    boolean hasStandardSyncCompleted();

    /**
     * <p>Returns whether the logging sync process has started.</p>
     *
     * @return true if the logging sync has started, false otherwise
     */
    boolean hasLoggingSyncStarted();

    /**
     * <p>Returns whether the logging sync protocol has completed.</p>
     *
     * @return true if the logging sync has completed, false otherwise
     */
    boolean hasLoggingSyncCompleted();

    /**
     * <p>Returns whether the standard sync was requested as part of the overall sync
     * completion operation.</p>
     *
     * @return true if the standard sync was requested, false otherwise
     */
    boolean wasStandardSyncRequested();

    /**
     * @return The timestamp when the standard sync was requested, or null if not available.
     */
    Long standardSyncRequestTimestamp();

    /**
     * <p>Returns the timestamp for when the standard sync protocol started.</p>
     *
     * @return The timestamp when the standard sync began, or null if not available.
     */
    Long standardSyncStartTimestamp();

    /**
     * <p>Returns the timestamp for when the standard sync protocol completed.</p>
     *
     * @return The timestamp when the standard sync completed, or null if not available.
     */
    Long standardSyncCompleteTimestamp();

    /**
     * <p>Returns the timestamp for when the logging sync protocol started.</p>
     *
     * @return The timestamp when the logging sync began, or null if not available.
     */
    Long loggingSyncStartTimestamp();

    /**
     * <p>Returns the timestamp for when the logging sync protocol completed.</p>
     *
     * @return The timestamp when the logging sync completed, or null if not available.
     */
    Long loggingSyncCompleteTimestamp();

    /**
     * Redeclared from ListenableFuture: the runnable runs on the given executor once the future
     * completes, or promptly if it already has; it receives no result, so listeners read the flags
     * and timestamps instead.
     */
    @Override
    void addListener(Runnable listener, Executor executor);
}
