/*
 * Tracks USB devices from attach and detach intents, opens each one as a GarminUsbFileTransfer,
 * and tells a DeviceEventListener and the registered UsbDeviceStateListener peers about discovery,
 * reconnection and removal. On attach, the device is resolved on the executor and stored in
 * devicesById, and a query future is created whose true answer triggers usbTransferReady. On
 * detach, the entry is dropped and a reconnect future keyed by unit ID is created, unless the
 * device failed or finished. If that future completes true, unitIdToDeviceId remembers the old
 * device ID, so the next attach of the same unit reports a reconnection instead of a discovery.
 * Nearly every listener call runs through postJob on a shared cached pool, so callbacks leave the
 * calling thread.
 */
package com.garmin.health.usb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.garmin.health.DeviceTransport
import com.garmin.health.GarminUsbFileTransfer
import com.garmin.health.LogFacade
import com.garmin.health.MtpDeviceXmlSource
import com.garmin.health.UsbDeviceStateListener
import com.garmin.health.UsbGarminConnection
import com.garmin.health.UsbHandlerDelegate
import com.garmin.health.UsbMassStorageDevice
import com.garmin.health.util.DataType
import com.garmin.health.util.UpdateFile
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

open class UsbDeviceConnectionHandler(var listener: UsbHandlerDelegate? = null) : DeviceTransport,
  UsbDeviceStateListener {

  /**
   * Peers registered through queueRequest; each notify method forwards to every one of them in its
   * own posted job, and the copy-on-write set lets forEach run while peers are added or removed.
   */
  private val connectionListeners = CopyOnWriteArraySet<UsbDeviceStateListener>()

  /**
   * Open transfers keyed by the Android USB device ID; the UsbDeviceStateListener overrides look up here
   * and return null, false or an empty list when the ID is absent.
   */
  private val devicesById: ConcurrentMap<Int, GarminUsbFileTransfer> = ConcurrentHashMap()
  /**
   * Unanswered transfer-query futures per device ID; a detach removes the entry and cancels it if
   * not yet done.
   */
  private val pendingQueries: ConcurrentMap<Int, SettableFuture<Boolean>> = ConcurrentHashMap()
  /**
   * Filled only when a reconnect future completes true after a detach; handleDeviceAttached reads
   * and removes it to report the old device ID.
   */
  private val unitIdToDeviceId: ConcurrentMap<Long, Int> = ConcurrentHashMap()
  /**
   * Reconnect futures still waiting per unit ID; a reattach of that unit before an answer cancels
   * the future.
   */
  private val pendingReconnects: ConcurrentMap<Long, SettableFuture<Boolean>> = ConcurrentHashMap()
  /**
   * Device IDs whose transfer reported an error or a successful result; their detach passes a null
   * future to deviceDisconnected and creates no reconnect entry.
   */
  private val failedDeviceIds = CopyOnWriteArraySet<Int>()


  /**
   * Same path as onUsbIntent; both accept attach and detach intents.
   */
  fun handleIntent(intent: Intent, context: Context) {
    processIntent(intent, context)
  }

  fun onUsbIntent(intent: Intent, context: Context) {
    processIntent(intent, context)
  }

  private fun processIntent(intent: Intent, context: Context) {
    // Intents without the device extra, or with another vendor ID, stop here with only a log line.
    val device = intent.getParcelableExtra<UsbDevice?>(UsbManager.EXTRA_DEVICE)
    if (device == null || device.vendorId != VENDOR_ID) {
      logger.info("Found non-Garmin USB Device, Assert only Garmin devices should be registered.")
      return
    }

    // Posted for every accepted attach intent, before the attach/detach branch below.
    if (UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) postJob {
      listener?.deviceAttached(device.deviceId)
    }

    if (UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) {
      handleDeviceAttached(device, context)
    } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == intent.action) {
      handleDeviceDetached(device)
    }
  }

  private fun handleDeviceAttached(device: UsbDevice, context: Context) {
    // Protocol 255 takes the Garmin Mode path; any other protocol is opened as a file-transfer
    // device.
    if (device.deviceProtocol == 255) {
      handleGarminModeDevice(device, context)
    } else {
      logger.info("Found Garmin USB Storage Device.")
      val deviceId = device.deviceId
      postJob {
        // Opening the device happens inside the job, so the intent caller never waits on it.
        val (errorMsg, transfer) = resolveDevice(device, context)
        if (transfer == null) {
          listener?.invalidDevice(errorMsg!!, deviceId)
          return@postJob
        }

        devicesById[deviceId] = transfer
        val unitId = transfer.garminUnitId()
        // A reattach while the unit's reconnect future is pending cancels it;
        // createReconnectFuture's job sees the CancellationException and returns without calling
        // onDeviceDetached.
        pendingReconnects.remove(unitId)?.apply {
          if (!isDone) {
            setException(CancellationException("Reconnection request cancelled by premature reconnection."))
            postJob {
              listener?.deviceReconnectQueryCancelled(transfer)
            }
          }
        }

        // Skip file transfer query.
        val transferFuture = if (listener?.isUsbTransferInProgress(UsbDeviceInfo(transfer)) == true) {
          null
        } else createTransferFuture(deviceId, transfer)

        // Example: unit 42 detached as device 5, its reconnect future completed true, and it
        // returns as device 9, so peers get onDeviceStateChanged(42, 5, 9).
        val oldDeviceId = unitIdToDeviceId.remove(unitId)
        if (oldDeviceId != null) {
          onDeviceStateChanged(unitId, oldDeviceId, deviceId)
          listener?.deviceReconnected(deviceId, transfer, transferFuture)
        } else {
          listener?.deviceDiscovered(deviceId, transfer, transferFuture)
        }
      }
    }
  }

  open fun resolveDevice(
    device: UsbDevice,
    context: Context
  ): Pair<String?, GarminUsbFileTransfer?> {
    // Only the first interface's class is checked; any other class yields an error message with a
    // null transfer, which handleDeviceAttached passes to invalidDevice.
    return when (device.getInterface(0).interfaceClass) {
      UsbConstants.USB_CLASS_MASS_STORAGE -> UsbMassStorageDevice.openMassStorage(device, context)
      UsbConstants.USB_CLASS_VENDOR_SPEC -> MtpDeviceXmlSource.createDevice(device, context)
      else -> "Unrecognized Device Configuration" to null
    }
  }

  private fun handleGarminModeDevice(device: UsbDevice, context: Context) {
    logger.info("Found Garmin Mode USB Device.")
    // With no UsbManager, nothing is opened and no listener is called.
    val usbManager = getUsbManager(context) ?: return
    try {
      // Opening happens on the calling thread, so its failures land in the catch below; failures
      // inside the posted job do not.
      val connection = UsbGarminConnection.open(usbManager, device)
      postJob {
        if (connection.checkIfReady()) {
          // The listener receives a function that sends a request over the connection and returns
          // the reply; the device is reset only when the listener returns true.
          if (listener?.garminModeReady { connection.sendAndReceive(it) } == true) {
            connection.sendConnectPacket()
          }
        }

        connection.isConnected
      }
    } catch (throwable: Throwable) {
      logger.error("Error handling Garmin Mode Device", throwable)
    }
  }

  private fun handleDeviceDetached(device: UsbDevice) {
    val deviceId = device.deviceId
    postJob {
      // Only a device that was stored gets disconnect handling; peers learn of the detach through
      // onDeviceAttached with the unit and the departing device ID.
      devicesById.remove(deviceId)?.let { transfer ->
        val unitId = transfer.garminUnitId()
        val futureDiscard = if (deviceId in failedDeviceIds) null
          else createReconnectFuture(deviceId, unitId)
        onDeviceAttached(unitId, deviceId)
        postJob {
          listener?.deviceDisconnected(transfer, futureDiscard)
        }
      }

      // An unanswered query is cancelled here; createTransferFuture's waiting job then returns
      // quietly.
      pendingQueries.remove(deviceId)?.apply {
        if (!isDone) {
          setException(CancellationException("Cancelling query due to premature disconnection..."))
          postJob {
            listener?.deviceTransferQueryCancelled(deviceId)
          }
        }
      }
    }
  }

  /**
   * The future goes into pendingQueries before the job waits on it. True calls usbTransferReady,
   * and false does nothing. Any other failure reaches transferInitFailed as a GarminUsbException:
   * the thrown one, or its cause if that is one, or a new one with UsbError.OTHER.
   */
  private fun createTransferFuture(deviceId: Int, transfer: GarminUsbFileTransfer): SettableFuture<Boolean> {
    return newQueryFuture(deviceId).apply {
      pendingQueries[deviceId] = this
      postJob {
        try {
          // get() blocks a pool thread until the future is set, failed or cancelled; the cached
          // pool adds threads, so other jobs keep running.
          if (get() == true) {
            listener?.usbTransferReady(this@UsbDeviceConnectionHandler, UsbDeviceInfo(transfer))
          }
        } catch (throwable: Throwable) {
          // Future.get wraps a failure in ExecutionException, so the cause is checked for
          // cancellation as well.
          val cause = throwable.cause ?: throwable
          if (cause is CancellationException) return@postJob

          listener?.transferInitFailed(transfer, if (throwable is GarminUsbException) throwable
            else if (throwable.cause is GarminUsbException) throwable.cause as GarminUsbException
            else GarminUsbException(throwable, UsbError.OTHER))
        }
      }
    }
  }

  /**
   * True records unitId to deviceId under the lock that buildStateMap uses. False drops the
   * mapping and the pending entry and reports removal. Any non-cancellation failure is also
   * treated as removal.
   */
  private fun createReconnectFuture(deviceId: Int, unitId: Long): SettableFuture<Boolean> {
    return newReconnectFuture(unitId).apply {
      pendingReconnects[unitId] = this
      postJob {
        try {
          if (get()) {
            synchronized(unitIdToDeviceId) {
              unitIdToDeviceId[unitId] = deviceId
            }
          } else {
            unitIdToDeviceId.remove(unitId)
            pendingReconnects.remove(unitId)
            onDeviceDetached(unitId, deviceId)
          }
        } catch (throwable: Throwable) {
          val cause = throwable.cause ?: throwable
          if (cause is CancellationException) return@postJob
          onDeviceDetached(unitId, deviceId)
        }
      }
    }
  }

  /**
   * Open factories and postJob let a subclass supply its own futures or run jobs another way.
   */
  open fun newReconnectFuture(unitId: Long): SettableFuture<Boolean> {
    return SettableFuture.create()
  }

  open fun newQueryFuture(deviceId: Int): SettableFuture<Boolean> {
    return SettableFuture.create()
  }

  open fun postJob(job: () -> Unit) {
    executor.execute { job() }
  }

  open fun getUsbManager(context: Context): UsbManager? {
    return context.getSystemService(UsbManager::class.java)
  }

  /**
   * The new peer immediately gets onConnectionStateChanged with the current map, even when it was already
   * registered and add returns false.
   */
  override fun queueRequest(connectionListener: UsbDeviceStateListener): Boolean {
    return connectionListeners.add(connectionListener).also {
      connectionListener.onConnectionStateChanged(buildStateMap())
    }
  }

  override fun cancelRequest(connectionListener: UsbDeviceStateListener): Boolean {
    return connectionListeners.remove(connectionListener)
  }

  /**
   * Ignores the map and always reports false.
   */
  @Synchronized
  override fun onConnectionStateChanged(map: ConnectionStateMap?): Boolean {
    return false
  }

  override fun listDataTypes(requestId: Long, deviceId: Int): List<DataType> {
    return devicesById[deviceId]?.listDataTypes() ?: emptyList()
  }

  /**
   * Returns true at once; each peer's call runs in its own job, so the order across peers is not
   * fixed.
   */
  @Synchronized
  override fun isConnected(): Boolean {
    connectionListeners.forEach {
      postJob {
        it.isConnected()
      }
    }

    return true
  }

  @Synchronized
  override fun onDeviceAttached(unitId: Long, deviceId: Int): Boolean {
    connectionListeners.forEach {
      postJob {
        it.onDeviceAttached(unitId, deviceId)
      }
    }

    return true
  }

  @Synchronized
  override fun onDeviceStateChanged(
    unitId: Long,
    oldDeviceId: Int,
    newDeviceId: Int
  ): Boolean {
    connectionListeners.forEach {
      postJob {
        it.onDeviceStateChanged(unitId, oldDeviceId, newDeviceId)
      }
    }

    return true
  }

  @Synchronized
  override fun onDeviceDetached(unitId: Long, deviceId: Int): Boolean {
    // Locks the same object as buildStateMap, so a snapshot never sees the mapping half removed.
    synchronized(unitIdToDeviceId) {
      unitIdToDeviceId.remove(unitId)
    }
    connectionListeners.forEach {
      postJob {
        it.onDeviceDetached(unitId, deviceId)
      }
    }

    return true
  }

  override fun listFiles(dataType: DataType, requestId: Long, deviceId: Int): List<UsbFileInfo>? {
    return devicesById[deviceId]?.listFilesOfType(dataType)
  }

  override fun listUpdates(requestId: Long, deviceId: Int): List<UpdateFile> {
    return devicesById[deviceId]?.listUpdateFiles() ?: emptyList()
  }

  override fun readString(typeId: Int, fileId: Int, requestId: Long, deviceId: Int): String? {
    return devicesById[deviceId]?.readString(typeId, fileId)
  }

  @Throws(IOException::class)
  override fun openFileStream(
    typeId: Int,
    fileId: Int,
    requestId: Long,
    deviceId: Int
  ): InputStream? {
    return devicesById[deviceId]?.openFileStream(typeId, fileId)
  }

  @Throws(IOException::class)
  override fun uploadFile(
    source: UpdateFile,
    type: Int,
    uploadLength: Long,
    stream: InputStream,
    size: Long,
    deviceId: Int
  ): Boolean {
    return devicesById[deviceId]?.uploadUpdateFile(source, type, uploadLength, stream) ?: false
  }

  override fun uploadFileFromPath(
    source: UpdateFile,
    type: Int,
    uploadLength: Long,
    path: String,
    size: Long,
    deviceId: Int
  ): Boolean {
    return devicesById[deviceId]?.uploadUpdateFileFromPath(source, type, uploadLength, path) ?: false
  }

  override fun requestTransfer(
    flagId: Int,
    value: Boolean,
    requestId: Long,
    deviceId: Int
  ): Boolean {
    return devicesById[deviceId]?.setFlag(flagId, value) ?: false
  }

  /**
   * Unlike the other callbacks, invalidTransfer is called on the caller's thread.
   */
  override fun resetTransfer(unitId: Long) {
    findDeviceByUnitId(unitId)?.let { listener?.invalidTransfer(it) }
  }

  override fun cancelTransfer(unitId: Long) {
    val transfer = findDeviceByUnitId(unitId) ?: return
    postJob {
      listener?.transferStarted(transfer)
    }
  }

  override fun reportProgress(unitId: Long, count: Int?) {
    val transfer = findDeviceByUnitId(unitId) ?: return
    postJob {
      listener?.transferProgress(transfer, count)
    }
  }

  /**
   * Marking the ID first means the later detach of this device creates no reconnect future; the
   * transfer is then closed and the failure reported.
   */
  override fun reportError(unitId: Long, throwable: Throwable?, error: UsbError?) {
    findDeviceByUnitId(unitId)?.let {
      postJob {
        failedDeviceIds.add(it.usbId())
        it.close()
        listener?.transferFailed(it, GarminUsbException(throwable, error!!))
      }
    }
  }

  /**
   * A successful result is handled like an error, marking and closing the device; an unsuccessful
   * one leaves it open and eligible for a reconnect future.
   */
  override fun onTransferResult(unitId: Long, success: Boolean) {
    findDeviceByUnitId(unitId)?.let {
      postJob {
        if (success) {
          failedDeviceIds.add(it.usbId())
          it.close()
        }
        listener?.transferComplete(it)
      }
    }
  }

  /**
   * The receiver only forwards detach intents; attach intents must arrive through handleIntent or
   * onUsbIntent.
   */
  fun registerReceiver(context: Context) {
    context.registerReceiver(detachReceiver, detachFilter)
  }

  fun unregisterReceiver(context: Context) {
    context.unregisterReceiver(detachReceiver)
  }

  /**
   * Transfers are closed but stay in devicesById until their detach removes them.
   */
  fun closeAll() {
    isConnected()
    devicesById.values.forEach { device -> device.close() }
  }

  /**
   * Units waiting after a detach map to (deviceId, false) and attached units to (deviceId, true);
   * attached entries are written second, so if unit 42 maps to 5 and is attached as 9, it ends up
   * as 42 to (9, true).
   */
  private fun buildStateMap(): ConnectionStateMap {
    val map = HashMap<Long, Pair<Int, Boolean>>()
    synchronized(unitIdToDeviceId) {
      for (id in unitIdToDeviceId.keys) {
        unitIdToDeviceId[id]?.let { map[id] = it to false }
      }
      for (deviceId in devicesById.keys) {
        devicesById[deviceId]?.let { map[it.garminUnitId()] = deviceId to true }
      }
    }
    return ConnectionStateMap(map)
  }

  /**
   * Linear scan over the open transfers that returns the first unit match, or null.
   */
  private fun findDeviceByUnitId(unitId: Long): GarminUsbFileTransfer? {
    return devicesById.values.find { it.garminUnitId() == unitId }
  }

  val detachReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (UsbManager.ACTION_USB_DEVICE_DETACHED == intent.action) {
        processIntent(intent, context)
      }
    }
  }

  companion object {
    private const val VENDOR_ID = 2334
    private val logger = LogFacade.getLogger("AbstractUsbConnectionActivity")
    /**
     * The pool lives in the companion object, so every handler instance shares it.
     */
    private val executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool())
    private val detachFilter = IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED)
  }
}
