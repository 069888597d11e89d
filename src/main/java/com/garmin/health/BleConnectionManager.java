/*
 * Keeps one BLE connection per MAC address in a map that is always locked before it is read or
 * changed. Each entry wraps a BleConnection with a session mode (pairing, persistent or probe),
 * the handler that receives its results, and its configuration. Every request ends in connect,
 * which reuses, replaces or creates the entry and starts the link. The manager listens to each
 * device: once services are discovered it creates subscribers, and failures and disconnects are
 * reported to the entry's handler. Probe sessions and the one probe timer are static, so all
 * manager instances share them.
 */
package com.garmin.health;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garmin.device.ble.BleConnection;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class BleConnectionManager implements BleConnection.Callback {
   /**
    * How long a probe session waits for the profile fetch to finish before the shared timer ends
    * it; onProfileReady schedules with it.
    */
   public static final int PROBE_TIMEOUT_MS = 90000;
   /**
    * Number of recent attempts on other links at which computeConnectDelay starts spacing
    * connects.
    */
   protected static final int RECENT_ATTEMPT_LIMIT = 2;
   /**
    * Gap kept between spaced connects in computeConnectDelay.
    */
   protected static final long MIN_CONNECT_SPACING_MS = 350L;
   /**
    * Set once by the first probe call and read by every ProbeSession to schedule its timeout;
    * nothing here resets it.
    */
   private static final AtomicReference<Timer> probeTimer = new AtomicReference(null);
   /**
    * Shared by all managers, so a MAC has at most one probe session at a time; entries go when the
    * profile is done or on failure, timeout or disconnect.
    */
   private static final ConcurrentHashMap<String, BleConnectionManager.ProbeSession> probeSessions = new ConcurrentHashMap();
   /**
    * When true, startSubscribers also logs device, registered and filtered UUIDs for non-probe
    * links that did find subscribers.
    */
   public static boolean verboseGattLogging;
   private final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Every access locks this map, but terminate and connect calls on devices are mostly made after
    * the lock is released, using a copy or a single entry taken under it.
    */
   protected final HashMap<String, BleConnectionManager.ManagedConnection> connections = new HashMap();
   private final Logging.Logger log;
   private final Context context;
   private final ResponseHandler callback;
   /**
    * Time the last spaced connect was booked for; computeConnectDelay moves it forward and
    * disconnectAll sets it back to zero.
    */
   protected long nextConnectTime = 0L;

   /**
    * True whenever a PERSISTENT entry exists, even if its link is not up yet or is terminated.
    */
   public boolean isPersistentConnected(String macAddress) {
      boolean persistent;
      synchronized(this.connections) {
         BleConnectionManager.ManagedConnection connection = this.connections.get(macAddress);
         persistent = connection != null && connection.type == SessionMode.PERSISTENT;
      }

      return persistent;
   }

   /**
    * True while the PERSISTENT entry for the address has auto-reconnect on.
    */
   public boolean isReconnectEnabled(String macAddress) {
      synchronized(this.connections) {
         BleConnectionManager.ManagedConnection connection = this.connections.get(macAddress);
         return connection != null && connection.type == SessionMode.PERSISTENT && connection.device.isAutoReconnect();
      }
   }

   public void requestPairing(String macAddress, boolean requiresBond, ClientConfiguration config) {
      this.log.info("pairing connection requested to [" + macAddress + "], requiresBond [" + requiresBond + "]");
      // Pairing skips connect spacing; connect decides whether an existing entry is replaced or
      // the request is rejected.
      this.connect(macAddress, requiresBond, SessionMode.PAIRING, this.callback, config);
   }

   public void requestPersistent(final String macAddress, final ClientConfiguration config) {
      if (TextUtils.isEmpty(macAddress)) {
         throw new IllegalArgumentException("macAddress is invalid");
      } else {
         // Computed and booked before the connect runs, so a burst of persistent requests is
         // spread out in 350 ms steps.
         long delay = this.computeConnectDelay(macAddress);
         this.log.info("persistent connection requested to [" + macAddress + "], delay:" + delay);
         if (delay > 0L) {
            // The delayed task calls connect directly and does not compute a new delay, so the
            // booked slot is used only once.
            this.mainHandler.postDelayed(() -> this.connectPersistent(macAddress, config), delay);
         } else {
            this.connect(macAddress, false, SessionMode.PERSISTENT, this.callback, config);
         }

      }
   }

   // Spaces out new connection attempts when several other connections were started recently.
   public long computeConnectDelay(String macAddress) {
      long now = this.now();
      synchronized(this.connections) {
         Iterator<BleConnectionManager.ManagedConnection> iterator = this.connections.values().iterator();
         int recentAttempts = 0;
         long spacing = MIN_CONNECT_SPACING_MS;
         long delay = 0L;

         while(iterator.hasNext()) {
            BleConnectionManager.ManagedConnection connection = iterator.next();
            if (connection.getDevice().getState() != BleConnection.ConnectionState2.TERMINATED) {
               long age = now - connection.getCreatedAt();
               // An attempt counts if it is a pending persistent link, or any live link to another
               // MAC; a live entry for this same MAC that is connected or not persistent lands in
               // the else branch instead.
               if (connection.getDevice().getState() != BleConnection.ConnectionState2.CONNECTED && connection.getType() == SessionMode.PERSISTENT
                     || !macAddress.equals(connection.getDevice().getMacAddress())) {
                  // Only entries created under 700 ms ago count; older ones no longer add to the
                  // burst.
                  if (age < 700L) {
                     ++recentAttempts;
                  }
               } else {
                  // A live entry for this MAC switches spacing off, so no delay is returned
                  // however many other attempts there are.
                  spacing = 0L;
               }
            }
         }

         if (spacing > 0L && recentAttempts >= RECENT_ATTEMPT_LIMIT) {
            // Example: now = 10000, nextConnectTime = 9900, two recent attempts: max(350, 9900 +
            // 350 - 10000 = 250) = 350, so the delay is 350 and nextConnectTime becomes 10350.
            delay = Math.max(spacing, this.nextConnectTime + spacing - now);
            this.nextConnectTime = now + delay;
         } else {
            // No delay, so the booking restarts from now and the next burst is measured from this
            // point.
            this.nextConnectTime = now;
         }

         return delay;
      }
   }

   public boolean refreshServiceCache(String macAddress) {
      BleConnectionManager.ManagedConnection connection;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection == null) {
         this.log.warn("cannot refresh device service cache [" + macAddress + "], connection does not exist");
         return false;
      } else {
         // Only reports whether the link is connected; it returns false when no entry exists.
         return connection.device.isConnected();
      }
   }

   public void resetConnection(String macAddress) {
      synchronized(this.connections) {
         BleConnectionManager.ManagedConnection connection = this.connections.get(macAddress);
         if (connection != null) {
            // Non-persistent entries are removed and terminated; a persistent entry keeps its map
            // slot and only has its current operation cancelled.
            if (connection.type != SessionMode.PERSISTENT) {
               this.log.warn("attempt to reset non-NORMAL connection, device is being disconnected");
               this.disconnect(macAddress);
            } else {
               connection.device.cancelCurrent();
            }
         } else {
            this.log.warn("cannot reset [" + macAddress + "], connection does not exist.");
         }

      }
   }

   private void connectPersistent(String macAddress, ClientConfiguration config) {
      this.connect(macAddress, false, SessionMode.PERSISTENT, this.callback, config);
   }

   public void probe(String macAddress, DeviceSyncListener listener, ClientConfiguration config) {
      if (TextUtils.isEmpty(macAddress)) {
         throw new IllegalArgumentException("impossible to probe, empty macAddress");
      } else if (listener == null) {
         throw new IllegalArgumentException("impossible to probe, null callback");
      } else {
         Timer watcher = new Timer("GDI_ProbeWatcher");

         // Only the first probe installs the shared watcher timer.
         while(!probeTimer.compareAndSet((Timer)null, watcher) && probeTimer.get() == null) {
            ;
         }

         if (probeTimer.get() != watcher) {
            // A timer that lost the race is cancelled so it does not keep its own thread alive.
            watcher.cancel();
         }

         this.log.info("probe connection requested to [" + macAddress + "]");
         BleConnectionManager.ProbeSession session = probeSessions.get(macAddress);
         // A second probe does not open a new link: it gets the stored profile at once if there is
         // one, otherwise CONNECTION_ALREADY_IN_PROGRESS.
         if (session != null) {
            DeviceProfile profile = session.profile;
            if (profile != null) {
               listener.onDeviceProfile(profile);
            } else {
               listener.onError(FailureType.CONNECTION_ALREADY_IN_PROGRESS);
            }
         } else {
            // The session is registered in both maps before connect, and it is passed as the
            // handler, so connection results go to it and not to the manager's callback.
            session = this.new ProbeSession(macAddress, listener);
            probeSessions.put(macAddress, session);
            DeviceProfileRegistry.register(macAddress, session);
            this.connect(macAddress, false, SessionMode.PROBE, session, config);
         }

      }
   }

   public void disconnectTransient() {
      HashMap snapshot;
      synchronized(this.connections) {
         // The copy is taken before removing entries; the terminate calls below then run on the
         // copy after the lock is released.
         snapshot = new HashMap(this.connections);
         Iterator iterator = snapshot.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (((BleConnectionManager.ManagedConnection)entry.getValue()).type != SessionMode.PERSISTENT) {
               this.connections.remove(entry.getKey());
            }
         }
      }

      Iterator iterator = snapshot.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         ((BleConnectionManager.ManagedConnection)entry.getValue()).device.terminate();
      }

   }

   /**
    * Clock for connection ages and spacing; it is public, so subclasses can replace it.
    */
   public long now() {
      return System.currentTimeMillis();
   }

   public boolean disconnect(String macAddress) {
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         // The entry is removed even if its link is already terminated.
         connection = this.connections.remove(macAddress);
      }

      // Calls the device directly rather than ManagedConnection.terminate, so the handler gets no
      // -3 message here; returns true only when a live link was terminated.
      if (connection != null && connection.device.getState() != BleConnection.ConnectionState2.TERMINATED) {
         connection.device.terminate();
         return true;
      } else {
         return false;
      }
   }

   public void reconnectPersistent() {
      HashSet snapshot = null;
      synchronized(this.connections) {
         snapshot = new HashSet(this.connections.values());
      }

      Iterator iterator = snapshot.iterator();

      while(iterator.hasNext()) {
         BleConnectionManager.ManagedConnection connection = (BleConnectionManager.ManagedConnection)iterator.next();
         if (connection.type == SessionMode.PERSISTENT) {
            // connect finds the same entry and builds a new BleConnection only if the old one is
            // TERMINATED; a live link is only started if it is NOT_STARTED.
            this.connect(connection.device.getMacAddress(), false, connection.type, connection.callback, connection.config);
         }
      }

   }

   private void connect(final String macAddress, boolean requiresBond, SessionMode mode, ResponseHandler handler, ClientConfiguration config) {
      BleConnectionManager.ManagedConnection connection;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
         if (connection != null) {
            // A pairing or probe request against a live entry either replaces it or is rejected;
            // persistent requests skip this block.
            if ((mode == SessionMode.PAIRING || mode == SessionMode.PROBE) && connection.device.getState() != BleConnection.ConnectionState2.TERMINATED) {
               if (mode == SessionMode.PAIRING && connection.type == SessionMode.PROBE) {
                  this.log.info("upgrading connection to pairing for [" + macAddress + "]");
                  BleConnectionManager.ManagedConnection removed = this.connections.remove(macAddress);
                  if (removed != null) {
                     // ManagedConnection.terminate drops the listener, ends the link and sends -3
                     // to the old probe handler before a new pairing entry is made below.
                     removed.terminate();
                  }
               } else {
                  // Every mix except pairing over persistent is rejected, and the reason goes to
                  // the new request's handler, not to the existing entry's.
                  if (mode != SessionMode.PAIRING || connection.type != SessionMode.PERSISTENT) {
                     String message = mode + " connection should not be in progress";
                     handler.notifyResult(macAddress, FailureType.CONNECTION_ALREADY_IN_PROGRESS, message);
                     return;
                  }

                  this.log.warn("downgrading connection to pairing for [" + macAddress + "]");
                  BleConnectionManager.ManagedConnection removed = this.connections.remove(macAddress);
                  if (removed != null) {
                     removed.terminate();
                  }
               }

               // Clearing the reference makes the block below create a fresh entry with its own
               // BleConnection.
               connection = null;
            }

            // A persistent request over another mode keeps the same BleConnection in a new
            // wrapper; its constructor adds the listener again, turns auto-reconnect on and resets
            // createdAt.
            if (mode == SessionMode.PERSISTENT && connection.type != mode) {
               this.log.info("upgrading connection to persistent for [" + macAddress + "]");
               SessionMode previousType = connection.type;
               ClientConfiguration previousConfig = connection.config;
               connection = this.new ManagedConnection(connection.device, handler, mode, config);
               this.connections.put(macAddress, connection);
               // Example: pairing ran with config A and persistent asks for config B; the current
               // operation is cancelled so the link is set up again with B.
               if (previousType == SessionMode.PAIRING && !config.equals(previousConfig)) {
                  this.log.warn("different config between pairing and persistent, must disconnect and reconnect.\noldConfig=" + previousConfig.toString() + "\nnewConfig=" + config.toString());
                  connection.device.cancelCurrent();
               }
            }
         }

         // Terminated entries are always replaced; a live entry that reached here is kept as it
         // is.
         if (connection == null || connection.device.getState() == BleConnection.ConnectionState2.TERMINATED) {
            connection = this.new ManagedConnection(macAddress, requiresBond, handler, mode, config);
            this.connections.put(macAddress, connection);
         }
      }

      // The entry stays in the map even if the adapter is not available, so a later request or
      // reconnectPersistent can start it; a failed start is only logged and no handler is told.
      if (BluetoothAdapterProvider.isAvailable(this.context) && connection.device.getState() == BleConnection.ConnectionState2.NOT_STARTED) {
         try {
            connection.device.connect();
         } catch (IllegalStateException e) {
            this.log.error("failed to ble connect", e);
         }

      }
   }

   public void disconnectAll() {
      synchronized(this.connections) {
         Iterator iterator = this.connections.values().iterator();

         while(iterator.hasNext()) {
            BleConnectionManager.ManagedConnection connection = (BleConnectionManager.ManagedConnection)iterator.next();
            // The lock is held while every device is terminated and removed, and spacing starts
            // again from zero.
            connection.device.terminate();
            iterator.remove();
         }

         this.nextConnectTime = 0L;
      }
   }

   public void enableReconnect(String macAddress) {
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection != null) {
         connection.device.setAutoReconnect(true);
      }

   }

   public void disableReconnect(String macAddress) {
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection != null) {
         // Only turns off auto-reconnect; the link and its map entry are kept.
         connection.device.setAutoReconnect(false);
      }

   }

   @Override
   public void onDeviceAvailable(BleConnection device, BleDevice gatt) {
      String macAddress = device.getMacAddress();
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection != null) {
         // Only services the device offers that also have a registered subscriber type are kept;
         // probe links then choose one of them, other modes start all of them.
         Set<UUID> services = GattUuids.filterSupportedUuids(gatt.getServiceUuids(), SubscriberRegistry.getRegisteredUuids());
         if (connection.type == SessionMode.PROBE) {
            this.probeServices(connection, services, gatt);
         } else {
            this.startSubscribers(connection, gatt, services);
         }
      }
   }

   private void probeServices(BleConnectionManager.ManagedConnection connection, Set<UUID> services, BleDevice gatt) {
      // Candidates are the config's GFDI service UUIDs that are also in the filtered set; HashSet
      // order is not fixed, so with several candidates the first one the registry supports is
      // chosen.
      HashSet candidates = new HashSet(connection.config.getGfdiServiceUuids());
      candidates.retainAll(services);
      Iterator iterator = candidates.iterator();

      UUID serviceUuid;
      while(true) {
         if (!iterator.hasNext()) {
            serviceUuid = null;
            break;
         }

         serviceUuid = (UUID)iterator.next();
         if (SubscriberRegistry.isSupportedService(serviceUuid)) {
            this.log.debug("probing device on GFDI service [" + serviceUuid + "]");
            break;
         }
      }

      if (serviceUuid == null) {
         // When no GFDI service matches, the Multi-Link service is used if the registry supports
         // it.
         UUID multiLinkUuid = LogTags.SERVICE_UUID;
         if (SubscriberRegistry.isSupportedService(multiLinkUuid)) {
            this.log.debug("probing device on Multi-Link service");
            serviceUuid = multiLinkUuid;
         }
      }

      if (serviceUuid == null) {
         this.log.warn("no GFDI compatible services on this device");
         connection.device.terminate();
         // For a probe, the handler is the ProbeSession, which turns BLE_NO_SERVICE_SUBSCRIBER
         // into onComplete rather than an error.
         connection.callback.notifyResult(gatt.getMacAddress(), FailureType.BLE_NO_SERVICE_SUBSCRIBER, null);
      } else {
         this.startSubscribers(connection, gatt, Collections.singleton(serviceUuid));
      }

   }

   private void startSubscribers(final BleConnectionManager.ManagedConnection connection, final BleDevice gatt, Set<UUID> services) {
      final DevicePairing pairing = GdiClient.requireInstance().getServices();
      final String macAddress = gatt.getMacAddress();
      // Stays true unless at least one subscriber is set up now; deferred auto-reconnect
      // subscribers leave it true.
      boolean noSubscriber = true;

      for (final UUID serviceUuid : services) {
         // Services with no subscriber from the registry are skipped.
         final BleDeviceDelegate subscriber = SubscriberRegistry.createSubscriber(this.context, serviceUuid, connection.config, gatt);
         if (subscriber == null) {
            continue;
         }

         List<UUID> characteristics = gatt.getCharacteristicUuids(serviceUuid);
         final UUID[] characteristicArray = characteristics.toArray(new UUID[characteristics.size()]);
         // One listener per subscriber, matched by MAC: a disconnect or connect failure
         // disconnects the subscriber and removes the listener, and a connection event sets up a
         // deferred auto-reconnect subscriber.
         pairing.setPairingListener(new ConnectionEventCallback() {
            @Override
            public void handleFailure(DisconnectionEvent event) {
               if (macAddress.equals(event.getDeviceProfile().getMacAddress())) {
                  subscriber.disconnect();
                  pairing.removePairingListener(this);
               }

            }

            @Override
            public void handleEvent(ConnectionEvent event) {
               if (macAddress.equals(event.getDeviceProfile().getMacAddress()) && subscriber.isAutoReconnect()) {
                  BleConnectionManager.this.log.verbose("initializing delayed subscriber " + String.valueOf(serviceUuid));
                  if (!subscriber.matchesServices(serviceUuid, characteristicArray)) {
                     BleConnectionManager.this.log.warn("initialize subscriber [" + subscriber.getClass().getSimpleName() + "] failed");
                  }
               }

            }

            @Override
            public void handleDetails(ConnectionFailureEvent event) {
               if (macAddress.equals(event.getMacAddress())) {
                  subscriber.disconnect();
                  pairing.removePairingListener(this);
               }

            }
         });
         GfdiStream.GuidMismatchPolicy notifyMode;
         // Auto-reconnect subscribers are set up only from handleEvent, so if every subscriber is
         // of this kind the link ends as BLE_NO_SERVICE_SUBSCRIBER.
         if (subscriber.isAutoReconnect()) {
            this.log.verbose("delaying start of subscriber for service " + serviceUuid + " until handshake completes");
         } else {
            // Example: a pairing link with multi-link enabled gets AUTO_OVERWRITE_MISMATCH, a
            // probe gets SKIP_GUID_CHECK, and persistent gets NOTIFY_MISMATCH.
            switch(connection.type) {
            case PAIRING:
               if (connection.config.getMultiLinkEnabled()) {
                  notifyMode = GfdiStream.GuidMismatchPolicy.AUTO_OVERWRITE_MISMATCH;
               } else {
                  notifyMode = GfdiStream.GuidMismatchPolicy.NOTIFY_MISMATCH;
               }
               break;
            case PROBE:
               notifyMode = GfdiStream.GuidMismatchPolicy.SKIP_GUID_CHECK;
               break;
            default:
               notifyMode = GfdiStream.GuidMismatchPolicy.NOTIFY_MISMATCH;
            }

            // Only these two subscriber types take a notify mode; any other type starts without
            // one.
            if (subscriber instanceof GfdiServiceSubscriber) {
               ((GfdiServiceSubscriber)subscriber).setNotifyMode(notifyMode);
            } else if (subscriber instanceof MultiLinkSubscriber) {
               ((MultiLinkSubscriber)subscriber).notifyMode = notifyMode;
            }

            this.log.debug("initializing subscriber [" + subscriber.getClass().getSimpleName() + "], conn type [" + connection.type + "], guid check [" + notifyMode + "]");
            // The first failure stops the loop: the manager stops listening, the operation is
            // cancelled and BLE_SUBSCRIBER_INIT_FAILED is reported, so later services are not
            // tried.
            if (!subscriber.matchesServices(serviceUuid, characteristicArray)) {
               this.log.warn("initialize subscriber [" + subscriber.getClass().getSimpleName() + "] failed");
               connection.device.removeListener(this);
               connection.device.cancelCurrent();
               connection.callback.notifyResult(gatt.getMacAddress(), FailureType.BLE_SUBSCRIBER_INIT_FAILED, null);
               return;
            }

            noSubscriber = false;
         }
      }

      // Diagnostics for non-probe links, logged when nothing started or when verbose logging is
      // on.
      if ((noSubscriber || verboseGattLogging) && connection.type != SessionMode.PROBE) {
         for (UUID uuid : gatt.getServiceUuids()) {
            this.log.verbose("Device GATT: " + uuid.toString());
         }

         for (UUID uuid : SubscriberRegistry.getRegisteredUuids()) {
            this.log.verbose("App Registered: " + uuid.toString());
         }

         for (UUID uuid : services) {
            this.log.verbose("Filtered: " + uuid.toString());
         }
      }

      if (noSubscriber) {
         this.log.warn("no subscribers found for any services");
         connection.device.cancelCurrent();
         connection.callback.notifyResult(gatt.getMacAddress(), FailureType.BLE_NO_SERVICE_SUBSCRIBER, null);
      } else {
         this.log.info("subscribers found");
         // notifyStatus is sent only when a subscriber started at once; for a probe it records
         // status in DeviceProfileRegistry.
         connection.callback.notifyStatus(gatt.getMacAddress());
      }
   }

   @Override
   public void onDeviceDisconnected(BleConnection device, int status) {
      String macAddress = device.getMacAddress();
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection != null) {
         // The entry stays in the map; the handler gets the raw status together with the session
         // mode.
         connection.callback.notifyMessage(macAddress, status, connection.type);
      }

   }

   @Override
   public void onDeviceConnectFailed(BleConnection device, ConnectFailureReason reason) {
      FailureType failure;
      // Every connect failure reason maps to one FailureType; reasons not listed become
      // UNKNOWN_ERROR.
      switch(reason) {
      case BLUETOOTH_UNAVAILABLE:
         failure = FailureType.BLE_NOT_AVAILABLE;
         break;
      case SCAN_FAILED:
         failure = FailureType.BLE_SCAN_FAILURE;
         break;
      case SCAN_TIMEOUT:
         failure = FailureType.BLE_SCAN_TIMEOUT;
         break;
      case NULL_GATT_HANDLE:
         failure = FailureType.BLE_NULL_GATT_HANDLE;
         break;
      case CONNECT_GATT_TIMEOUT:
         failure = FailureType.BLE_CONNECT_GATT_TIMEOUT;
         break;
      case CONNECT_GATT_FAILURE:
         failure = FailureType.BLE_CONNECTION_STATE_FAILURE;
         break;
      case AUTHENTICATION:
         failure = FailureType.AUTHENTICATION_EXCEPTION;
         break;
      case CREATE_BOND_FAILURE:
         failure = FailureType.CREATE_BOND_FAILURE;
         break;
      case DISCOVER_SERVICE_FAILURE:
         failure = FailureType.BLE_DISCOVER_SERVICE_FAILURE;
         break;
      case DISCOVER_SERVICE_TIMEOUT:
         failure = FailureType.BLE_SERVICE_DISCOVERY_TIMEOUT;
         break;
      case PREMATURE_DISCONNECT:
         failure = FailureType.BLE_PREMATURE_DISCONNECT;
         break;
      case SYSTEM_BONDING_LOST:
         failure = FailureType.SYSTEM_BONDING_LOST;
         break;
      default:
         failure = FailureType.UNKNOWN_ERROR;
      }

      String macAddress = device.getMacAddress();
      BleConnectionManager.ManagedConnection connection = null;
      synchronized(this.connections) {
         connection = this.connections.get(macAddress);
      }

      if (connection != null) {
         String message = null;
         if (failure == FailureType.BLE_PREMATURE_DISCONNECT) {
            message = connection.type + " connection disconnected unexpectedly";
         }

         // A lost bond during pairing is only logged, so the handler gets no result and the entry
         // stays.
         if (connection.type == SessionMode.PAIRING && failure == FailureType.SYSTEM_BONDING_LOST) {
            this.log.warn("ignoring bond lost during pairing: " + connection.device.getMacAddress() + " " + Build.MANUFACTURER + " " + Build.MODEL);
         } else {
            connection.callback.notifyResult(macAddress, failure, message);
         }
      }
   }

   public BleConnectionManager(Context context, ResponseHandler callback) {
      if (context == null) {
         throw new IllegalArgumentException("context is null");
      } else if (callback == null) {
         throw new IllegalArgumentException("callback is null");
      } else {
         this.log = Logging.LoggerFactory.getLogger(ObjectDescriptions.describe("GDI#", "BleManager", this));
         // The application context is kept instead of the given one and is used to build each
         // BleConnection.
         this.context = context.getApplicationContext();
         this.callback = callback;
      }
   }

   /**
    * Map value: a link together with the mode, handler and config it was requested with, plus its
    * creation time for spacing.
    */
   public class ManagedConnection {
      final long createdAt;
      final BleConnection device;
      final SessionMode type;
      final ResponseHandler callback;
      final ClientConfiguration config;

      public ManagedConnection(String macAddress, boolean requiresBond, ResponseHandler callback, SessionMode type, ClientConfiguration config) {
         this(new BleConnection(BleConnectionManager.this.context, macAddress, requiresBond), callback, type, config);
      }

      /**
       * Registers the manager as the device's listener and turns auto-reconnect on only for
       * PERSISTENT.
       */
      public ManagedConnection(BleConnection device, ResponseHandler callback, SessionMode type, ClientConfiguration config) {
         this.createdAt = BleConnectionManager.this.now();
         this.device = device;
         device.addListener(BleConnectionManager.this);
         device.setAutoReconnect(type == SessionMode.PERSISTENT);
         this.type = type;
         this.callback = callback;
         this.config = config;
      }

      public BleConnection getDevice() {
         return this.device;
      }

      public long getCreatedAt() {
         return this.createdAt;
      }

      public SessionMode getType() {
         return this.type;
      }

      /**
       * The listener is removed first so the manager gets no callbacks for this link; the handler
       * then gets status -3 with the mode.
       */
      public void terminate() {
         this.device.removeListener(BleConnectionManager.this);
         this.device.terminate();
         this.callback.notifyMessage(this.device.getMacAddress(), -3, this.type);
      }
   }

   /**
    * Acts as both the profile listener and the connection handler for one probed MAC, reporting
    * results to the probe caller and removing itself from the static map when it ends.
    */
   public class ProbeSession implements DeviceProfileRegistry.Listener, ResponseHandler {
      private final String macAddress;
      private final DeviceSyncListener probeCallback;
      private DeviceProfile profile = null;
      private TimerTask timeoutTask = null;

      public ProbeSession(String macAddress, DeviceSyncListener probeCallback) {
         this.macAddress = macAddress;
         this.probeCallback = probeCallback;
      }

      /**
       * Runs on timeout, when fetchProfile finishes or when the handshake fails or times out;
       * cancelling an already cancelled or finished
       * task does nothing, and removeSession then closes the probe link.
       */
      private void cancelTimeout() {
         TimerTask task = this.timeoutTask;
         if (task != null) {
            task.cancel();
         }

         BleConnectionManager.ManagedConnection connection = null;
         synchronized(BleConnectionManager.this.connections) {
            connection = BleConnectionManager.this.connections.get(this.macAddress);
         }

         this.removeSession(connection);
      }

      @Override
      public void onProfileReady(DeviceProfile profile) {
         DeviceProfileRegistry.unregister(this.macAddress);
         // Stored before the callbacks so a repeated probe for this MAC can get the profile at
         // once.
         this.profile = profile;
         BleConnectionManager.ManagedConnection connection = null;
         synchronized(BleConnectionManager.this.connections) {
            connection = BleConnectionManager.this.connections.get(this.macAddress);
         }

         this.probeCallback.onDeviceProfile(profile);
         // Only a DeviceProfileHandler that accepts the profile keeps the link open for fetching,
         // limited to 90 s on the shared timer; otherwise the session ends now.
         if (this.probeCallback instanceof DeviceProfileHandler && ((DeviceProfileHandler)this.probeCallback).acceptsProfile(profile)) {
            this.timeoutTask = new TimerTask() {
               @Override
               public void run() {
                  BleConnectionManager.this.log.warn("probe messaging time's up for " + ProbeSession.this.macAddress);
                  ProbeSession.this.cancelTimeout();
               }
            };
            BleConnectionManager.probeTimer.get().schedule(this.timeoutTask, PROBE_TIMEOUT_MS);
            ((DeviceProfileHandler)this.probeCallback).fetchProfile(this.macAddress, () -> this.finishProbe());
         } else {
            this.removeSession(connection);
         }

      }

      @Override
      public void onHandshakeFailed(String macAddress, String reason) {
         // The session is removed, the probe link is disconnected and the caller told.
         DeviceProfileRegistry.unregister(macAddress);
         this.cancelTimeout();
         this.probeCallback.onError(FailureType.HANDSHAKE_FAILURE);
      }

      /**
       * Returns null as the Unit result for the fetch callback.
       */
      private kotlin.Unit finishProbe() {
         this.cancelTimeout();
         return null;
      }

      /** The fetch callback's body, as SupplierInvoker runs it. */
      static kotlin.Unit finishProbeOf(ProbeSession session) {
         return session.finishProbe();
      }

      private void removeSession(BleConnectionManager.ManagedConnection connection) {
         BleConnectionManager.probeSessions.remove(this.macAddress);
         // Only a live PROBE link is disconnected, so a link already upgraded to pairing or
         // persistent stays up.
         if (connection != null && connection.type == SessionMode.PROBE && connection.device.getState() != BleConnection.ConnectionState2.TERMINATED) {
            BleConnectionManager.this.log.debug("auto disconnect from probe connection to [" + this.macAddress + "]");
            BleConnectionManager.this.disconnect(this.macAddress);
         }

      }

      @Override
      public void onHandshakeTimeout(String macAddress) {
         DeviceProfileRegistry.unregister(macAddress);
         this.cancelTimeout();
         this.probeCallback.onError(FailureType.HANDSHAKE_TIMEOUT);
      }

      @Override
      public void notifyStatus(String macAddress) {
         DeviceProfileRegistry.onStatus(macAddress);
      }

      @Override
      public void notifyResult(String macAddress, FailureType failure, String message) {
         DeviceProfileRegistry.unregister(macAddress);
         BleConnectionManager.probeSessions.remove(macAddress);
         // No usable service ends the probe as complete; every other failure is an error.
         if (failure == FailureType.BLE_NO_SERVICE_SUBSCRIBER) {
            this.probeCallback.onComplete();
         } else {
            this.probeCallback.onError(failure);
         }

      }

      @Override
      public void notifyMessage(String macAddress, int status, SessionMode mode) {
         // Called with -3 when the link is ended by ManagedConnection.terminate; it drops the
         // session and stops any pending timeout without calling the probe callback.
         DeviceProfileRegistry.unregister(macAddress);
         BleConnectionManager.probeSessions.remove(macAddress);
         TimerTask task = this.timeoutTask;
         if (task != null) {
            task.cancel();
         }

      }
   }
}
