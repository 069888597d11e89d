/*
 * Sets up background transfers for scanned devices when it is constructed, then answers per-device
 * queries for data sources and handlers. The constructor makes sure WorkManager is
 * initialized, hands only devices with supported message types to the shared CoreTransferHelper,
 * and registers itself with the connection proxy.
 */
package com.garmin.health;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class LoggingSubscriber extends TransferCoordinator implements DeviceHandlerFactory {
    private static final ClassLogger LOGGER = ClassLogger.forClass(LoggingSubscriber.class);

    /**
     * A device qualifies only if it reports at least one supported message type; isEligible and
     * the constructor's filter both use this test.
     */
    private static boolean hasItems(DeviceInfo deviceInfo) {
        return !deviceInfo.getSupportedMessageTypes().isEmpty();
    }

    public static boolean isEligible(DeviceInfo deviceInfo) {
        return hasItems(deviceInfo);
    }

    public LoggingSubscriber(Context context, Collection<? extends DeviceInfo> scanned, ConnectionProxy connectionProxy, List<ItemTransfer> listeners) {
        super(listeners, Collections.emptyList(), context);

        try {
            androidx.work.WorkManager.getInstance(context);
        } catch (IllegalStateException e) {
            LOGGER.warn("WorkManager Was Not Initialized... Do that Here...");
            androidx.work.Configuration.Builder config = new androidx.work.Configuration.Builder();
            androidx.work.WorkManager.initialize(context, config.build());
        }

        CoreTransferHelper transferHelper = CoreTransferHelper.getInstance();
        // Devices with no supported message types are left out before the helper is initialized.
        List<DeviceInfo> eligible = scanned.stream().filter(LoggingSubscriber::hasItems).collect(Collectors.toList());
        transferHelper.initialize(this, eligible);
        connectionProxy.addDataSource(this);
    }

    @Override
    public List<ProtobufServiceHandler> createProtobufHandlers(DeviceInfo deviceInfo) {
        // A null from syncDevice becomes an empty list; otherwise the one service is returned as a
        // singleton list.
        DeviceFileService deviceService = CoreTransferHelper.getInstance().syncDevice(deviceInfo, null);
        return deviceService == null ? Collections.emptyList() : Collections.singletonList(deviceService);
    }

    @Override
    public List<GfdiConnectionHandler> createDataHandlers(DeviceInfo device) {
        SyncInitializerShim initializerShim = SyncInitializerShim.Companion.getOrCreateInstance();
        // Copies the handlers into a new ArrayList, so the caller gets a list it can change.
        return new ArrayList<>(initializerShim.getDeviceHandlers(device));
    }

    public WellnessSyncCallbackHandler createStore() {
        return new WellnessSyncCallbackHandler();
    }
}
