/*
 * Prepares the process for GDI when GdiClient is built, before its ConnectionManager starts:
 * registers with SubscriberRegistry the subscriber factories for the services the BLE link starts
 * subscribers on. GFDI goes on the alias service with the two characteristics MultiLinkSubscriber
 * also gives its legacy shim, and real-time data on the real-time service.
 */
package com.garmin.health;

import android.content.Context;

final class GdiEnvironment {

    private GdiEnvironment() {
    }

    static void setUp(ClientConfiguration config, Context context) {
        SubscriberRegistry.register(GattUuids.ALIAS_SERVICE, new GfdiServiceSubscriber.SubscriberFactory(
                GattUuids.ALIAS_SERVICE, GattUuids.CHARACTERISTIC_544F, GattUuids.CHARACTERISTIC_5000));
        SubscriberRegistry.register(GattUuids.REAL_TIME_SERVICE, new RealTimeSubscriber.RealTimeSubscriberFactory());
    }
}
