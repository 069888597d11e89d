/*
 * Treats a device as ready only when it has a stored address and the device lookup also finds it.
 * Otherwise it marks any pending session handle as needing setup and reports false.
 */
package com.garmin.health;

/**
 * Checks whether a device has completed its setup.
 */
public class DeviceSetupChecker implements SupportChecker {
   
   private final RegisteredDeviceLookup addressStore;
   private final DeviceLookup connections;
   private final LookupService capabilities;
   private static final ClassLogger logger = ClassLogger.forClass(DeviceSetupChecker.class);
   
   /**
    * Constructs a new DeviceSetupChecker.
    * 
    * @param devices
    * @param authentication 
    * @param capabilities 
    * @param addressStore 
    */
   public DeviceSetupChecker(DeviceLookup devices,
      SessionProgressListenerFactory authentication, LookupService capabilities,
      RegisteredDeviceLookup addressStore) {
      connections = devices;
      this.addressStore = addressStore;
      this.capabilities = capabilities;
   }
   
   @Override
   public boolean isSupported(String deviceId) {
      // The device lookup runs only when an address is stored, so both must succeed for the result
      // to be true.
      Object storedAddress = addressStore.getDevice(deviceId);
      Object device = null;
      if (storedAddress != null) {
         device = connections.findDevice(deviceId);
      }
      if (device != null) {
         return true;
      }
      
      // otherwise flag the pending session, if there is one
      SessionHandle handle = capabilities.lookup(deviceId);
      if (handle != null) {
         handle.reset();
         handle.setSetupRequired(true);
         return false;
      }
      logger.error("Device setup capability was not available when connection completed.");
      return false;
   }
   
}
