/*
 * What a HealthSdkActivity tells the listeners it holds (HealthSdkFragment is one): the SDK became
 * ready, failed, or was released.
 */
package com.garmin.health.component;

public interface HealthSdkStateListener {
    void onHealthSdkError(Throwable error);

    void onHealthSdkReady();

    void onHealthSdkReleased();
}
