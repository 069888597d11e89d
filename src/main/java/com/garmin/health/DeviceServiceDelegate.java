/*
 * Thin facade that passes device and logging requests to two collaborators fixed at construction:
 * USB, debug, memory and companion calls go to a DeviceManagerDelegate, and log count and stream queries
 * go to a CustomLogService. No method does work of its own; each returns whatever its delegate
 * returns, or relies on the delegate to call the supplied Consumer.
 */
package com.garmin.health;

import android.database.Cursor;

import com.garmin.health.customlog.DataOrdering;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.usb.GarminUsbException;
import com.garmin.health.usb.UsbDeviceInfo;

import java.time.OffsetDateTime;
import java.util.function.Consumer;

abstract public class DeviceServiceDelegate {

  private final DeviceManagerDelegate deviceManager;
  private final CustomLogService loggingManager;

  /**
   * Both collaborators are stored as given with no null check, so a null one fails only when a
   * method that uses it is called.
   */
  public DeviceServiceDelegate(DeviceManagerDelegate deviceManager, CustomLogService loggingManager) {
    this.deviceManager = deviceManager;
    this.loggingManager = loggingManager;
  }

  /**
   * Returns connectUsbDevice's result and lets its GarminUsbException propagate.
   */
  public boolean attemptUsbTransfer(DeviceTransport transport, UsbDeviceInfo usbDeviceInfo) throws GarminUsbException {
    return deviceManager.connectUsbDevice(transport, usbDeviceInfo);
  }

  /**
   * Sends debug data and passes the response to the callback. For debugging only.
   *
   * @param data The data to send.
   */
  public void debugCommand(
      final byte[] data,
      final Consumer<byte[]> callback
  ) {
    // The response reaches the caller only when the device manager invokes callback; this method
    // returns as soon as it has handed both over.
    deviceManager.sendMessage(
        data,
        callback
    );
  }

  /**
   * Gets the number of log entries for the given logging type and time period and passes it to
   * the callback.
   * @param loggingType The type of logging data.
   * @param starttime start of the time period.
   * @param endtime end of the time period.
   * */
  public void getLoggedDataCount(
      final String profileId,
      final LoggingType loggingType,
      final OffsetDateTime starttime,
      final OffsetDateTime endtime,
      final Consumer<Integer> callback
  ) {
    // Forwards profileId along with the type and range; the count arrives only through callback.
    loggingManager.getLoggedDataCount(
        profileId, loggingType, starttime, endtime,
        callback
    );
  }

    /**
     * Gets the logged data stream for the specific time period and passes it to the callback.
     *
     * @param type The logging type for which data is requested
     * @param startTime start of the time period.
     * @param endTime end of the time period.
     * @param order specifies the order in which the data is returned
     */
    public void getLoggedDataStream(
        final String profileId,
        final String type,
        final OffsetDateTime startTime,
        final OffsetDateTime endTime,
        final DataOrdering order,
        final Consumer<Cursor> callback
    ) {
      loggingManager.getLoggedDataStream(
          profileId, type, startTime, endTime, order,
          callback
      );
    }

    /**
     * Called on low memory conditions; lets the device manager release what it can.
     */
  public void memoryLow() {
    // release is the only action taken; what it frees is decided by DeviceManagerDelegate.
    deviceManager.release();
  }

  /**
   * Registers the companion pairer as a session listener on the device manager.
   */
  public void registerCompanionDeviceDelegate(CompanionPairer companionDelegate) {
    deviceManager.addSessionListener(companionDelegate);
  }

  /**
   * Returns the boolean from the device manager's addUsbDevice for this device.
   */
  public boolean usbTransferInProgress(UsbDeviceInfo usbDeviceInfo) {
    return deviceManager.addUsbDevice(usbDeviceInfo);
  }
}
