/*
 * Keeps a process-wide map from GATT service UUIDs to the BleDeviceDelegate.Factory that builds a
 * subscriber for that service. The BLE manager filters a device's services by the registered UUIDs
 * and asks createSubscriber for each; the multi-link subscriber asks it for the services it carries.
 * The map is a ConcurrentHashMap, so registration and lookup may run on different threads.
 */
package com.garmin.health;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberRegistry {
    private static final ConcurrentHashMap<UUID, BleDeviceDelegate.Factory> FACTORIES = new ConcurrentHashMap<>();

    private SubscriberRegistry() {
    }

    /**
     * Maps the factory to the service; an existing factory for the same service is replaced.
     */
    public static void register(UUID service, BleDeviceDelegate.Factory factory) {
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }
        if (factory == null) {
            throw new IllegalArgumentException("factory is null");
        }
        FACTORIES.put(service, factory);
    }

    public static Set<UUID> getRegisteredUuids() {
        return Collections.unmodifiableSet(new HashSet<>(FACTORIES.keySet()));
    }

    public static boolean isSupportedService(UUID service) {
        return service != null && FACTORIES.containsKey(service);
    }

    /**
     * A new subscriber for the service on the given device, or null when no factory is registered.
     */
    public static BleDeviceDelegate createSubscriber(Context context, UUID service, ClientConfiguration config, BleDevice gatt) {
        BleDeviceDelegate.Factory factory = service == null ? null : FACTORIES.get(service);
        return factory == null ? null : factory.create(context, config, gatt);
    }
}
