/*
 * Groups the storage, lookup, permission and validation contracts as nested interfaces that share
 * no state. Most methods return Guava ListenableFuture values, so callers attach callbacks or
 * block on get instead of receiving results directly. FitFileDao, BlobStore, BooleanFlagStore,
 * NotificationPermissions and LogValidator return their results plainly. Two contracts extend
 * others: ByteStreamService builds on PayloadUploader and ExtendedIdLookup builds on IdLookup, so
 * an implementation of the wider interface must also supply the narrower one's methods.
 */
package com.garmin.health;

import android.content.Context;
import android.util.Pair;

import com.garmin.health.database.dtos.ActigraphyDto;
import com.garmin.health.database.dtos.EnhancedBBIDto;
import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.HeartRateLog;
import com.garmin.health.database.dtos.HeartRateVariabilityLog;
import com.garmin.health.database.dtos.PulseOxLog;
import com.garmin.health.database.dtos.RawAccelerometerLog;
import com.garmin.health.database.dtos.RawEcgLog;
import com.garmin.health.database.dtos.RawGyroscopeLog;
import com.garmin.health.database.dtos.RawPpgLog;
import com.garmin.health.database.dtos.RespirationLog;
import com.garmin.health.database.dtos.SkinTemperatureDto;
import com.garmin.health.database.dtos.StepLog;
import com.garmin.health.database.dtos.StressLog;
import com.garmin.health.database.dtos.WristStatusDto;
import com.garmin.health.database.dtos.ZeroCrossingLog;
import com.garmin.health.settings.UserSettings;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface ServiceContracts {

    interface ByteStreamService extends PayloadUploader {
        ListenableFuture<?> fetchPayload(long id);

        /**
         * The future completes with an android.util.Pair whose first element is the payload bytes
         * and whose second is a String.
         */
        ListenableFuture<Pair<byte[], String>> getPayloadWithType(long id);
    }

    interface PayloadUploader {
        ListenableFuture<?> sendPayload(long id, byte[] payload);

        /**
         * Both send methods return a wildcard future, so callers can observe only completion or
         * failure, not a typed value.
         */
        ListenableFuture<?> sendPayloadWithTag(long id, byte[] payload, String type);
    }

    interface KeyValueStore {
        /**
         * putLong completes with Void and so reports only success or failure. getLong and hasKey
         * yield boxed values.
         */
        ListenableFuture<Void> putLong(String key, long value);

        ListenableFuture<Long> getLong(String key);

        ListenableFuture<Boolean> hasKey(String key);
    }

    interface BooleanFlagStore {
        boolean checkEnabled(long flagId, String flag);

        boolean checkEnabledWithDefault(long flagId, String flag, boolean defaultValue);
    }

    interface DeviceSettingsStore {
        ListenableFuture<DeviceSettingsDto> getDeviceSettings(long id);

        ListenableFuture<Void> updateDeviceSettings(DeviceSettingsDto dto);

        ListenableFuture<Void> insertDeviceSettings(DeviceSettingsDto dto);
    }

    interface IdLookup {
        /**
         * The input is a boxed Long paired with a String, and the answer arrives asynchronously as
         * a boxed Long.
         */
        ListenableFuture<Long> lookupId(Long input, String context);
    }

    interface ExtendedIdLookup extends IdLookup {
        ListenableFuture<Void> putId(long userId, String alias);

        ListenableFuture<Void> putIdWithTag(long userId, String alias, String tag);
    }

    interface FitFileDao {
        FitFile getFitFile(long fitFileId);

        FitFile getFitFileById(long userId, long fitFileId);

        List<FitFile> getFitFilesForUser(long userId);

        /**
         * getFitFilesLimited and getFitFilesPage both take a user id plus an int, one a result cap
         * and the other a page number. countFitFiles returns a plain int rather than a future.
         */
        List<FitFile> getFitFilesLimited(long userId, int maxResults);

        int countFitFiles(long userId);

        List<FitFile> getFitFilesPage(long userId, int page);

        List<FitFile> getFitFilesSince(long ts);
    }

    interface ProfileStore {
        /**
         * clearProfile gives the caller nothing to wait on or observe, whereas deleteProfile
         * returns a Void future.
         */
        void clearProfile(String profileId);

        ListenableFuture<Void> deleteProfile(String profileId);

        ListenableFuture<List<DeviceFeatureSupport>> getAllProfiles();

        ListenableFuture<DeviceFeatureSupport> getProfile(String profileId);

        ListenableFuture<Void> saveProfile(DeviceFeatureSupport profile);

        ListenableFuture<Void> updateProfile(DeviceFeatureSupport profile);
    }

    /**
     * A concrete nested class that adds nothing to LoggedDataListener, so it behaves exactly like
     * its parent.
     */
    class FallbackResult extends LoggedDataListener {
    }

    interface BlobStore {
        byte[] loadBlobA(String id);

        byte[] loadBlobB(String id);

        byte[] loadBlobC(String id);

        /**
         * storeBlobs writes three byte arrays under one id, and each loadBlob method reads one of
         * them back using that same id.
         */
        void storeBlobs(String id, byte[] blobA, byte[] blobB, byte[] blobC);
    }

    interface DeviceStore {
        ListenableFuture<LoggingConfigEntry> getLoggingConfigByKey(String logKey, String source);

        ListenableFuture<Boolean> isDeviceConnected(CoreDevice device);

        ListenableFuture<Void> setDeviceConnected(CoreDevice device, boolean isConnected);

        ListenableFuture<Void> setValue(String value, String context);

        ListenableFuture<Void> storeLoggingConfig(LoggingConfigEntry entry);
    }

    interface DeviceInfoQuery {
        ListenableFuture<List<DeviceInfoDto>> getAllDeviceInfo();

        ListenableFuture<List<DeviceInfoDto>> getDeviceInfoByName(String name);
    }

    interface NotificationPermissions {
        /**
         * A constant key string shared by every implementer and caller of this contract.
         */
        String SHOULD_ASK_PERMISSIONS_KEY = "com.garmin.health.SHOULD_ASK_FOR_NOTIFICATION_PERMISSIONS";

        boolean hasPermission(Context context, String permissionString);

        void requestPermissions(Context context);

        void setPermissionPrompt(Context context, String permissionString, boolean shouldAsk);

        boolean shouldAskPermissions(Context context);
    }

    /**
     * Each method takes a list of logged records of one type and reports its outcome as a
     * Throwable return value instead of throwing.
     */
    interface LogValidator {
        Throwable validateAccelerometer(List<RawAccelerometerLog> list);

        Throwable validateActigraphy(List<ActigraphyDto> list);

        Throwable validateEcg(List<RawEcgLog> list);

        Throwable validateEnhancedBbi(List<EnhancedBBIDto> list);

        Throwable validateGyroscope(List<RawGyroscopeLog> list);

        Throwable validateHeartRate(List<HeartRateLog> list);

        Throwable validateHeartRateVariability(List<HeartRateVariabilityLog> list);

        Throwable validatePpg(List<RawPpgLog> list);

        Throwable validatePulseOx(List<PulseOxLog> list);

        Throwable validateRespiration(List<RespirationLog> list);

        Throwable validateSkinTemperature(List<SkinTemperatureDto> list);

        Throwable validateSteps(List<StepLog> list);

        Throwable validateStress(List<StressLog> list);

        Throwable validateWristStatus(List<WristStatusDto> list);

        Throwable validateZeroCrossing(List<ZeroCrossingLog> list);
    }

    interface UserSettingsRepository {
        ListenableFuture<UserSettings> getUserSettings(long userId);

        /**
         * Unlike getUserSettings, this variant also takes a DeviceModel alongside the user id.
         */
        ListenableFuture<UserSettings> getUserSettingsForModel(long userId, DeviceModel model);
    }
}
