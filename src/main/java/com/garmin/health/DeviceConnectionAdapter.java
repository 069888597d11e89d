/*
 * Keeps connection state in deviceDao as an integer per unitId and address, and routes logging
 * configuration entries through the logging manager's loggingConfigDao. Each call returns the DAO
 * future, and only the connection-state read is transformed.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Implements DeviceStore in terms of database calls.
 */
class DeviceConnectionAdapter implements ServiceContracts.DeviceStore {
   final HealthDataService service;

   public DeviceConnectionAdapter(HealthDataService service) {
      this.service = service;
   }

   public static Boolean toBoolean(Integer it) {
      return toBooleanValue(it);
   }

   @Override
   public ListenableFuture<Void> setDeviceConnected(CoreDevice device, boolean connected) {
      // True is stored as 1 and false as 0, the encoding toBooleanValue reads back.
      return this.service.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().setFileStatus(device.unitId(), device.address(), connected?1:0);
   }

   @Override
   public ListenableFuture<Void> storeLoggingConfig(LoggingConfigEntry loggingConfigEntry) {
      return this.service.loggingDatabaseManager.getLoggingDatabase().getLoggingSettingsDao().insert(loggingConfigEntry);
   }

   @Override
   public ListenableFuture<Boolean> isDeviceConnected(CoreDevice device) {
      // The stored integer is mapped on the cached executor by ResponseMappingFunction before
      // callers see it.
      return (ListenableFuture)Futures.transform(this.service.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().getFileRevision(device.unitId(), device.address()), new ResponseMappingFunction(0), ConcurrencyUtils.getCachedExecutor());
   }

   @Override
   public ListenableFuture<LoggingConfigEntry> getLoggingConfigByKey(String key, String valueType) {
      return this.service.loggingDatabaseManager.getLoggingDatabase().getLoggingSettingsDao().get(key, valueType);
   }

   @Override
   public ListenableFuture<Void> setValue(String val, String resource) {
      return this.service.loggingDatabaseManager.getLoggingDatabase().getLoggingSettingsDao().delete(val, resource);
   }

   private static Boolean toBooleanValue(Integer it) {
      // Only exactly 1 counts as true, so null, 0 and 2 all give false.
      return Boolean.valueOf(it != null && it.intValue() == 1);
   }
}
