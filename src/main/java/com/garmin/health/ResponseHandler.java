/*
 * Receives status text, per-package results with a failure type, and coded messages tagged with a
 * session mode.
 */
package com.garmin.health;

public interface ResponseHandler {

    void notifyStatus(String dataString);

    void notifyResult(String packageId, FailureType failure, String dataString);

    void notifyMessage(String message, int code, SessionMode sessionMode);

}
