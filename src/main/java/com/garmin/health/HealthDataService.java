/*
 * Hands out small adapter objects over three database managers inherited from the base class.
 * deviceDatabaseManager serves devices, feature support, settings, blobs and XML payloads.
 * loggingDatabaseManager serves flags and logging config, and database serves FIT files and log
 * ranges. Every getter builds a fresh adapter per call, and the helper classes keep a reference
 * back to this service to reach the same managers. Single-device lookups block on the DAO future
 * and turn any failure into null, while most other calls pass the DAO's ListenableFuture straight
 * back. createInitializer builds the DatabaseManagers the constructor expects.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.health.ServiceContracts.*;
import com.garmin.health.SyncService.*;
import com.garmin.health.database.AbstractGHDatabaseManager;
import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.FitFileRecord;
import com.garmin.health.internal.InitArgs;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Iterator;
import java.util.List;

public class HealthDataService extends BaseHealthDataService implements SdkService {
   private static final ClassLogger LOG = ClassLogger.forClass(HealthDataService.class);

   /**
    * Public entry to findByKey: gives the first device in the list whose MAC address equals
    * unitId, or null.
    */
   public static DeviceInfoDto findInList(String unitId, List<DeviceInfoDto> deviceList) {
      return findByKey(unitId, deviceList);
   }

   /**
    * The context argument is not kept; only args and the managers reach the base class, so build
    * the managers with createInitializer first.
    */
   public HealthDataService(Context context, InitArgs args, BaseHealthDataService.DatabaseManagers databaseManagers) {
      super(args, databaseManagers);
   }

   /**
    * The lifecycle hooks do nothing here, since all state lives in the managers held by the base
    * class.
    */
   @Override
   public void onCreate(Context context) {
   }

   @Override
   public void onResume(Context context) {
   }

   @Override
   public void onPause(Context context) {
   }

   public DeviceInfoDto findById(long id) {
      // Blocks the calling thread until the DAO future completes; Futures.getChecked rethrows any
      // failure as an Exception, and the catch turns every such failure into null.
      try {
         return Futures.getChecked(this.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().getFileById(id), Exception.class);
      } catch (Exception e) {
         return null;
      }
   }

   public DeviceInfoDto queryByKey(String macAddr) {
      try {
         // The DAO yields a list for the key, and ListResolver, run on the cached executor, turns
         // it into the single DeviceInfoDto cast here before the blocking get; any exception along
         // the way becomes null.
         return (DeviceInfoDto)Futures.getChecked(Futures.transform(this.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().listFilesByType(macAddr), new ListResolver(macAddr, 1), ConcurrencyUtils.getCachedExecutor()), Exception.class);
      } catch (Exception e) {
         return null;
      }
   }

   public ListenableFuture<Void> updateFlag(String key, boolean value) {
      // Flags go through the logging manager, not the device manager.
      return this.loggingDatabaseManager.clearLoggingDataOnUnpair(key, value);
   }

   @Override
   public ProfileStore getSourceRepository() {
      // A new ProfileStore is built on every call, and each method forwards directly to
      // featureSupportDao of the device manager.
      return new ProfileStore() {
         @Override
         public ListenableFuture<Void> updateProfile(DeviceFeatureSupport dto) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().updateProfile(dto);
         }

         @Override
         public ListenableFuture<List<DeviceFeatureSupport>> getAllProfiles() {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().getAllProfiles();
         }

         @Override
         public ListenableFuture<DeviceFeatureSupport> getProfile(String xId) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().getProfile(xId);
         }

         @Override
         public ListenableFuture<Void> deleteProfile(String xId) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().deleteProfile(xId);
         }

         @Override
         public ListenableFuture<Void> saveProfile(DeviceFeatureSupport dto) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().saveProfile(dto);
         }

         @Override
         public void clearProfile(String unitId) {
            // clearProfile returns nothing, so callers cannot wait on or observe the clear.
            HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceFeatureSupportDao().clearProfile(unitId);
         }
      };
   }

   @Override
   public boolean hasLog(String id, long timestamp, long timestamp2) {
      // The base result is computed first and returned unchanged; the range recording below is
      // only a side effect.
      boolean hasLog = super.hasLog(id, timestamp, timestamp2);
      DeviceInfoDto deviceInfo = this.queryByKey(id);
      // Only an increasing range with a known device is recorded. For a stored id, (100, 200)
      // writes a range under its unitId, while (200, 200) or (300, 200) write nothing.
      if(deviceInfo != null && timestamp < timestamp2) {
         this.database.storeRange(deviceInfo.getUnitId(), timestamp, timestamp2);
      }

      return hasLog;
   }

   @Override
   public PairedDeviceDatabase getPlatformService() {
      // Returns the shared device manager itself rather than a wrapper.
      return this.deviceDatabaseManager;
   }

   @Override
   public ServiceContracts.DeviceStore getPreferenceStore() {
      return new DeviceConnectionAdapter(this);
   }

   @Override
   public ByteStreamService getBackgroundService() {
      return new FileDataAdapter(this);
   }

   @Override
   public FitSyncObserver getDataWriter() {
      return new ServiceHelper(this);
   }

   @Override
   public PayloadUploader getCoreService() {
      return new PayloadUploader() {
         @Override
         public ListenableFuture<?> sendPayloadWithTag(long id, byte[] payload, String tag) {
            // The DAO save reports through a callback; FutureContinuation receives this settable
            // future, so the returned future follows the save.
            SettableFuture future = SettableFuture.create();
            HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceXmlDao().insert(new DeviceXmlDto(id, payload, tag), new FutureContinuation(future));
            return future;
         }

         @Override
         public ListenableFuture<?> sendPayload(long id, byte[] payload) {
            SettableFuture future = SettableFuture.create();
            // Same path as sendPayloadWithTag, with a null tag.
            HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceXmlDao().insert(new DeviceXmlDto(id, payload, (String)null), new FutureContinuation(future));
            return future;
         }
      };
   }

   @Override
   public DeviceInfoQuery getSettingsService() {
      return new DeviceInfoQuery() {
         @Override
         public ListenableFuture<List<DeviceInfoDto>> getDeviceInfoByName(String name) {
            // Uses the same deviceDao key query as queryByKey but returns the raw list future,
            // unresolved.
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().listFilesByType(name);
         }

         @Override
         public ListenableFuture<List<DeviceInfoDto>> getAllDeviceInfo() {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceInfoDao().listFiles();
         }
      };
   }

   public FileUpdater getFitFileStore() {
      return new FileUpdater() {
         @Override
         public ListenableFuture<Void> uploadRecord(FitFileRecord record) {
            // Fit-file records, ranges and progress all go to the database manager rather than
            // deviceDatabaseManager.
            return HealthDataService.this.database.getDatabase().getFitFileDao().insert(record);
         }

         @Override
         public ListenableFuture<Void> uploadFitFile(FitFile fitFile) {
            return HealthDataService.this.database.getDatabase().getSyncRecordDao().saveFile(fitFile);
         }

         @Override
         public void onRangeComplete(long start, long end) {
            HealthDataService.this.database.getDatabase().getSyncRecordDao().deleteFilesAfter(start, end);
         }

         @Override
         public void onProgress(long total, long downloaded) {
            HealthDataService.this.database.getDatabase().getSyncRecordDao().deleteFilesBefore(total, downloaded);
         }
      };
   }

   public void purgeBefore(long before) {
      AbstractGHDatabaseManager.purgeBefore(before);
   }

   @Override
   public DeviceSettingsStore getSyncService() {
      return new DeviceSettingsStore() {
         @Override
         public ListenableFuture<DeviceSettingsDto> getDeviceSettings(long id) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceSettingsDao().findByUnitId(id);
         }

         @Override
         public ListenableFuture<Void> updateDeviceSettings(DeviceSettingsDto dto) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceSettingsDao().update(dto);
         }

         @Override
         public ListenableFuture<Void> insertDeviceSettings(DeviceSettingsDto dto) {
            return HealthDataService.this.deviceDatabaseManager.getDeviceDatabase().getDeviceSettingsDao().insert(dto);
         }
      };
   }

   @Override
   public BlobStore getDeviceService() {
      return new BlobStore() {
         @Override
         public byte[] loadBlobB(String xId) {
            // Blob calls go straight to the device manager; storeBlobs takes three arrays for one
            // xId, and each load method reads by that same xId.
            return HealthDataService.this.deviceDatabaseManager.getLtk(xId);
         }

         @Override
         public void storeBlobs(String xId, byte[] blob, byte[] heartRateBlob, byte[] gpsBlob) {
            HealthDataService.this.deviceDatabaseManager.saveBondKeys(xId, blob, heartRateBlob, gpsBlob);
         }

         @Override
         public byte[] loadBlobA(String xId) {
            return HealthDataService.this.deviceDatabaseManager.getPasskey(xId);
         }

         @Override
         public byte[] loadBlobC(String xId) {
            return HealthDataService.this.deviceDatabaseManager.getRandomNumber(xId);
         }
      };
   }

   public static BaseHealthDataService.DatabaseManagers createInitializer(Context context, final InitArgs args) throws GarminHealthInitializationException {
      // Builds the managers the constructor needs, and may throw
      // GarminHealthInitializationException.
      return new BaseHealthDataService.DatabaseManagers(context, args);
   }

   private static DeviceInfoDto findByKey(String unitId, List<DeviceInfoDto> deviceList) {
      // A null or empty list gives null without iterating.
      if(deviceList != null && !deviceList.isEmpty()) {
         Iterator deviceIter = deviceList.iterator();

         DeviceInfoDto deviceInfoDto;
         // Walks the list until a MAC address equals unitId, and returns null when items run out.
         // For [A, B] where only B matches, A is read and rejected, then B is returned.
         do {
            if(!deviceIter.hasNext()) {
               return null;
            }

            deviceInfoDto = (DeviceInfoDto)deviceIter.next();
         } while(!deviceInfoDto.getMacAddress().equals(unitId));

         return deviceInfoDto;
      } else {
         return null;
      }
   }
}
