/*
 * Reads and changes a device's logging setup: whether each data source is logging and at what
 * interval, the zero-crossing deadband, accelerometer sleep, and actigraphy filter settings. Each
 * public async method checks license, device and connection on the caller's thread, and reports a
 * rejection both through the callback and as a failed future. Otherwise it queues the real work on
 * a single-thread executor kept per device address, so requests to one device run one after
 * another. The worker repeats busy and support checks, sends a request through requestSender, then
 * blocks on get() while a parser turns the reply into a LegacyLoggingStatus or a Pair of
 * configuration and LoggingError, which reaches the callback. The class also sends file-transfer
 * requests and cancellations for HsaFileTransferHandler.
 */
package com.garmin.health.customlog;

import com.google.common.util.concurrent.SettableFuture;

import android.util.Pair;

import com.garmin.health.AsyncMesgSender;
import com.garmin.health.ConnectionState;
import com.garmin.health.CoreDevice;
import com.garmin.health.ConcurrencyUtils;
import com.garmin.health.HsaFileTransferHandler;
import com.garmin.health.LoggingDevice;
import com.garmin.health.LoggingSourceMapper;
import com.garmin.health.ClassLogger;
import com.garmin.health.ServiceContracts;
import com.garmin.health.customlog.LegacyLoggingStatus.State;
import com.garmin.health.internal.InitArgs;
import com.garmin.health.licensing.LicenseProto;
import com.garmin.health.proto.HSAProto.HSAActigraphyConfig;
import com.garmin.health.proto.HSAProto.HSAActigraphyFilterConfig;
import com.garmin.health.proto.HSAProto.HSAFitLogConfig;
import com.garmin.health.proto.HSAProto.HSAFitLogSourceConfig;
import com.garmin.health.settings.SupportStatus;
import com.garmin.proto.generated.GDIDataTransferProto.DataUploadCanceledNotification;
import com.garmin.proto.generated.GDIHSAData;
import com.garmin.proto.generated.GDIHSAData.HSAFileXferNotification;
import com.garmin.proto.generated.GDIHSAData.HSAFileXferRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFileXferRequest.RequestType;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogConfigRequest;
import com.garmin.proto.generated.GDIHSAData.HSAFitLogConfigResponse;
import com.garmin.proto.generated.GDIHSAData.HSAGenericRequest;
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse;
import com.garmin.proto.generated.GDIHSAData.HSAGenericResponse.ResponseStatus;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The executor map is static, so every instance that targets the same address shares one work
 * queue. Instances keep no mutable state of their own; the fields below are fixed at construction.
 */
public class HsaLoggingController implements HsaFileTransferHandler {
  private static final ClassLogger logger = ClassLogger.forClass(HsaLoggingController.class);
  /**
   * Every device request in this class goes out through sendAsync, with the device address and
   * unitId, a request builder and the object that later holds the reply.
   */
  private final AsyncMesgSender requestSender;
  /**
   * Copied from InitArgs once at construction. getLoggingState and setLoggingState reject a source
   * whose license type is non-null and not in this set.
   */
  private final Set<LicenseProto.LoggingFeature> licenseTypes;
  /**
   * Tested with the device address before any request is sent. A true result gives BUSY_SYNCING,
   * and this check applies even when force is set.
   */
  private final Predicate<String> isBusy;
  /**
   * Supplies the profile whose getDataVersion value is read as a feature bitmask, and that bitmask
   * picks the HSA or GDI protocol path.
   */
  private final ServiceContracts.ProfileStore connectionFactory;

  /**
   * Maps an address to its single-thread executor. Entries are only ever added, by
   * getExecutorForAddress; nothing in this class removes or shuts one down.
   */
  private static final Map<String, ListeningExecutorService> executorsByAddress = new ConcurrentHashMap<>();


  /**
   * Support states that are not settled yet. A match yields BUSY_SETUP; the zero-crossing and
   * accelerometer paths skip this when force is set, but the actigraphy paths take no force flag.
   */
  private static final EnumSet<SupportStatus> busyStates =
      EnumSet.of(SupportStatus.DISCONNECTED_UNKNOWN,
          SupportStatus.RECONNECTING_UNKNOWN,
          SupportStatus.WAITING_UNKNOWN);

  /**
   * The debugMode predicate is stored as isBusy and is always called with a device address. The
   * license set is read from initArgs here and never refreshed.
   */
  public HsaLoggingController(final AsyncMesgSender requestSender,
      final Predicate<String> debugMode,
      final ServiceContracts.ProfileStore connectionFactory, final InitArgs initArgs) {
    this.requestSender = requestSender;
    this.isBusy = debugMode;
    this.connectionFactory = connectionFactory;
    this.licenseTypes = initArgs.getLoggingFeatures();
  }

  /**
   * Retrieves the current state of the provided source
   *
   * @param device     The device to query
   * @param dataSource The type of logging data to query
   * @param callback   Return callback
   * @param force      Skip the setup and support checks
   * @return A future that will resolve when the task is completed
   */
  public ListenableFuture<Void> getLoggingState(final LoggingDevice device, final DataSource dataSource,
      final Consumer<LegacyLoggingStatus> callback, boolean force) {
    // Abort if the logging type is not licensed
    LicenseProto.LoggingFeature type = LoggingSourceMapper.INSTANCE.toLicenseType(dataSource);
    // The license check runs before the null-device check, so an unlicensed source is reported
    // even when device is null. A null license type means the source needs no license and passes.
    if (type != null && !this.licenseTypes.contains(type)) {
      callback.accept(
          new LegacyLoggingStatus(dataSource, State.ERROR_LOGGING_TYPE_NOT_LICENSE, 0));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    // A null device gets ERROR_BAD_PARAMETERS with interval 0 and a failed future; nothing is
    // queued.
    if (device == null) {
      callback.accept(new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS, 0));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    // Any state other than CONNECTED stops here. This status uses the constructor without an
    // interval argument.
    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(new LegacyLoggingStatus(dataSource, State.ERROR_DEVICE_DISCONNECTED));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    // Queued on this address's single-thread executor, so it starts only after earlier requests to
    // the same device finish. resolveLoggingState blocks that thread for the whole round trip.
    final ListenableFuture<LegacyLoggingStatus> future = getExecutorForAddress(
        device.address()).submit(() -> resolveLoggingState(device, force, dataSource));

    // Runs on the cached executor once the queued work ends. Success passes the status through
    // unchanged; failure is turned into a status below, so the callback is called in either case.
    Futures.addCallback(future, new FutureCallback<LegacyLoggingStatus>() {
      @Override
      public void onSuccess(final LegacyLoggingStatus tx) {
        callback.accept(tx);
      }

      @Override
      public void onFailure(final Throwable throwable) {
        // Only a throwable that is itself a TimeoutException maps to ERROR_TIMEOUT; any other
        // throwable is handed whole to the status constructor.
        if (throwable instanceof TimeoutException) {
          callback.accept(
              new LegacyLoggingStatus(dataSource,
                  State.ERROR_TIMEOUT));
        } else {
          callback.accept(new LegacyLoggingStatus(dataSource, throwable));
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    // The returned future drops the status and carries only completion or failure. Callers read
    // the status from the callback.
    return Futures.transform(future, new Function<LegacyLoggingStatus, Void>() {
      @Override
      public Void apply(LegacyLoggingStatus status) {
        return null;
      }
    }, ConcurrencyUtils.getCachedExecutor());
  }

  /**
   * Null and disconnected devices both report DEVICE_DISCONNECTED here, unlike getLoggingState,
   * which reports ERROR_BAD_PARAMETERS for a null device.
   */
  public ListenableFuture<Void> getZeroCrossing(final LoggingDevice device,
      final BiConsumer<ZeroCrossingConfiguration, LoggingError> callback, boolean force) {
    if (device == null) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    // Serialized with every other request to this address through the shared per-address executor.
    final ListenableFuture<Pair<ZeroCrossingConfiguration, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(() -> queryZeroCrossing(device, force));

    Futures.addCallback(future, new FutureCallback<Pair<ZeroCrossingConfiguration, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<ZeroCrossingConfiguration, LoggingError> tx) {
        // A null pair becomes UNKNOWN_NULL_RESPONSE. Otherwise both halves go through as they are;
        // the parsers fill exactly one side, the configuration on success or the error otherwise.
        if (tx == null) {
          callback.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          callback.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting ZeroCrossing Deadband: Request Timed Out");
          callback.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting ZeroCrossing Deadband", throwable);
          callback.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    // Completion only; the configuration and error reach the caller through the callback.
    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  /**
   * Parses the reply to the id-2 request sent by queryZeroCrossing. Only an OK status with id 2
   * and a data payload is read. Anything else, including an ERROR status or a reply with a
   * different id, ends as UNKNOWN_NULL_RESPONSE.
   */
  Pair<ZeroCrossingConfiguration, LoggingError> parseZeroCrossingGet(final HSAGenericResponse resp) {
    if (resp == null) {
      return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    // Checking the id keeps a reply to a different request type from being parsed as this
    // configuration.
    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 2) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        // Kept as a guard; a malformed payload takes the InvalidProtocolBufferException path below
        // instead.
        if (fitLogConfig == null) {
          logger.warn(
              "ZeroCrossing GetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device.");
          return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }
        // The deadband is narrowed to short for ZeroCrossingConfiguration, and the error slot
        // stays null to signal success.
        return zeroCrossingResult(
            new ZeroCrossingConfiguration((short) fitLogConfig.getZcrossDeadbandMg(),
                fitLogConfig.getZcrossDeadbandEnable()),
            null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting ZeroCrossing Deadband", e);
        return zeroCrossingResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Parses the reply to the id-3 request from sendZeroCrossingSet. It returns the deadband values
   * the device sent back, not the values that were requested.
   */
  Pair<ZeroCrossingConfiguration, LoggingError> parseZeroCrossingSet(final HSAGenericResponse resp) {
    if (resp == null) {
      return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 3) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        if (fitLogConfig == null) {
          logger.warn(
              "ZeroCrossing Deadband SetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device and you sent a bad or empty configuration.");
          return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }
        return zeroCrossingResult(
            new ZeroCrossingConfiguration((short) fitLogConfig.getZcrossDeadbandMg(),
                fitLogConfig.getZcrossDeadbandEnable()),
            null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting ZeroCrossing Deadband", e);
        return zeroCrossingResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return zeroCrossingResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Reply to the id-3 request from sendAccelerometerSet. Only accel_allow_sleep is read from the
   * returned config; other fields in the reply are ignored.
   */
  Pair<AccelerometerConfiguration, LoggingError> parseAccelerometerSet(
      final HSAGenericResponse resp) {
    if (resp == null) {
      return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 3) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        if (fitLogConfig == null) {
          logger.warn(
              "Accelerometer Sleep SetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device and you sent a bad or empty configuration.");
          return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }
        logger.info("Set accelerometer configuration returned %b",
            fitLogConfig.getAccelAllowSleep());
        return accelerometerResult(
            new AccelerometerConfiguration(fitLogConfig.getAccelAllowSleep()), null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting Accel Sleep Configuration.", e);
        return accelerometerResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Reply to the id-3 request from sendActigraphySet. Each returned HSAActigraphyConfig becomes
   * one ActigraphyConfiguration, in the same order. A reply with no actigraphy entries gives an
   * empty list with a null error, not an error.
   */
  Pair<List<ActigraphyConfiguration>, LoggingError> parseActigraphySet(
      final HSAGenericResponse resp) {
    if (resp == null) {
      return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 3) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        if (fitLogConfig == null) {
          logger.warn(
              "Actigraphy SetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device and you sent a bad or empty configuration.");
          return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }

        List<ActigraphyConfiguration> configuration = new ArrayList<>();
        for (HSAActigraphyConfig actigraphyConfig : fitLogConfig.getActigraphyConfigList()) {
          configuration.add(new ActigraphyConfiguration(actigraphyConfig));
        }

        return actigraphyResult(configuration, null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting Actigraphy", e);
        return actigraphyResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Same mapping as parseActigraphySet, but it expects id 2 from queryActigraphy and logs the
   * whole returned config first.
   */
  Pair<List<ActigraphyConfiguration>, LoggingError> parseActigraphyGet(
      final HSAGenericResponse resp) {
    if (resp == null) {
      return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 2) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        if (fitLogConfig == null) {
          logger.warn(
              "Actigraphy GetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device.");
          return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }
        logger.info("HSA Config Result: %s", fitLogConfig.toString());

        List<ActigraphyConfiguration> configuration = new ArrayList<>();
        for (HSAActigraphyConfig actigraphyConfig : fitLogConfig.getActigraphyConfigList()) {
          configuration.add(new ActigraphyConfiguration(actigraphyConfig));
        }

        return actigraphyResult(configuration, null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting Actigraphy", e);
        return actigraphyResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return actigraphyResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Runs on the device's executor thread. Checks run in a fixed order: unknown supported sources
   * give BUSY_SETUP, then isBusy gives BUSY_SYNCING, then an unsupported source gives
   * LOGGING_TYPE_UNAVAILABLE. The first and third checks are skipped when force is set.
   */
  private LegacyLoggingStatus resolveLoggingState(final LoggingDevice device,
      final boolean force, final DataSource dataSource) throws Exception {
    final Set<DataSource> supportedSources =
        LoggingSourceMapper.INSTANCE.toDataSources(device.supportedLoggingTypes());

    if (!force && supportedSources == null) {
      return new LegacyLoggingStatus(dataSource, State.BUSY_SETUP, 0);
    }

    if (isBusy.test(device.address())) {
      return new LegacyLoggingStatus(dataSource, State.BUSY_SYNCING, 0);
    }

    // When force is set this condition stops at !force, so contains is never called on a null
    // supportedSources.
    if (!force && !supportedSources.contains(dataSource)) {
      return new LegacyLoggingStatus(dataSource, State.LOGGING_TYPE_UNAVAILABLE, 0);
    }

    // Blocks until the profile is available. Any failure is rethrown as an Exception, fails the
    // queued future and reaches onFailure in getLoggingState.
    int featureBitmask =
        Futures.getChecked(connectionFactory.getProfile(device.address()), Exception.class)
            .getDataVersion();

    // The bit test picks HSA generic requests. Without it, only sources in defaultSources can use
    // the GDI config request, and any other source falls through to LOGGING_TYPE_UNAVAILABLE.
    if (LoggingSourceMapper.LoggingFlags.hasBit5(featureBitmask)) {
      logger.info("Getting logging state of %s using HSA Protocol Buffers...", dataSource.name());
      return queryLoggingStateHsa(device, dataSource);
    } else if (LoggingSourceMapper.getDefaultSources().contains(dataSource)) {
      logger.info("Getting logging state of %s using GDI Protocol Buffers...", dataSource.name());
      return queryLoggingStateGdi(device, dataSource);
    }

    logger.warnFormat(
        "Tried to get the logging state of %s but the device reports that it does not support the protocols to make the request.",
        dataSource.name());
    return new LegacyLoggingStatus(dataSource, State.LOGGING_TYPE_UNAVAILABLE, 0);
  }

  /**
   * A source with no GDI source type gives ERROR_BAD_PARAMETERS before anything is sent. The
   * request carries only the source, with no state or interval, and the reply is mapped through
   * switchFitLogConfigStatus.
   */
  private LegacyLoggingStatus queryLoggingStateGdi(LoggingDevice device, DataSource dataSource)
      throws InterruptedException, ExecutionException {
    GDIHSAData.HSAFitLogConfig.SourceType sourceType = LoggingSourceMapper.toHsaFitLogSourceType(dataSource);
    if (sourceType == null) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS);
    }

    final GDIHSAData.HSAFitLogConfig.Builder selection =
        GDIHSAData.HSAFitLogConfig.newBuilder().setSource(sourceType);

    final HSAFitLogConfigRequest.Builder builder = HSAFitLogConfigRequest.newBuilder().setConfig(selection);

    final SettableFuture<HSAFitLogConfigResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);
    // get() holds this executor thread until the transformed status is ready. Because of this, the
    // next request to the same device waits behind this one.
    return Futures.transform(response, new ConfigResponseFunction(dataSource),
        ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Binds the data source so that switchFitLogConfigStatus can label the status it builds from the
   * reply.
   */
  private static class ConfigResponseFunction implements Function<HSAFitLogConfigResponse, LegacyLoggingStatus> {
    private final DataSource dataSource;

    public ConfigResponseFunction(DataSource dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public LegacyLoggingStatus apply(HSAFitLogConfigResponse resp) {
      return HsaLoggingController.switchFitLogConfigStatus(dataSource, resp);
    }
  }

  /**
   * Holds the controller because parseAccelerometerGet is an instance method; it maps an id-2
   * reply to the accelerometer sleep setting.
   */
  private static class AnalysisResponseFunction implements Function<HSAGenericResponse, Pair<AccelerometerConfiguration, LoggingError>> {
    private final HsaLoggingController controller;

    AnalysisResponseFunction(HsaLoggingController controller) {
      this.controller = controller;
    }

    @Override
    public Pair<AccelerometerConfiguration, LoggingError> apply(HSAGenericResponse resp) {
      return controller.parseAccelerometerGet(resp);
    }
  }

  /**
   * Reads accel_allow_sleep from the reply to the id-2 request sent by queryAccelerometer. Non-OK,
   * wrong-id or empty replies give UNKNOWN_NULL_RESPONSE, and a payload that fails to parse gives
   * UNKNOWN_WITH_EXCEPTION.
   */
  Pair<AccelerometerConfiguration, LoggingError> parseAccelerometerGet(
      final HSAGenericResponse resp) {
    if (resp == null) {
      return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 2) && resp.hasData()) {
      try {
        HSAFitLogConfig fitLogConfig = HSAFitLogConfig.parseFrom(resp.getData());

        if (fitLogConfig == null) {
          logger.warn(
              "Accelerometer GetHSAFitLogConfig response was successful, but the parsed data was null. This could happen if there has never been a config set on the device.");
          return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        }
        logger.info("Get accelerometer configuration returned %b",
            fitLogConfig.getAccelAllowSleep());
        return accelerometerResult(
            new AccelerometerConfiguration(fitLogConfig.getAccelAllowSleep()), null);

      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting Accel Sleep Configuration.", e);
        return accelerometerResult(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
      }
    }
    return accelerometerResult(null, LoggingError.UNKNOWN_NULL_RESPONSE);
  }

  /**
   * Puts the configuration first and the error second. Callers pass null for whichever side does
   * not apply.
   */
  private Pair<AccelerometerConfiguration, LoggingError> accelerometerResult(
      final AccelerometerConfiguration configuration, final LoggingError errorCode) {
    return new Pair<>(configuration, errorCode);
  }

  private Pair<ZeroCrossingConfiguration, LoggingError> zeroCrossingResult(
      final ZeroCrossingConfiguration config, final LoggingError errorCode) {
    return new Pair<>(config, errorCode);
  }

  private Pair<List<ActigraphyConfiguration>, LoggingError> actigraphyResult(
      List<ActigraphyConfiguration> actiConfig, LoggingError errorCode) {
    return new Pair<>(actiConfig, errorCode);
  }

  /**
   * Uses loggingConfigurationSupportStatus, while the actigraphy paths use
   * dataLoggingSupportStatus. force skips the setup and not-supported checks, but never the isBusy
   * check.
   */
  private Pair<ZeroCrossingConfiguration, LoggingError> queryZeroCrossing(
      final LoggingDevice device, boolean force) throws InterruptedException, ExecutionException {

    final SupportStatus supported = device.loggingConfigurationSupportStatus();

    if (!force && busyStates.contains(supported)) {
      return zeroCrossingResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return zeroCrossingResult(null, LoggingError.BUSY_SYNCING);
    }

    if (!force && supported == SupportStatus.NOT_SUPPORTED) {
      return zeroCrossingResult(null, LoggingError.TYPE_UNAVAILABLE);
    }

    // Id 2 with no data is the same request that queryActigraphy and queryAccelerometer send. Only
    // the parser decides which fields of the shared config are read.
    final HSAGenericRequest.Builder builder = HSAGenericRequest.newBuilder()
                                             .setId(2);
    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);

    return Futures.transform(response, this::parseZeroCrossingGet,
        ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * OK gives LOGGING_ON or LOGGING_OFF from the config state, with the device's processing
   * interval. ERROR gives ERROR_BAD_PARAMETERS, any other status gives ERROR_UNKNOWN, and each of
   * these uses interval 0.
   */
  static LegacyLoggingStatus switchFitLogConfigStatus(DataSource dataSource,
      HSAFitLogConfigResponse resp) {
    if (resp == null) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN_NULL_RESPONSE, 0);
    } else {
      switch (resp.getStatus()) {
        case OK:
          return new LegacyLoggingStatus(dataSource,
              resp.getConfig().getState() ? State.LOGGING_ON : State.LOGGING_OFF,
              resp.getConfig().getProcessingInterval());
        case ERROR:
          return new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS, 0);
        default:
          return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN, 0);
      }
    }
  }

  /**
   * Used for GDI set replies. Unlike switchFitLogConfigStatus, it maps any non-null reply from the
   * config state and interval alone and does not read the status field.
   */
  static LegacyLoggingStatus toLoggingStatus(DataSource dataSource,
      HSAFitLogConfigResponse resp) {
    if (resp == null) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN_NULL_RESPONSE);
    }
    if (resp.getConfig().getState()) {
      return new LegacyLoggingStatus(dataSource, State.LOGGING_ON,
          resp.getConfig().getProcessingInterval());
    }
    return new LegacyLoggingStatus(dataSource, State.LOGGING_OFF,
        resp.getConfig().getProcessingInterval());
  }

  /**
   * Sends generic request id 5 whose data is a serialized HSAFitLogSourceConfig holding only the
   * source. getLoggingStateResponse accepts only a reply that carries the same id.
   */
  private LegacyLoggingStatus queryLoggingStateHsa(final LoggingDevice device,
      final DataSource dataSource) throws InterruptedException, ExecutionException {
    final HSAFitLogSourceConfig.SourceType source = LoggingSourceMapper.toHsaSourceType(dataSource);
    final HSAFitLogSourceConfig selection =
        HSAFitLogSourceConfig.newBuilder().setSource(source).build();

    final HSAGenericRequest.Builder builder = HSAGenericRequest.newBuilder().setId(5).setData(selection.toByteString());
    final SettableFuture<HSAGenericResponse>
        response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);

    return Futures.transform(response, new EnumResponseFunction(dataSource), ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Binds the data source for getLoggingStateResponse, which reads id-5 replies.
   */
  private static class EnumResponseFunction implements Function<HSAGenericResponse, LegacyLoggingStatus> {
    private final DataSource dataSource;

    EnumResponseFunction(DataSource dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public LegacyLoggingStatus apply(HSAGenericResponse resp) {
      return getLoggingStateResponse(dataSource, resp);
    }
  }

  /**
   * Binds the data source for setLoggingStateResponse, which reads id-6 replies.
   */
  private static class GenericResponseFunction implements Function<HSAGenericResponse, LegacyLoggingStatus> {
    private final DataSource dataSource;

    GenericResponseFunction(DataSource dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public LegacyLoggingStatus apply(HSAGenericResponse resp) {
      return setLoggingStateResponse(dataSource, resp);
    }
  }

  /**
   * OK with id 5 and data gives the device's state and interval. An ERROR status gives
   * ERROR_BAD_PARAMETERS. Anything else, or a payload that fails to parse, gives ERROR_UNKNOWN
   * with interval 0.
   */
  static LegacyLoggingStatus getLoggingStateResponse(final DataSource dataSource,
      final HSAGenericResponse resp) {
    if (resp == null) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN_NULL_RESPONSE, 0);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 5) && resp.hasData()) {
      try {
        HSAFitLogSourceConfig
            sourceConfig = HSAFitLogSourceConfig.parseFrom(resp.getData());

        return new LegacyLoggingStatus(dataSource,
            sourceConfig.getState() ? State.LOGGING_ON : State.LOGGING_OFF,
            sourceConfig.getProcessingInterval());
      } catch (InvalidProtocolBufferException e) {
        logger.error("Error getting Logging State", e);
        return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN, 0);
      }
    } else if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.ERROR)) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS, 0);
    } else {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN, 0);
    }
  }

  /**
   * Holds the controller so the instance method parseActigraphyGet can be used as the transform
   * for id-2 replies.
   */
  private static class ResponseFunction implements Function<HSAGenericResponse, Pair<List<ActigraphyConfiguration>, LoggingError>> {
    private final HsaLoggingController controller;

    ResponseFunction(HsaLoggingController controller) {
      this.controller = controller;
    }

    @Override
    public Pair<List<ActigraphyConfiguration>, LoggingError> apply(HSAGenericResponse resp) {
      return controller.parseActigraphyGet(resp);
    }
  }

  /**
   * Blocks the calling thread and performs none of the license, connection, busy or support
   * checks. resolveSetLoggingState calls it after those checks, on the device's executor.
   */
  public LegacyLoggingStatus setLoggingStateBlocking(final LoggingDevice device,
      final DataSource dataSource,
      final boolean enabled, final int processingInterval)
      throws InterruptedException, ExecutionException {
    final HSAFitLogSourceConfig.SourceType source = LoggingSourceMapper.toHsaSourceType(dataSource);
    final HSAFitLogSourceConfig selection = HSAFitLogSourceConfig.newBuilder().setSource(source)
        .setState(enabled)
        .setProcessingInterval(processingInterval)
        .build();

    // Id 6 carries the source, the requested state and the interval, serialized as an
    // HSAFitLogSourceConfig.
    final HSAGenericRequest.Builder builder =
        HSAGenericRequest.newBuilder()
            .setId(6)
            .setData(selection.toByteString());

    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);
    return Futures.transform(response, new GenericResponseFunction(dataSource), ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Mirrors getLoggingStateResponse for id 6. The status reflects the state and interval the
   * device sent back, so a device that changed the requested interval shows its own value here.
   */
  static LegacyLoggingStatus setLoggingStateResponse(final DataSource dataSource,
      HSAGenericResponse resp) {
    if (resp == null) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN_NULL_RESPONSE, 0);
    }

    if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.OK) && resp.hasId()
        && (resp.getId() == 6) && resp.hasData()) {
      try {
        HSAFitLogSourceConfig sourceConfig = HSAFitLogSourceConfig.parseFrom(resp.getData());

        return new LegacyLoggingStatus(dataSource,
            sourceConfig.getState() ? State.LOGGING_ON : State.LOGGING_OFF,
            sourceConfig.getProcessingInterval());
      } catch (InvalidProtocolBufferException e) {
        logger.error("Error setting Logging State", e);
        return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN, 0);
      }
    } else if (resp.hasStatus() && (resp.getStatus() == ResponseStatus.ERROR)) {
      return new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS, 0);
    } else {
      return new LegacyLoggingStatus(dataSource, State.ERROR_UNKNOWN, 0);
    }
  }

  /**
   * Takes exactly three configurations, which are sent in parameter order. There is no force flag,
   * so busy and support checks always apply.
   */
  public ListenableFuture<Void> setActigraphy(final LoggingDevice device, final ActigraphyConfiguration a1,
      final ActigraphyConfiguration a2, final ActigraphyConfiguration a3,
      final BiConsumer<List<ActigraphyConfiguration>, LoggingError> callback) {
    if (device == null) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    final ListenableFuture<Pair<List<ActigraphyConfiguration>, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(() -> sendActigraphySet(device, a1, a2, a3));

    Futures.addCallback(future, new FutureCallback<Pair<List<ActigraphyConfiguration>, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<List<ActigraphyConfiguration>, LoggingError> tx) {
        if (tx == null) {
          callback.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          callback.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting Actigraphy: Request Timed Out");
          callback.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting Actigraphy", throwable);
          callback.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  private Pair<List<ActigraphyConfiguration>, LoggingError> sendActigraphySet(
      final LoggingDevice device, final ActigraphyConfiguration a1, final ActigraphyConfiguration a2,
      final ActigraphyConfiguration a3) throws InterruptedException, ExecutionException {

    // Actigraphy checks dataLoggingSupportStatus, while the zero-crossing and accelerometer paths
    // check loggingConfigurationSupportStatus.
    final SupportStatus supported = device.dataLoggingSupportStatus();

    if (busyStates.contains(supported)) {
      return actigraphyResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return actigraphyResult(null, LoggingError.BUSY_SYNCING);
    }

    if (supported == SupportStatus.NOT_SUPPORTED) {
      return actigraphyResult(null, LoggingError.TYPE_UNAVAILABLE);
    }

    // Each of the three configurations is converted and appended in order, so the device receives
    // a repeated field of three entries.
    final HSAFitLogConfig.Builder builder = HSAFitLogConfig.newBuilder();
    builder.addActigraphyConfig(toActigraphyProto(a1));
    builder.addActigraphyConfig(toActigraphyProto(a2));
    builder.addActigraphyConfig(toActigraphyProto(a3));

    ByteString data = builder.build().toByteString();

    // Id 3 is the set request shared with zero crossing and accelerometer sleep. Each sender fills
    // only its own fields of HSAFitLogConfig.
    final HSAGenericRequest.Builder requestBuilder =
        HSAGenericRequest.newBuilder()
                         .setId(3)
                         .setData(data);

    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), requestBuilder, response);
    return Futures.transform(response, this::parseActigraphySet, ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Same structure as setActigraphy. A rejected device is reported through the callback and also
   * as a failed future.
   */
  public ListenableFuture<Void> getActigraphy(final LoggingDevice device,
      final BiConsumer<List<ActigraphyConfiguration>, LoggingError> biConsumer) {
    if (device == null) {
      biConsumer.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      biConsumer.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    final ListenableFuture<Pair<List<ActigraphyConfiguration>, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(() -> queryActigraphy(device));

    Futures.addCallback(future, new FutureCallback<Pair<List<ActigraphyConfiguration>, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<List<ActigraphyConfiguration>, LoggingError> tx) {
        if (tx == null) {
          biConsumer.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          biConsumer.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting Actigraphy: Request Timed Out");
          biConsumer.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting Actigraphy", throwable);
          biConsumer.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  /**
   * Reads the whole config with id 2; ResponseFunction then keeps only the actigraphy entries.
   */
  private Pair<List<ActigraphyConfiguration>, LoggingError> queryActigraphy(final LoggingDevice device)
      throws InterruptedException, ExecutionException {
    final SupportStatus supported = device.dataLoggingSupportStatus();

    if (busyStates.contains(supported)) {
      return actigraphyResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return actigraphyResult(null, LoggingError.BUSY_SYNCING);
    }

    if (supported == SupportStatus.NOT_SUPPORTED) {
      return actigraphyResult(null, LoggingError.TYPE_UNAVAILABLE);
    }

    final HSAGenericRequest.Builder builder = HSAGenericRequest.newBuilder()
        .setId(2);

    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);
    return Futures.transform(response, new ResponseFunction(this), ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Builds one filter entry per IIR specification, keeping their order, then pads the list to two
   * entries. The result always has at least two filters; more specifications than two are all
   * kept.
   */
  private HSAActigraphyConfig toActigraphyProto(final ActigraphyConfiguration actiConfig) {
    final List<HSAActigraphyFilterConfig> filterConfig = new ArrayList<>();

    for (IIRFilterSpecification iirFilterSpecification : actiConfig.getIirFilterSpecificationList()) {
      filterConfig.add(HSAActigraphyFilterConfig.newBuilder()
          .setA1(iirFilterSpecification.getA1())
          .setA2(iirFilterSpecification.getA2())
          .setB0(iirFilterSpecification.getB0())
          .setB1(iirFilterSpecification.getB1())
          .setB2(iirFilterSpecification.getB2())
          .build());
    }

    // Pad the list to two IIR filter configs with gain=1 filters.
    final int filterDelta = 2 - filterConfig.size();
    // Example: one specification gives filterDelta 1 and one pad entry, for two filters in all.
    // Three specifications give filterDelta -1, so the loop never runs and all three stay.
    for (int i = 0; i < filterDelta; i++) {
      // Pad coefficients are b0 = 1 and all others 0, so the pad filter only scales its input by
      // 1.
      final HSAActigraphyFilterConfig dummyConfig = HSAActigraphyFilterConfig.newBuilder()
          .setA1(0F).setA2(0F).setB0(1F).setB1(0F).setB2(0F).build();
      filterConfig.add(dummyConfig);
    }

    final HSAActigraphyConfig.Builder builder = HSAActigraphyConfig.newBuilder();

    // Thresholds are set only when non-null, so a missing value stays unset in the message instead
    // of being written as zero.
    if (actiConfig.getEnergyThreshold() != null) {
      builder.setEnergyThresholdMg(actiConfig.getEnergyThreshold());
    }

    if (actiConfig.getFilterBeforeMagnitude() != null) {
      builder.setFilterBeforeMag(actiConfig.getFilterBeforeMagnitude());
    }

    if (actiConfig.getTimeAboveThreshold_threshold() != null) {
      builder.setTatThresholdMg(actiConfig.getTimeAboveThreshold_threshold());
    }

    if (actiConfig.getZeroCrossingThreshold() != null) {
      builder.setZcrossThresholdMg(actiConfig.getZeroCrossingThreshold());
    }

    // All filters, the real ones and the padding, go in after the threshold fields; setting fields
    // in this order does not change the message.
    builder.addAllFilter(filterConfig);

    return builder.build();
  }

  /**
   * Null and disconnected devices both report DEVICE_DISCONNECTED through the callback and as a
   * failed future.
   */
  public ListenableFuture<Void> setZeroCrossing(final LoggingDevice device, final boolean deadbandEnable,
      final Short deadbandThresholdMg, final BiConsumer<ZeroCrossingConfiguration, LoggingError> callback,
      boolean force) {
    if (device == null) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    // The threshold stays a possibly-null Short until sendZeroCrossingSet applies the default.
    final ListenableFuture<Pair<ZeroCrossingConfiguration, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(
        () -> sendZeroCrossingSet(device, force, deadbandEnable, deadbandThresholdMg));

    Futures.addCallback(future, new FutureCallback<Pair<ZeroCrossingConfiguration, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<ZeroCrossingConfiguration, LoggingError> tx) {
        if (tx == null) {
          callback.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          callback.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting ZeroCrossing Deadband: Request Timed Out");
          callback.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting ZeroCrossing Deadband", throwable);
          callback.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  private Pair<ZeroCrossingConfiguration, LoggingError> sendZeroCrossingSet(final LoggingDevice device,
      boolean force, boolean deadbandEnable, Short deadbandThresholdMg)
      throws InterruptedException, ExecutionException {

    // force skips the setup and not-supported checks, but isBusy still applies.
    final SupportStatus supported = device.loggingConfigurationSupportStatus();

    if (!force && busyStates.contains(supported)) {
      return zeroCrossingResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return zeroCrossingResult(null, LoggingError.BUSY_SYNCING);
    }

    if (!force && supported == SupportStatus.NOT_SUPPORTED) {
      return zeroCrossingResult(null, LoggingError.TYPE_UNAVAILABLE);
    }


    // A null threshold sends 50 mg. Example: enable true with a null threshold sends enable=true
    // and deadband=50. Only the two deadband fields are set in this message.
    final HSAFitLogConfig settings = HSAFitLogConfig.newBuilder()
                     .setZcrossDeadbandEnable(deadbandEnable)
                     .setZcrossDeadbandMg(deadbandThresholdMg == null ? 50 : deadbandThresholdMg)
                     .build();

    // Id 3 is shared with the other set operations, and parseZeroCrossingSet expects the reply to
    // carry the same id.
    final HSAGenericRequest.Builder requestBuilder =
        HSAGenericRequest.newBuilder()
                         .setId(3)
                         .setData(settings.toByteString());

    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), requestBuilder, response);
    return Futures.transform(response,
        this::parseZeroCrossingSet, ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Same front checks as setZeroCrossing; the worker honors force in the same way.
   */
  public ListenableFuture<Void> setAccelerometerSleep(final LoggingDevice device, boolean accelSleepEnabled,
      final BiConsumer<AccelerometerConfiguration, LoggingError> callback, boolean force) {
    if (device == null) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    final ListenableFuture<Pair<AccelerometerConfiguration, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(
        () -> sendAccelerometerSet(device, force, accelSleepEnabled));

    Futures.addCallback(future, new FutureCallback<Pair<AccelerometerConfiguration, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<AccelerometerConfiguration, LoggingError> tx) {
        if (tx == null) {
          callback.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          callback.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting Accelerometer Sleep Configuration: Request Timed Out");
          callback.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting Accelerometer Sleep Configuration.", throwable);
          callback.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  private Pair<AccelerometerConfiguration, LoggingError> sendAccelerometerSet(
      final LoggingDevice device, boolean force, boolean accelSleepEnabled)
      throws InterruptedException, ExecutionException {

    final SupportStatus supported = device.loggingConfigurationSupportStatus();

    if (!force && busyStates.contains(supported)) {
      return accelerometerResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return accelerometerResult(null, LoggingError.BUSY_SYNCING);
    }

    if (!force && supported == SupportStatus.NOT_SUPPORTED) {
      return accelerometerResult(null, LoggingError.TYPE_UNAVAILABLE);
    }


    // Only accel_allow_sleep is set, so this request carries no deadband or actigraphy fields.
    final HSAFitLogConfig settings = HSAFitLogConfig.newBuilder()
        .setAccelAllowSleep(accelSleepEnabled)
        .build();

    // Id 3 again, matching the id that parseAccelerometerSet requires in the reply.
    final HSAGenericRequest.Builder requestBuilder = HSAGenericRequest.newBuilder().setId(3).setData(settings.toByteString());

    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), requestBuilder, response);
    return Futures.transform(response, this::parseAccelerometerSet, ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * Reads the accelerometer sleep setting through the same per-address queue and the same callback
   * structure as the setter.
   */
  public ListenableFuture<Void> getAccelerometerSleep(final LoggingDevice device,
      final BiConsumer<AccelerometerConfiguration, LoggingError> callback, boolean force) {
    if (device == null) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(null, LoggingError.DEVICE_DISCONNECTED);
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    final ListenableFuture<Pair<AccelerometerConfiguration, LoggingError>> future = getExecutorForAddress(
        device.address()).submit(
        () -> queryAccelerometer(device, force));

    Futures.addCallback(future, new FutureCallback<Pair<AccelerometerConfiguration, LoggingError>>() {
      @Override
      public void onSuccess(final Pair<AccelerometerConfiguration, LoggingError> tx) {
        if (tx == null) {
          callback.accept(null, LoggingError.UNKNOWN_NULL_RESPONSE);
        } else {
          callback.accept(tx.first, tx.second);
        }
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          getLogger().debug("Error setting Accelerometer Sleep Configuration: Request Timed Out");
          callback.accept(null, LoggingError.TIMEOUT);
        } else {
          getLogger().error("Error setting Accelerometer Sleep Configuration.", throwable);
          callback.accept(null, LoggingError.UNKNOWN_WITH_EXCEPTION);
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    return Futures.transform(future, pair -> null, ConcurrencyUtils.getCachedExecutor());
  }

  /**
   * Same gate order as sendAccelerometerSet. It then sends id 2 without data and reads
   * accel_allow_sleep from the reply.
   */
  private Pair<AccelerometerConfiguration, LoggingError> queryAccelerometer(
      final LoggingDevice device, boolean force) throws InterruptedException, ExecutionException {
    final SupportStatus supported = device.loggingConfigurationSupportStatus();

    if (!force && busyStates.contains(supported)) {
      return accelerometerResult(null, LoggingError.BUSY_SETUP);
    }

    if (isBusy.test(device.address())) {
      return accelerometerResult(null, LoggingError.BUSY_SYNCING);
    }

    if (!force && supported == SupportStatus.NOT_SUPPORTED) {
      return accelerometerResult(null, LoggingError.TYPE_UNAVAILABLE);
    }

    final HSAGenericRequest.Builder request = HSAGenericRequest.newBuilder().setId(2);
    final SettableFuture<HSAGenericResponse> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), request, response);
    return Futures.transform(response, new AnalysisResponseFunction(this), ConcurrencyUtils.getCachedExecutor()).get();
  }

  /**
   * The front checks match getLoggingState, including the license check running before the
   * null-device check.
   */
  public ListenableFuture<Void> setLoggingState(final LoggingDevice device, final DataSource dataSource,
      final boolean enabled, final int processingInterval,
      final Consumer<LegacyLoggingStatus> callback, boolean force) {
    // Abort if the logging type is not licensed
    LicenseProto.LoggingFeature type = LoggingSourceMapper.INSTANCE.toLicenseType(dataSource);
    if (type != null && !this.licenseTypes.contains(type)) {
      callback.accept(
          new LegacyLoggingStatus(dataSource, State.ERROR_LOGGING_TYPE_NOT_LICENSE, 0));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device == null) {
      callback.accept(new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS, 0));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device does not exist."));
    }

    if (device.connectionState() != ConnectionState.CONNECTED) {
      callback.accept(new LegacyLoggingStatus(dataSource, State.ERROR_DEVICE_DISCONNECTED));
      return Futures.immediateFailedFuture(new IllegalArgumentException("Device is not connected."));
    }

    // The interval and enabled flag are passed unchanged; resolveSetLoggingState may still reset
    // the interval.
    final ListenableFuture<LegacyLoggingStatus> future = getExecutorForAddress(
        device.address()).submit(
        () -> resolveSetLoggingState(device, force, dataSource, processingInterval, enabled));

    Futures.addCallback(future, new FutureCallback<LegacyLoggingStatus>() {
      @Override
      public void onSuccess(final LegacyLoggingStatus tx) {
        callback.accept(tx);
      }

      @Override
      public void onFailure(final Throwable throwable) {
        if (throwable instanceof TimeoutException) {
          callback.accept(
              new LegacyLoggingStatus(dataSource,
                  State.ERROR_TIMEOUT));
        } else {
          callback.accept(new LegacyLoggingStatus(dataSource, throwable));
        }
      }
    }, ConcurrencyUtils.getCachedExecutor());

    // Completion only; the resulting status reaches the caller through the callback.
    return Futures.transform(future, new Function<LegacyLoggingStatus, Void>() {
      @Override
      public Void apply(LegacyLoggingStatus status) {
        return null;
      }
    }, ConcurrencyUtils.getCachedExecutor());
  }

  /**
   * Uses the same three gate checks as resolveLoggingState, in the same order. It then normalizes
   * the interval, reads the profile, and chooses HSA or GDI using hasBit6, not the bit test
   * used for reads.
   */
  private LegacyLoggingStatus resolveSetLoggingState(final LoggingDevice device,
      final boolean force, final DataSource dataSource, int processingInterval,
      final boolean enabled) throws Exception {
    final Set<DataSource> supportedSources =
        LoggingSourceMapper.INSTANCE.toDataSources(device.supportedLoggingTypes());

    if (!force && supportedSources == null) {
      return new LegacyLoggingStatus(dataSource, State.BUSY_SETUP, 0);
    }

    if (isBusy.test(device.address())) {
      return new LegacyLoggingStatus(dataSource, State.BUSY_SYNCING, 0);
    }

    if (!force && !supportedSources.contains(dataSource)) {
      return new LegacyLoggingStatus(dataSource, State.LOGGING_TYPE_UNAVAILABLE, 0);
    }

    // For sources in NO_INTERVAL_SOURCES, any interval other than 1 is replaced. Example: interval
    // 60 logs a warning and sends 1, while interval 1 passes without a warning. The parameter is
    // reassigned here, which is why it is not final.
    if (DataSource.NO_INTERVAL_SOURCES.contains(dataSource) && processingInterval != 1) {
      logger.warnFormat(
          "An interval was supplied to %s, which is a logging type that does not utilize intervals. Default interval will be used.",
          dataSource.name());
      processingInterval = 1;
    }

    int featureBitmask =
        Futures.getChecked(connectionFactory.getProfile(device.address()), Exception.class)
            .getDataVersion();

    // A device can pass this set test and the read test in resolveLoggingState independently,
    // because they check the bitmask through separate methods.
    if (LoggingSourceMapper.LoggingFlags.hasBit6(featureBitmask)) {
      logger.info("Setting logging state of %s using HSA Protocol Buffers...", dataSource.name());
      return setLoggingStateBlocking(device, dataSource, enabled, processingInterval);
    }

    // Without HSA set support, only sources in defaultSources can use GDI. Any other source gives
    // LOGGING_TYPE_UNAVAILABLE and is logged at error level.
    if (!LoggingSourceMapper.getDefaultSources().contains(dataSource)) {
      logger.errorFormat(
          "Tried to set the logging state of %s but the device reports that it does not support the protocols to make the request.",
          dataSource.name());
      return new LegacyLoggingStatus(dataSource, State.LOGGING_TYPE_UNAVAILABLE, 0);
    }

    logger.info("Setting logging state of %s using GDI Protocol Buffers...", dataSource.name());
    return setLoggingStateGdi(device, dataSource, enabled, processingInterval);
  }

  /**
   * Sends nothing unless isAllowedSample accepts the interval for this source and the source maps
   * to a GDI type; otherwise it returns ERROR_BAD_PARAMETERS. It blocks the calling thread until
   * toLoggingStatus has mapped the reply.
   */
  public LegacyLoggingStatus setLoggingStateGdi(final LoggingDevice device, final DataSource dataSource,
      final boolean enabled, final int processingInterval)
      throws InterruptedException, ExecutionException {
    GDIHSAData.HSAFitLogConfig.SourceType sourceType = LoggingSourceMapper.toHsaFitLogSourceType(dataSource);
    if (LoggingSourceMapper.isAllowedSample(dataSource, processingInterval) && sourceType != null) {
      final GDIHSAData.HSAFitLogConfig.Builder selection = GDIHSAData.HSAFitLogConfig.newBuilder()
          .setSource(sourceType)
          .setProcessingInterval(processingInterval)
          .setState(enabled);

      final HSAFitLogConfigRequest.Builder builder = HSAFitLogConfigRequest.newBuilder().setConfig(selection);

      final SettableFuture<HSAFitLogConfigResponse> response = SettableFuture.create();
      requestSender.sendAsync(device.address(),device.unitId(), builder, response);
      return Futures.transform(response, resp -> toLoggingStatus(dataSource, resp),
          ConcurrencyUtils.getCachedExecutor()).get();
    }
    return new LegacyLoggingStatus(dataSource, State.ERROR_BAD_PARAMETERS);
  }

  /**
   * Static so the anonymous callbacks above can log through the class logger.
   */
  public static ClassLogger getLogger() {
    return HsaLoggingController.logger;
  }

  /**
   * Creates the executor on first use for an address. Later calls return the same instance, so all
   * work for one address runs on one thread, in the order it was submitted.
   */
  public static ListeningExecutorService getExecutorForAddress(final String address) {
    return executorsByAddress.computeIfAbsent(address,
        key -> ConcurrencyUtils.newSingleThreadListeningExecutor());
  }

  /**
   * Sends a synchronous file-transfer request of the given type and blocks the caller until the
   * notification arrives. It does not use the per-address executor, and any failure is rethrown as
   * an Exception.
   */
  @Override
  public HSAFileXferNotification handleRequest(CoreDevice device, RequestType type) throws Exception {
    final HSAFileXferRequest.Builder builder = HSAFileXferRequest.newBuilder()
                                              .setRequestType(type)
                                              .setRequestSync(true);

    final SettableFuture<HSAFileXferNotification> response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);
    return Futures.getChecked(response, Exception.class);
  }

  /**
   * Sends a cancellation whose id is the file index. The reply object is never read, so this call
   * returns without waiting for the device to answer.
   */
  @Override
  public void handleCancel(CoreDevice device, int fileIndex) {
    final DataUploadCanceledNotification.Builder builder =
        DataUploadCanceledNotification.newBuilder()
                                      .setId(fileIndex);

    final SettableFuture response = SettableFuture.create();
    requestSender.sendAsync(device.address(),device.unitId(), builder, response);
  }

}
