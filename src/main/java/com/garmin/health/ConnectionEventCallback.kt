package com.garmin.health

/**
 * Collection of callbacks to push changes/updates to an app
 *
 */
interface ConnectionEventCallback {
    /**
     * Requests handling of a connection event.
     *
     * @param event A connection event
     */
    fun handleEvent(event: ConnectionEvent)

    /**
     * Provides details about a connection failure. Does nothing by default.
     */
    fun handleDetails(details: ConnectionFailureEvent) {}

    /**
     * Informs the app about a failure.
     *
     * @param failure Details relating to the failure
     */
    fun handleFailure(failure: DisconnectionEvent)
}
