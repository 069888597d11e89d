/*
 * The device manager's bridge to real-time data. Listeners are added to and removed from the
 * RealTimeDataManager for each type the licence grants. Enable and disable requests for an address
 * run one at a time, in the order they came, on one queue thread: the enabled types are kept per
 * address, enabled on the device at once when it is connected (a type already enabled is not enabled
 * again: each enable adds a receiver on the link, and the listeners would be told each reading once
 * per receiver), and enabled again each time it connects, since a new connection starts with
 * nothing enabled.
 */
package com.garmin.health;

import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.health.bluetooth.FailureCode;
import com.garmin.health.licensing.LicenseProto.RealTimeFeature;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealTimeDataBridge implements DeviceConnectionStateListener, RealTimeSubscriptionManager {
    private static final Logger LOG = LoggerFactory.getLogger("RealTimeDataBridge");
    /**
     * Listeners are kept per type, not per connection, so they are added under no address.
     */
    private static final String ANY_CONNECTION = "";

    private final LicenseGrants licenseGrants;
    private final RealTimeDataManager realTimeDataManager;
    private final RegisteredDeviceLookup deviceLookup;
    private final Function<String, AccelerometerSamplingRate> samplingRateProvider;
    private final Map<String, Set<RealTimeDataType>> enabledTypes = new ConcurrentHashMap<>();
    private final ExecutorService queue = ConcurrencyUtils.newSingleThreadListeningExecutor();

    public RealTimeDataBridge(LicenseGrants licenseGrants,
                     RealTimeDataManager realTimeDataManager,
                     RegisteredDeviceLookup deviceLookup,
                     Function<String, AccelerometerSamplingRate> samplingRateProvider) {
        this.licenseGrants = licenseGrants;
        this.realTimeDataManager = realTimeDataManager;
        this.deviceLookup = deviceLookup;
        this.samplingRateProvider = samplingRateProvider;
    }

    @Override
    public void subscribe(RealTimeDataListener listener, Set<? extends RealTimeDataType> types) {
        for (RealTimeDataType type : licensed(types)) {
            realTimeDataManager.addListener(listener, type, ANY_CONNECTION);
        }
    }

    @Override
    public void unsubscribe(RealTimeDataListener listener, Set<? extends RealTimeDataType> types) {
        for (RealTimeDataType type : types) {
            realTimeDataManager.removeListener(listener, type, ANY_CONNECTION);
        }
    }

    @Override
    public void subscribe(String macAddress, Set<? extends RealTimeDataType> types) {
        HashSet<RealTimeDataType> allowed = licensed(types);
        queue.execute(() -> enqueue(this, macAddress, allowed));
    }

    @Override
    public void unsubscribe(String macAddress, Set<? extends RealTimeDataType> types) {
        HashSet<RealTimeDataType> requested = new HashSet<>(types);
        queue.execute(() -> runDisable(macAddress, requested));
    }

    @Override
    public void onDeviceConnected(Device device) {
        queue.execute(() -> enqueueDevice(this, device));
    }

    @Override
    public void onDeviceConnectionFailed(Device device, FailureCode failureCode) {
    }

    @Override
    public void onDeviceDisconnected(Device device) {
    }

    /**
     * Types the licence does not grant are dropped with a warning.
     */
    private HashSet<RealTimeDataType> licensed(Set<? extends RealTimeDataType> types) {
        HashSet<RealTimeDataType> allowed = new HashSet<>();
        for (RealTimeDataType type : types) {
            if (licenseGrants.hasFeature(toFeature(type))) {
                allowed.add(type);
            } else {
                LOG.warn("Real-time type " + type + " is not granted by the license.");
            }
        }
        return allowed;
    }

    private static RealTimeFeature toFeature(RealTimeDataType type) {
        switch (type) {
            case ASCENT:
                return RealTimeFeature.REAL_TIME_FLOORS_CLIMBED;
            case SPO2:
                return RealTimeFeature.REAL_TIME_PULSE_OX;
            default:
                return RealTimeFeature.valueOf("REAL_TIME_" + type.name());
        }
    }

    /**
     * Records the types for the address; those not yet recorded reach the device now only when it
     * is connected.
     */
    public static void enqueue(RealTimeDataBridge queue, String macAddress, HashSet<RealTimeDataType> types) {
        Set<RealTimeDataType> enabled = queue.enabledTypes.computeIfAbsent(macAddress, key -> ConcurrentHashMap.newKeySet());
        types.removeIf(type -> !enabled.add(type));
        Device device = queue.deviceLookup.getDevice(macAddress);
        if (device != null && device.connectionState() == ConnectionState.CONNECTED) {
            runTask(queue, macAddress, types);
        } else {
            LOG.debug("Real-time data for " + macAddress + " is enabled once the device connects.");
        }
    }

    public static void enqueueDevice(RealTimeDataBridge queue, Device device) {
        Set<RealTimeDataType> types = queue.enabledTypes.get(device.address());
        if (types != null && !types.isEmpty()) {
            runTask(queue, device.address(), new HashSet<>(types));
        }
    }

    /**
     * The accelerometer is enabled at the device's sampling rate, when the device has one.
     */
    public static void runTask(RealTimeDataBridge queue, String macAddress, HashSet<RealTimeDataType> types) {
        for (RealTimeDataType type : types) {
            if (type == RealTimeDataType.ACCELEROMETER) {
                AccelerometerSamplingRate rate = queue.samplingRateProvider.apply(macAddress);
                if (rate != null) {
                    queue.realTimeDataManager.setActivationValue(type, new byte[] {(byte) rate.getValue()});
                }
            }
            queue.realTimeDataManager.enableDataType(type, macAddress);
        }
    }

    private void runDisable(String macAddress, Set<RealTimeDataType> types) {
        Set<RealTimeDataType> enabled = enabledTypes.get(macAddress);
        if (enabled != null) {
            enabled.removeAll(types);
        }
        for (RealTimeDataType type : types) {
            realTimeDataManager.disableDataType(type, macAddress);
        }
    }
}
