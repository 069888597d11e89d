/*
 * Callable that returns whatever AbstractServiceDeviceManager.updateNotificationNow gives,
 * computed when call runs.
 */
package com.garmin.health.service;

import java.util.concurrent.Callable;

public final class ServiceResultCallable implements Callable {
    @Override public final Object call() { return AbstractServiceDeviceManager.updateNotificationNow(); }
}
