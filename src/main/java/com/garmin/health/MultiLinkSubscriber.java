/*
 * Attaches to a BLE device through its Multi-Link channel and starts one handler for each service
 * that both the client configuration and the device support. matchesServices opens a
 * MultiLinkCommunicator and asks the device which links it offers. When that asynchronous query
 * succeeds, the callback records the links in the static SUBSCRIBERS map and builds handlers in
 * setupHandlers. GFDI and real-time handlers are each a MultiLinkLegacyShim wrapped around a
 * subscriber from SubscriberFactory, and they are skipped when the device already exposes those
 * services over GATT. disconnect undoes the setup: it drops the map entry, closes the channel,
 * visits each handler and shuts down the real-time SingleDeviceManager.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets up service handlers for a device over its Multi-Link channel.
 *
 */
public class MultiLinkSubscriber implements BleDeviceDelegate {
    /**
     * Read only in createServiceHandler and applied only to GFDI subscribers, so changing it
     * affects handlers created afterwards, not ones already built.
     */
    public GfdiStream.GuidMismatchPolicy notifyMode = GfdiStream.GuidMismatchPolicy.NOTIFY_MISMATCH;

    /**
     * Factory for MultiLinkSubscriber objects.
     */
    public static class MultiLinkSubscriberFactory implements BleDeviceDelegate.Factory {
        /**
         * Create MultiLinkSubscriber
         */
        @Override
        public BleDeviceDelegate create(final Context context,
                                  final ClientConfiguration config,
                                  final BleDevice gatt) {
            // Reorders the arguments for the constructor, which takes the connection before the
            // configuration.
            return new MultiLinkSubscriber(context, gatt, config);
        }
    }

    private final Context context;

    private final BleDevice gatt;

    private final ClientConfiguration config;

    /**
     * Added to from the query callback and iterated in disconnect; copy-on-write iteration works
     * on a snapshot, so an add during disconnect cannot throw ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MultiLinkServiceHandler> handlers = new CopyOnWriteArrayList<>();

    /**
     * Set in matchesServices and cleared by disconnect; the success callback reads this field, not
     * a local copy.
     */
    private MultiLinkCommunicator channel;

    private SingleDeviceManager realTimeChannel;

    private final Logging.Logger logger;

    /**
     * Supported links keyed by MAC address and shared by every instance; an entry exists from a
     * successful info query until disconnect for that address.
     */
    private static final ConcurrentHashMap<String, Collection<DeviceFeature>> SUBSCRIBERS =
            new ConcurrentHashMap<>();

    /**
     * Creates a new MultiLinkSubscriber.
     *
     * @param context Context to use for services
     * @param gatt A Gatt connection to explore for multi-link support
     * @param config Client configuration
     */
    private MultiLinkSubscriber(final Context context,
                                final BleDevice gatt,
                                final ClientConfiguration config) {
        // All three arguments are required; the checks run before the logger is built, which
        // already dereferences gatt.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        this.logger = Logging.LoggerFactory.create(ObjectDescriptions.describe("GDI#", "MultiLinkSubscriber", this, gatt.getMacAddress()));
        this.context = context.getApplicationContext();
        this.gatt = gatt;
        this.config = config;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAutoReconnect() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnect() {
        // The entry is removed before any step here that can throw.
        SUBSCRIBERS.remove(gatt.getMacAddress());
        // Copied to a local so the null check and close act on the same reference.
        final MultiLinkCommunicator channel = this.channel;
        if (channel != null) {
            channel.close();
            this.channel = null;
        }

        for (final MultiLinkServiceHandler handler : this.handlers) {
            // Each handler gets its own try, so one exception is logged and the remaining handlers
            // are still visited.
            try {
                handler.close();
            } catch (final Exception e) {
                logger.error("Failed to disconnect handler", e);
            }
        }

        // The field is cleared before shutdown, and the session is forgotten only when a manager
        // existed.
        final SingleDeviceManager deviceManager = this.realTimeChannel;
        this.realTimeChannel = null;
        if (deviceManager != null) {
            deviceManager.shutdown();
            final ConnectedDeviceRegistry sessionManager
                    = (ConnectedDeviceRegistry) GdiClient.getInstance(this.context).getSessionManager();
            sessionManager.unregister(gatt.getMacAddress());
        }
    }

    @Override
    public boolean matchesServices(final UUID serviceUUID, final UUID[] characteristicUUIDs) {
        // The real-time manager is looked up before the channel and its info query start, so the
        // query's callback finds it however soon it runs; the channel starts even when this method
        // later returns false.
        this.realTimeChannel =
                SingleDeviceManager.getInstance(context, gatt.getMacAddress(), 1);
        this.channel = new MultiLinkCommunicator(this.gatt, this.config.getClientId());
        final ListenableFuture<MultiLinkServiceInfo> initFuture
                = this.channel.queryServiceInfo(characteristicUUIDs);
        // With directExecutor the callback runs on the thread that completes the future, or
        // immediately inside addCallback if the future is already done.
        Futures.addCallback(initFuture, new FutureCallback<MultiLinkServiceInfo>() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void onSuccess(final MultiLinkServiceInfo info) {
                logger.debug("MLInfo:" + info);
                final DeviceEntry realTimeSubs = realTimeChannel;
                if (realTimeSubs != null) {
                    realTimeSubs.register(MultiLinkCommunicator.class, channel);
                }
                SUBSCRIBERS.put(gatt.getMacAddress(), info.getSupportedLinks());
                setupHandlers(channel, info);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onFailure(final Throwable t) {
                // A failed query builds no handlers and leaves channel set; the return value of
                // matchesServices does not reflect it.
                logger.error("Failed to start Multi-Link channel", t);
            }
        },
        MoreExecutors.directExecutor());

        // A null manager makes matchesServices report no match; otherwise the manager is left
        // paused.
        if (this.realTimeChannel == null) {
            return false;
        }
        this.realTimeChannel.setPaused(true);
        return true;
    }

    private void startHandler(final MultiLinkServiceHandler handler, final int serviceId) {
        // Handlers reporting shouldWaitForHandshake wait for the device handshake, so their setLevel call
        // moves into a pairing listener; all others get it at once.
        if (handler.shouldWaitForHandshake()) {
            final String macAddress = this.gatt.getMacAddress();
            final DevicePairing pairing = GdiClient.requireInstance().getServices();
            logger.info("Delaying start of handler for service " + serviceId + " until handshake completes");
            // Wait for the handshake of this device, stop waiting if it disconnects or fails to connect
            pairing.setPairingListener(new ConnectionEventCallback() {
                @Override
                public void handleFailure(final DisconnectionEvent event) {
                    // The listener sees events for every device, so each callback first compares
                    // MAC addresses.
                    if (macAddress.equals(event.getDeviceProfile().getMacAddress())) {
                        pairing.removePairingListener(this);
                    }
                }

                @Override
                public void handleEvent(final ConnectionEvent event) {
                    if (macAddress.equals(event.getDeviceProfile().getMacAddress())) {
                        logger.info("Initializing delayed handler for service " + serviceId);
                        // Receives the same service id the else branch would pass directly.
                        handler.setLevel(serviceId);
                    }
                }

                @Override
                public void handleDetails(final ConnectionFailureEvent event) {
                    if (macAddress.equals(event.getMacAddress())) {
                        pairing.removePairingListener(this);
                    }
                }
            });
        } else {
            handler.setLevel(serviceId);
        }
    }

    private void setupHandlers(final MultiLinkCommunicator forwarder, final MultiLinkServiceInfo info) {
        // Example: if the configuration yields ids 1, 5 and 9, and the device lists 1 and 9 with 9
        // mapped to a real-time type, then 1 gets the GFDI handler, 5 is logged as unsupported,
        // and 9 is added to realTimeTypes.
        final List<Integer> supportedLinks = info.getServiceIds();
        final List<RealTimeDataType> realTimeTypes = new ArrayList<>();
        for (final Integer serviceId : RealTimeServiceHelper.getSupportedMultiLinkIds(config)) {
            if (serviceId == null) {
                continue;
            }
            // A null list from the device marks every configured id as unsupported.
            if (supportedLinks != null && supportedLinks.contains(serviceId)) {
                final RealTimeDataType realTimeType =
                        RealTimeUuidDefinition.REAL_TIME_MULTI_LINK_ID_TO_DATA_TYPE.get(serviceId);
                // Ids with a real-time data type get no handler of their own; they are collected
                // for one shared handler after the loop.
                if (realTimeType != null) {
                    realTimeTypes.add(realTimeType);
                } else {
                    final MultiLinkServiceHandler handler;

                    // service id 1 is GFDI
                    if (1 == serviceId.intValue()) {
                        handler = createGfdiHandler(forwarder, info);
                    } else {
                        handler = createHandler(forwarder, serviceId);
                    }

                    // A null handler is only logged; it is neither stored nor started.
                    if (handler != null) {
                        this.handlers.add(handler);
                        startHandler(handler, serviceId);
                    } else {
                        logger.debug("No Multi-Link handler for " + serviceId);
                    }
                }
            } else {
                logger.info("Device does not support " + serviceId);
            }
        }
        // All collected types share one handler, started with the Multi-Link id of the first type
        // in the configuration's order.
        if (realTimeTypes.size() > 0) {
            final MultiLinkServiceHandler handler = createRealTimeHandler(forwarder, realTimeTypes);
            if (handler != null) {
                this.handlers.add(handler);
                handler.setLevel(realTimeTypes.iterator().next().multiLinkId);
            }
        }
    }

    private MultiLinkServiceHandler createHandler(final MultiLinkCommunicator forwarder, final int serviceId) {
        return ServiceFactoryRegistry.createDevice(this.context, serviceId, forwarder);
    }

    private MultiLinkServiceHandler createRealTimeHandler(final MultiLinkCommunicator forwarder,
                                            final Collection<RealTimeDataType> dataTypes) {
        // Returning null here makes setupHandlers add no real-time handler at all.
        if (this.gatt.getServiceUuids().contains(GattUuids.REAL_TIME_SERVICE)) {
            logger.warn("Device has dedicated Real-Time service. Disabling Real-Time over Multi-Link");
            return null;
        } else {
            return createServiceHandler(forwarder,
                    GattUuids.REAL_TIME_SERVICE,
                    RealTimeServiceHelper.toUuids(dataTypes).toArray(new UUID[] {}));
        }
    }

    private MultiLinkServiceHandler createGfdiHandler(final MultiLinkCommunicator forwarder,
                                      final MultiLinkServiceInfo info) {
        // Copies the device's service set first, so retainAll narrows the copy and not the set
        // returned by the connection.
        final Set<UUID> gfdiServices = new HashSet<>(this.gatt.getServiceUuids());
        gfdiServices.retainAll(this.config.getGfdiServiceUuids());
        if (!gfdiServices.isEmpty()) {
            // Any overlap disables GFDI over Multi-Link; the first matching service is used only
            // in the log message.
            final UUID service = gfdiServices.iterator().next();
            logger.debug("Device has dedicated GFDI service for " + service
                    + ". Disabling GFDI over Multi-Link");
            return null;
        } else {
            final UUID[] gfdiUuids =
                    new UUID[] { GattUuids.CHARACTERISTIC_544F, GattUuids.CHARACTERISTIC_5000 };
            return createServiceHandler(forwarder, GattUuids.ALIAS_SERVICE, gfdiUuids);
        }
    }

    private MultiLinkServiceHandler createServiceHandler(final MultiLinkCommunicator forwarder,
                                         final UUID service,
                                         final UUID[] characteristics) {
        // The shim, not the subscriber, is what gets returned, stored and started; the subscriber
        // is attached to it as its delegate.
        final MultiLinkLegacyShim shim =
                new MultiLinkLegacyShim(forwarder, service, characteristics);
        final BleDeviceDelegate device =
                SubscriberRegistry.createSubscriber(this.context, service, this.config, shim);

        // If no subscriber exists for the service, the whole handler is null.
        if (device != null) {
            if (device instanceof GfdiServiceSubscriber) {
                ((GfdiServiceSubscriber)device).setNotifyMode(notifyMode);
            }
            shim.setDelegate(device);
            return shim;
        } else {
            return null;
        }
    }
}
