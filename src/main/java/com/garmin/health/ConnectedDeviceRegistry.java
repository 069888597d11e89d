/*
 * Keeps track of connected devices in memory, keyed by MAC address. It answers lookups by address
 * or unit id and returns profiles, addresses, connection state and adapters. Writers call register
 * and unregister, while the read methods each walk or query the same concurrent map, so they can
 * run alongside registration without extra locking.
 */
package com.garmin.health;

import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.Logging.Logger;
import com.garmin.health.Logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ConnectedDeviceRegistry implements DeviceService {
   /**
    * Keys are MAC strings exactly as given, so two spellings of one address count as different
    * devices.
    */
   private final ConcurrentHashMap<String, ConnectedDevice> devices = new ConcurrentHashMap();
   private final Logger logger = LoggerFactory.getLogger("GDI#ConnectedDeviceRegistry");

   public void register(String macAddress, ConnectedDevice device) {
      // Null or empty addresses and null devices are silently ignored. Registering an address that
      // is already present replaces the earlier device.
      if (!TextUtils.isEmpty(macAddress) && device != null) {
         this.devices.put(macAddress, device);
         this.logger.log("Registered remote device proxy: " + device.getClass().getSimpleName() + " (hashCode=" + device.hashCode() + ", macAddress=" + macAddress + ")");
      }

   }

   public void unregister(String macAddress) {
      // Logs only when an entry was actually removed; unknown or empty addresses do nothing.
      if (!TextUtils.isEmpty(macAddress) && this.devices.remove(macAddress) != null) {
         this.logger.log("Unregistered remote device proxy: macAddress=" + macAddress);
      }

   }

   public void clear() {
      this.devices.clear();
   }

   public ConnectedDevice findDevice(String macAddress) {
      if (TextUtils.isEmpty(macAddress)) {
         return null;
      } else {
         return this.devices.get(macAddress);
      }
   }

   public ConnectedDevice[] findDevicesByUnitId(long unitId) {
      List<ConnectedDevice> result = new ArrayList();

      // Linear scan over all devices; devices with no profile yet are skipped, and several devices
      // may share one unit id.
      for (ConnectedDevice device : this.devices.values()) {
         DeviceProfile profile = device.getProfile();
         if (profile != null && profile.getUnitId() == unitId) {
            result.add(device);
         }
      }

      // Returns an empty array, never null, when nothing matches.
      return result.toArray(new ConnectedDevice[0]);
   }

   public DeviceProfile[] getProfilesByType(long unitId) {
      List<DeviceProfile> result = new ArrayList();

      for (ConnectedDevice device : this.devices.values()) {
         DeviceProfile profile = device.getProfile();
         if (profile != null && profile.getUnitId() == unitId) {
            result.add(device.getProfile());
         }
      }

      return result.toArray(new DeviceProfile[0]);
   }

   /**
    * Builds a new list on each call, so changing it does not affect the registry.
    */
   public Collection<DeviceProfile> getProfiles() {
      List<DeviceProfile> profiles = new ArrayList();

      for (ConnectedDevice device : this.devices.values()) {
         if (device.getProfile() != null) {
            profiles.add(device.getProfile());
         }
      }

      return profiles;
   }

   public DeviceProfile getProfile(String macAddress) {
      ConnectedDevice device = this.findDevice(macAddress);
      return device == null ? null : device.getProfile();
   }

   public String[] getMacAddresses(long unitId) {
      // Starts as an empty array so an unknown unit id gives zero addresses instead of null.
      String[] macAddresses = new String[0];
      ConnectedDevice[] devices = this.findDevicesByUnitId(unitId);
      if (devices != null && devices.length > 0) {
         macAddresses = new String[devices.length];

         for (int i = 0; i < devices.length; ++i) {
            ConnectedDevice device = devices[i];
            macAddresses[i] = device.getMacAddress();
         }
      }

      return macAddresses;
   }

   public boolean contains(String macAddress) {
      ConnectedDevice resp = this.findDevice(macAddress);
      // A device that is registered but reports itself disconnected still gives false.
      return resp != null && resp.isConnected();
   }

   public <T> T getService(String macAddress, Class<T> adapter) {
      if (TextUtils.isEmpty(macAddress)) {
         return null;
      } else {
         ConnectedDevice device = this.devices.get(macAddress);
         // Adapting is left to the device itself; an unknown or empty address gives null.
         return device != null ? device.adapt(adapter) : null;
      }
   }
}
