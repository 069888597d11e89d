/*
 * Bridges a BLE device's real-time service to the RealTimeDataManager singleton. matchesServices
 * registers this object by MAC address as a lookup entry and as a data source, and records the
 * device's characteristic UUIDs. Enable and disable requests from the manager are filtered against
 * those UUIDs. They are then spaced 500 ms apart, running at once or later through a Timer.
 * Incoming notifications are mapped from characteristic UUID to data type and handed back to the
 * manager.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.device.realtime.RealTimeDataManager;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.RealTimeDataListener;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealTimeSubscriber implements BleDeviceDelegate, DataReceiver, RealTimeDataManager.RealTimeDataSource {
  private static final Logger logger = LoggerFactory.getLogger("RealTimeSubscriber");
  private static final ConcurrentHashMap<String, RealTimeSubscriber> subscribers = new ConcurrentHashMap<>();
  /**
   * Minimum spacing between consecutive enable or disable operations.
   */
  private static final long THROTTLE_MS = 500l;
  private final String macAddress;
  private final BleDevice connection;
  /**
   * Set by matchesServices. While it is null, isSupported rejects every UUID.
   */
  private UUID[] enabledUuids;
  /**
   * Runs deferred operations. disconnect cancels it and sets it to null.
   */
  private Timer timer = new Timer();
  /**
   * Earliest time the next operation may start. Each request pushes it 500 ms further.
   */
  private long nextAllowedTime = 0;

  private static final String TAG = "RealTimeSubscriber";

  /**
   * Delegates to the manager, keyed by this subscriber's MAC address.
   */
  @Deprecated
  public synchronized void addListener(RealTimeDataListener listener, RealTimeDataType type) {
    RealTimeDataManager.getInstance().addListener(listener, type, macAddress);
  }

  @Deprecated
  public synchronized void removeListener(RealTimeDataListener listener, RealTimeDataType type) {
    RealTimeDataManager.getInstance().removeListener(listener, type, macAddress);
  }

  private void writeCharacteristic(UUID uuid, byte[] data) {
    connection.writeCharacteristic(GattUuids.REAL_TIME_SERVICE, uuid, data);
  }

  private void scheduleEnable(final UUID uuid, final byte[] data) {
    if (!isSupported(uuid)) return;
    long now = System.currentTimeMillis();
    if (now >= nextAllowedTime) {
      enableCharacteristic(uuid, data);
    } else {
      // Once disconnect has nulled the timer, a request that would have been deferred is dropped.
      if (timer != null) {
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The timer thread goes through the static helper, which calls the private method on
            // this instance.
            runDeferredEnable(RealTimeSubscriber.this, uuid, data);
          }
        }, nextAllowedTime - now);
      }
    }
    // Reserve the next slot. With nextAllowedTime 1500, a call at 1100 is scheduled 400 ms later
    // and moves it to 2000. A call at 3000 runs at once and sets it to 3500.
    nextAllowedTime = nextAllowedTime > now ? nextAllowedTime + THROTTLE_MS : now + THROTTLE_MS;
  }

  private void scheduleDisable(final UUID uuid) {
    if (!isSupported(uuid)) return;
    long now = System.currentTimeMillis();
    if (now >= nextAllowedTime) {
      disableCharacteristic(uuid);
    } else {
      if (timer != null) {
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            runDeferredDisable(RealTimeSubscriber.this, uuid);
          }
        }, nextAllowedTime - now);
      }
    }
    nextAllowedTime = nextAllowedTime > now ? nextAllowedTime + THROTTLE_MS : now + THROTTLE_MS;
  }

  @Override
  public void onDataReceived(BleDevice device, UUID service, UUID characteristic, byte[] data) {
    // A characteristic with no known data type is logged as null and otherwise ignored.
    RealTimeDataType type = RealTimeUuidDefinition.REAL_TIME_UUID_TO_DATA_TYPE.get(characteristic);
    logger.debug("onBlePacketReceived: " + type + " " + HexUtils.toHex(data));
    if (type != null) {
      RealTimeDataManager.getInstance().handleMessage(device.getMacAddress(), type, data);
    }
  }

  @Override
  public boolean matchesServices(UUID advertisedServiceUuid, UUID[] serviceUuids) {
    // Always accepts, so every connection registers a subscriber under its MAC address. The map
    // put replaces any earlier entry for that address.
    subscribers.put(macAddress, this);
    RealTimeDataManager.getInstance().registerDataSource(macAddress, this);
    enabledUuids = serviceUuids;
    return true;
  }

  /**
   * Enables notifications for the characteristic and writes the data once they are enabled.
   */
  private void enableCharacteristic(UUID uuid, byte[] data) {
    // The packet listener is registered first, so notifications arriving right after they are
    // switched on already reach onDataReceived.
    connection.addCharacteristicListener(GattUuids.REAL_TIME_SERVICE, uuid, this);
    ListenableFuture<Void> future = connection.setCharacteristicNotification(GattUuids.REAL_TIME_SERVICE, uuid, true);
    // The payload is written once the future completes, on the completing thread. Null or empty
    // data writes nothing.
    if (data != null && data.length > 0)
      future.addListener(() -> runDeferredWrite(this, uuid, data), MoreExecutors.directExecutor());

    logger.debug("EnableCharacteristic:" + describeUuid(uuid));
  }

  /**
   * Stops listening to the characteristic and disables its notifications.
   */
  private void disableCharacteristic(UUID uuid) {
    // Reverse of enableCharacteristic: stop routing packets, then switch notifications off.
    connection.removeCharacteristicListener(this, GattUuids.REAL_TIME_SERVICE, uuid);
    connection.setCharacteristicNotification(GattUuids.REAL_TIME_SERVICE, uuid, false);
    logger.debug("DisableCharacteristic:" + describeUuid(uuid));
  }

  @Deprecated
  public static synchronized RealTimeSubscriber getSubscriber(String macAddress) {
    return subscribers.get(macAddress);
  }

  @Override
  public void disconnect() {
    subscribers.remove(macAddress);
    RealTimeDataManager.getInstance().unregisterDataSource(macAddress);
    if (timer != null) {
      // Timer.cancel also discards tasks that are still scheduled.
      timer.cancel();
      timer = null;
    }
  }

  private String describeUuid(UUID uuid) {
    RealTimeDataType type = RealTimeUuidDefinition.REAL_TIME_UUID_TO_DATA_TYPE.get(uuid);
    if (type != null) return type.name();
    else return uuid.toString();
  }

  @Override
  public void update(RealTimeDataType dataType, byte[] data) {
  }

  private boolean isSupported(UUID uuid) {
    if (uuid != null && enabledUuids != null) {
      for (UUID supportedUuid : enabledUuids) {
        if (supportedUuid.equals(uuid))
          return true;
      }
    }
    return false;
  }

  @Override
  public void disable(RealTimeDataType realTimeDataType) {
    // A data type with no UUID mapping yields null, which isSupported rejects.
    UUID uuid = RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(realTimeDataType);
    if (!isSupported(uuid)) {
      // Unlike enable, an unsupported type returns here without a warning.
      return;
    }
    scheduleDisable(uuid);
  }

  @Override
  public void enable(RealTimeDataType realTimeDataType, byte[] data) {
    UUID uuid = RealTimeUuidDefinition.REAL_TIME_DATA_TYPE_TO_UUID.get(realTimeDataType);
    if (!isSupported(uuid)) {
      logger.warn("Ignoring unsupported characteristic " + describeUuid(uuid));
      return;
    }
    scheduleEnable(uuid, data);
  }

  /**
   * Subscriber factory
   */
  public static class RealTimeSubscriberFactory implements BleDeviceDelegate.Factory {
    @Override
    public BleDeviceDelegate create(Context context, ClientConfiguration clientConfiguration, BleDevice connection) {
      return new RealTimeSubscriber(connection);
    }
  }

  /**
   * Static entry points used by the timer tasks and the write callback.
   */
  public static void runDeferredEnable(RealTimeSubscriber subscriber, UUID uuid, byte[] data) {
    subscriber.enableCharacteristic(uuid, data);
  }

  public static void runDeferredDisable(RealTimeSubscriber subscriber, UUID uuid) {
    subscriber.disableCharacteristic(uuid);
  }

  public static void runDeferredWrite(RealTimeSubscriber subscriber, UUID uuid, byte[] data) {
    subscriber.writeCharacteristic(uuid, data);
  }

  public RealTimeSubscriber(BleDevice connection) {
    this.connection = connection;
    // Read once. It keys both the subscriber map and the manager registration.
    this.macAddress = connection.getMacAddress();
  }
}
