/*
 * Adapts the device manager's xmlDao to a byte stream interface. Payloads are saved as
 * DeviceXmlDto rows keyed by unitId and read back as a pair of bytes and a string. Each save or
 * load reports through a FutureContinuation into a fresh SettableFuture.
 */
package com.garmin.health;

import android.util.Pair;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Futures;

class FileDataAdapter implements ServiceContracts.ByteStreamService {
   final HealthDataService service;

   public FileDataAdapter(HealthDataService service) {
      this.service = service;
   }

   @Override
   public ListenableFuture<?> sendPayloadWithTag(long unitId, byte[] xmlBytes, String type) {
      SettableFuture future = SettableFuture.create();
      this.service.deviceDatabaseManager.getDeviceDatabase().getDeviceXmlDao().insert(new DeviceXmlDto(unitId, xmlBytes, type), new BaseHealthDataService.FutureContinuation(future));
      return future;
   }

   @Override
   public ListenableFuture<?> fetchPayload(long unitId) {
      // Saves an empty byte array with no tag under unitId; nothing is read.
      return this.sendPayloadWithTag(unitId, new byte[0], (String)null);
   }

   @Override
   public ListenableFuture<Pair<byte[], String>> getPayloadWithType(long unitId) {
      SettableFuture payload = SettableFuture.create();
      this.service.deviceDatabaseManager.getDeviceDatabase().getDeviceXmlDao().getByUnitId(unitId, new BaseHealthDataService.FutureContinuation(payload));
      // The loaded value passes through ValueConverter on the cached executor to become the
      // returned pair.
      return Futures.transform(payload, new ValueConverter(2), ConcurrencyUtils.getCachedExecutor());
   }

   @Override
   public ListenableFuture<?> sendPayload(long unitId, byte[] xmlBytes) {
      return this.sendPayloadWithTag(unitId, xmlBytes, (String)null);
   }

   private static Pair toPair(DeviceXmlDto it) {
      // A null row maps to null rather than to a pair.
      return it == null?null:new Pair(it.getXmlBytes(), it.getUuid());
   }

   public static Pair convertToPair(DeviceXmlDto it) {
      return toPair(it);
   }
}
