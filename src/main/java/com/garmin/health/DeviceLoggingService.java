/*
 * Extends the delegate facade with device lookup, listener and scanner registration, logging start
 * calls and log download for a profile id. Most methods forward straight to the same
 * DeviceManagerDelegate and CustomLogService the superclass holds, kept again here because the superclass
 * fields are private. getLoggedData is the one place with logic: for a known device it issues
 * downloads and attaches a callback, run on a shared cached thread pool, that merges a list of
 * LoggingResult values through mergeResults. mergeResults concatenates each data category across
 * results in list order.
 */
package com.garmin.health;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;
import com.garmin.health.customlog.DataSource;
import com.garmin.health.customlog.LegacyLoggingStatus;
import com.garmin.health.customlog.LoggingResult;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Consumer;


abstract public class DeviceLoggingService extends DeviceServiceDelegate {
  /**
   * Same instance as the superclass's loggingManager, held again because that field is private.
   */
  private final CustomLogService loggingManager;
  private final DeviceManagerDelegate deviceManager;
  /**
   * One pool shared by all instances and created at class load; cached threads are spawned on
   * demand, and the listening decorator lets Futures.addCallback run callbacks on it.
   */
  private final static ListeningExecutorService executor = MoreExecutors.listeningDecorator(
      Executors.newCachedThreadPool()
  );

  public DeviceLoggingService(DeviceManagerDelegate deviceManager, CustomLogService loggingManager) {
    super(deviceManager, loggingManager);
    this.deviceManager = deviceManager;
    this.loggingManager = loggingManager;
  }

  /**
   * Looks the id up through the device manager; getLoggedData uses a non-null result here to
   * choose its path.
   */
  public Device getDevice(String deviceId) {
    return deviceManager.getDevice(deviceId);
  }

  public Set<Device> getPairedDevices() {
    return deviceManager.getDevices();
  }

  /**
   * Add listener notified when a Device goes from connected to disconnected or vice versa.
   */
  public boolean addConnectionStateListener(DeviceConnectionStateListener listener) {
    // Returns the device manager's boolean for the registration, and the add and remove methods
    // below likewise return their delegate's result.
    return deviceManager.addConnectionListener(listener);
  }

  /**
   * Add listener notified when the paired state of a Device changes.
   */
  public boolean addPairedStateListener(DevicePairedStateListener listener) {
    return deviceManager.addPairedListener(listener);
  }

  /**
   * Remove listener from Device connection state changes.
   */
  public boolean removeConnectionStateListener(DeviceConnectionStateListener listener) {
    return deviceManager.removeConnectionListener(listener);
  }

  /**
   * Remove listener from Device paired state changes.
   */
  public boolean removePairedStateListener(DevicePairedStateListener listener) {
    return deviceManager.removePairedListener(listener);
  }

  /**
   * add a plugin scanner.
   */
  public boolean registerGarminDeviceScanner(GarminDeviceScanner scanner) {
    return deviceManager.registerScanner(scanner);
  }

  /**
   * remove a plugin scanner.
   */
  public boolean unregisterGarminDeviceScanner(GarminDeviceScanner scanner) {
    return deviceManager.removeScanner(scanner);
  }

    /**
     * Returns a future for whether the given device is still available.
     *
     * @param deviceId the device id to check.
     */
    public Future<Boolean> isDeviceAvailable(String deviceId) {
      // Returns a completed Future telling whether the device manager still knows this id.
      return Futures.immediateFuture(deviceManager.getDevice(deviceId) != null);
    }

  /**
   * Starts data logging for the given data source.
   *
   * @param profileId device id.
   * @param dataSource DataSource.
   */
  public ListenableFuture<Void> startLogging(String profileId,
                                     DataSource dataSource,
                                     Consumer<LegacyLoggingStatus> callback) {
    // The three start variants forward to startLogging, startLoggingWithInterval and
    // startLoggingWithOption respectively, and status updates go to callback.
    return deviceManager.startLogging(profileId, dataSource, callback);
  }

  /**
   * Starts data logging for the given data source with a log interval.
   *
   * @param profileId device id.
   * @param dataSource DataSource.
   * @param logInterval the log interval.
   */
  public ListenableFuture<Void> startLoggingWithOptions(String profileId,
                                            DataSource dataSource,
                                            boolean enableSession,
                                            int logInterval,
                                            Consumer<LegacyLoggingStatus> callback) {
    // logInterval and enableSession are passed through without checks.
    return deviceManager.startLoggingWithInterval(profileId, dataSource, enableSession, logInterval, callback);
  }

  /**
   * Starts data logging for the given data source.
   *
   * @param profileId device id.
   * @param dataSource DataSource.
   */
  public ListenableFuture<Void> startLoggingSession(String profileId,
                                            DataSource dataSource,
                                            boolean enableSession,
                                            Consumer<LegacyLoggingStatus> callback) {
    return deviceManager.startLoggingWithOption(profileId, dataSource, enableSession, callback);
  }

  /**
   * Queries the logged data of the device within the given time range; the result goes to the callback.
   *
   * @param profileId device id.
   * @param startTime the start time of the time range
   * @param endTime   the end time of the time range
   */
  public void queryLoggedData(String profileId,
                              long startTime,
                              long endTime,
                              Consumer<Boolean> callback) {
    // hasLog answers whether the range holds logged data, and the callback receives that answer.
    callback.accept(loggingManager.hasLog(profileId, startTime, endTime));
  }

  /**
   * @param profileId device id.
   */
  public void setLoggingEnabled(String profileId,
                                Consumer<Boolean> callback) {
    // Forwards profileId and callback to the log service's clearLog.
    loggingManager.clearLog(profileId, callback);
  }

  /**
   * Reads logged data from the device within a specified timerange.
   *
   * @param profileId device id.
   * @param startTime the start time of the time range
   * @param endTime   the end time of the time range
   */
  public void getLoggedData(String profileId,
                            long startTime,
                            long endTime,
                            Consumer<LoggingResult> callback) {
    // A device known to the device manager takes the combining path, while an unknown id falls
    // through to a single direct download.
    if (getDevice(profileId) != null) {
      // Must be a ListenableFuture, since it goes into the ListenableFuture array below.
      SettableFuture<LoggingResult> loggingResultFuture = SettableFuture.create();

      // The download completes the first future, with the same profile and time
      // range as the second call below.
      loggingManager.downloadLog(profileId, startTime, endTime, loggingResultFuture::set);

      // Second ListenableFuture, placed after the first in the list below.
      SettableFuture<LoggingResult> zeroCrossingResultFuture = SettableFuture.create();

      loggingManager.downloadLog(profileId, startTime, endTime, zeroCrossingResultFuture::set);

      // combine both futures into one immutable list
      Object[] futures = new ListenableFuture[]{loggingResultFuture, zeroCrossingResultFuture};
      // The array is copied before it goes to ImmutableList, so later writes to
      // futures cannot reach the list.
      Object[] futuresCopy = futures.clone();
      // copyOf rejects null elements.
      ImmutableList futureList = ImmutableList.copyOf(futuresCopy);

      // ListenableFuture wraps the list into the future whose List<LoggingResult> value the callback
      // receives, and the callback runs on the shared executor rather than on the thread that
      // completes the future.
      Futures.addCallback(
          Futures.allAsList(futureList),
          new FutureCallback<List<LoggingResult>>() {
            @Override
            public void onSuccess(List<LoggingResult> result) {
              // A null list is forwarded as null instead of going to combineResults, where size()
              // would throw.
              if (result != null) {
                callback.accept(DeviceLoggingService.combineResults(result));
              } else {
                callback.accept(null);
              }
            }

            @Override
            public void onFailure(Throwable t) {
              // Any failure reaches the caller as a null result, and the Throwable is dropped.
              callback.accept(null);
            }
          }, executor);

    } else {
      // Unknown device: one download whose result goes straight to callback, with no merging.
      loggingManager.downloadLog(profileId, startTime, endTime, callback);
    }
  }

  /**
   * Public entry to the merge. An empty list gives null, and a list of only nulls gives a result
   * built without any list set.
   */
  public static LoggingResult combineResults(List<LoggingResult> destinationDataList) {
    return mergeResults(destinationDataList);
  }

  private static LoggingResult mergeResults(List<LoggingResult> destinationDataList) {
    if (destinationDataList.size() == 0) {
      return null;
    }

    LoggingResult.Builder destinationData = new LoggingResult.Builder();

    // For example, result A with 3 heart-rate samples and result B with 2 give one heart-rate list
    // of 5, with A's samples first; null entries are skipped.
    for (LoggingResult result : destinationDataList) {
      if (result == null) {
        continue;
      }

      // Sets a fresh ArrayList on a category still null at the first non-null result, so
      // categories without data get an empty list rather than none. The same check, create and
      // append pattern repeats for all thirteen categories below.
      if (destinationData.getZeroCrossingList() == null) {
        destinationData.setZeroCrossingList(new ArrayList<>());
      }
      if (result.getLoggedZeroCrossingList() != null) {
        // Appends in input order; addAll only reads the source list.
        destinationData.getZeroCrossingList().addAll(result.getLoggedZeroCrossingList());
      }

      if (destinationData.getStressList() == null) {
        destinationData.setStressList(new ArrayList<>());
      }
      if (result.getLoggedStressList() != null) {
        destinationData.getStressList().addAll(result.getLoggedStressList());
      }

      if (destinationData.getStepList() == null) {
        destinationData.setStepList(new ArrayList<>());
      }
      if (result.getLoggedStepList() != null) {
        destinationData.getStepList().addAll(result.getLoggedStepList());
      }

      if (destinationData.getSpo2List() == null) {
        destinationData.setSpo2List(new ArrayList<>());
      }
      if (result.getLoggedSpo2List() != null) {
        destinationData.getSpo2List().addAll(result.getLoggedSpo2List());
      }

      if (destinationData.getRespirationList() == null) {
        destinationData.setRespirationList(new ArrayList<>());
      }
      if (result.getLoggedRespirationList() != null) {
        destinationData.getRespirationList().addAll(result.getLoggedRespirationList());
      }

      if (destinationData.getBbiList() == null) {
        destinationData.setBbiList(new ArrayList<>());
      }
      if (result.getLoggedBBIList() != null) {
        destinationData.getBbiList().addAll(result.getLoggedBBIList());
      }

      if (destinationData.getHeartRateList() == null) {
        destinationData.setHeartRateList(new ArrayList<>());
      }
      if (result.getLoggedHeartRateList() != null) {
        destinationData.getHeartRateList().addAll(result.getLoggedHeartRateList());
      }

      if (destinationData.getActigraphyList() == null) {
        destinationData.setActigraphyList(new ArrayList<>());
      }
      if (result.getLoggedActigraphyList() != null) {
        destinationData.getActigraphyList().addAll(result.getLoggedActigraphyList());
      }

      if (destinationData.getAccelerometerList() == null) {
        destinationData.setAccelerometerList(new ArrayList<>());
      }
      if (result.getLoggedAccelerometerList() != null) {
        destinationData.getAccelerometerList().addAll(result.getLoggedAccelerometerList());
      }

      if (destinationData.getGyroscopeList() == null) {
        destinationData.setGyroscopeList(new ArrayList<>());
      }
      if (result.getLoggedGyroscopeList() != null) {
        destinationData.getGyroscopeList().addAll(result.getLoggedGyroscopeList());
      }

      if (destinationData.getEnhancedBBIList() == null) {
        destinationData.setEnhancedBBIList(new ArrayList<>());
      }
      if (result.getLoggedEnhancedBBIList() != null) {
        destinationData.getEnhancedBBIList().addAll(result.getLoggedEnhancedBBIList());
      }

      if (destinationData.getSkinTemperatureList() == null) {
        destinationData.setSkinTemperatureList(new ArrayList<>());
      }
      if (result.getLoggedSkinTemperatureList() != null) {
        destinationData.getSkinTemperatureList().addAll(result.getLoggedSkinTemperatureList());
      }

      if (destinationData.getLoggingEventList() == null) {
        destinationData.setLoggingEventList(new ArrayList<>());
      }
      // Events come from getLoggingEventData, the one input getter without the Logged prefix, and
      // go into the builder's logging event list.
      if (result.getLoggingEventData() != null) {
        destinationData.getLoggingEventList().addAll(result.getLoggingEventData());
      }
    }

    // build is called once, after all inputs have been folded in.
    return destinationData.build();
  }

  /**
   * Returns whether a device log with the specified startTime and endTime exists.
   *
   * @param profileId device id.
   * @param startTime the start time of the time range
   * @param endTime   the end time of the time range
   */
  public boolean hasLoggedData(String profileId,
                               long startTime,
                               long endTime) {
    // Unlike the other log calls, answers synchronously with the log service's boolean.
    return loggingManager.hasLog(profileId, startTime, endTime);
  }

}
