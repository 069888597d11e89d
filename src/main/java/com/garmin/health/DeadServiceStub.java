/*
 * Stands in for the SDK service interface after the real service has gone away: every call logs a
 * warning and answers with a fixed default instead of doing any work. Methods with a return value
 * give back null or false at once. Methods that take a ICallback post a runnable to the
 * supplied Handler, so the caller hears back later on that handler's thread rather than inside the
 * call. The static send helpers push the same kinds of default reply straight into a callback, and
 * each swallows RemoteException so the reply step never throws.
 */
package com.garmin.health;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.listeners.IRealTimeDataListener;
import com.garmin.health.customlog.LoggingResult;
import com.garmin.health.usb.UsbDeviceInfo;

import java.util.List;

public class DeadServiceStub extends RemoteGHService.Stub {
    private final ClassLogger log;
    /**
     * Thread on which the deferred callback replies run; the methods only post to it, so a reply
     * always arrives after the originating call has returned.
     */
    private final Handler handler;

    /**
     * The string is formatted into the warning as the method name; it comes from each caller's
     * literal, not from the name of the overriding method.
     */
    private void logServiceDied(String s, ClassLogger logger) {
        logger.warn("Garmin Health Service has Died. This call to method [%s()] will return defaulted values. Please reinitialize the Health SDK Service.", new Object[]{s});
    }

    /**
     * Hands back a new IFutureWrapper.DefaultImpl rather than null, so a caller that dereferences
     * the result does not get a NullPointerException.
     */
    @Override
    public IFutureWrapper getProfile(String s) {
        logServiceDied("forget", log);
        return new IFutureWrapper.DefaultImpl();
    }

    @Override
    public IChannel getChannel(String s) {
        logServiceDied("getDevice", log);
        return null;
    }

    /**
     * Does not answer synchronously: the callback is wrapped in a KindRunnable with the value 2
     * and posted to the handler, so any reply happens after this method returns.
     */
    @Override
    public void notifyDeviceFound(ICallback cb, IDeviceCallback deviceCallback, ScannedBleDevice device) {
        logServiceDied("pair", log);
        this.handler.post(new KindRunnable(cb, 2));
    }

    /**
     * Returns null rather than a GHException instance, as do the other real-time and USB methods
     * declared with that return type.
     */
    @Override
    public GHException stopRealTimeData(String deviceId, List<RealTimeDataType> list) {
        logServiceDied("enableRealTimeData", log);
        return null;
    }

    @Override
    public GHException unregisterRealTimeListener(IRealTimeDataListener iRealTimeDataListener, List<RealTimeDataType> list) {
        logServiceDied("removeRealTimeDataListener", log);
        return null;
    }

    @Override
    public GHException startRealTimeData(String deviceId, List<RealTimeDataType> list) {
        logServiceDied("disableRealTimeData", log);
        return null;
    }

    /**
     * Every boolean query, registration and removal in this class answers false, so callers see
     * nothing as registered, removed, valid or permitted.
     */
    @Override
    public boolean removeConnectionStateListener(RemoteDeviceConnectionStateListener listener) {
        logServiceDied("removeConnectionStateListener", log);
        return false;
    }

    @Override
    public GHException registerRealTimeListener(IRealTimeDataListener iRealTimeDataListener, List<RealTimeDataType> list) {
        logServiceDied("addRealTimeDataListener", log);
        return null;
    }

    @Override
    public boolean removePairedStateListener(RemoteDevicePairedStateListener listener) {
        logServiceDied("removePairedStateListener", log);
        return false;
    }

    @Override
    public boolean isRangeValid(String deviceId, long start, long end) {
        logServiceDied("deleteData", log);
        return false;
    }

    @Override
    public boolean registerDeviceScanner(IGarminDeviceScanner scanner) {
        logServiceDied("registerGarminDeviceScanner", log);
        return false;
    }

    @Override
    public boolean addConnectionStateListener(RemoteDeviceConnectionStateListener listener) {
        logServiceDied("addConnectionStateListener", log);
        return false;
    }

    @Override
    public boolean removeSyncListener(RemoteSyncListener listener) {
        logServiceDied("removeSyncListener", log);
        return false;
    }

    @Override
    public boolean addPairedStateListener(RemoteDevicePairedStateListener listener) {
        logServiceDied("addPairedStateListener", log);
        return false;
    }

    /**
     * Posts a CallbackRunnable with 0; scheduleSync posts the same runnable type with 1, so the
     * integer is the only thing that separates those two deferred replies.
     */
    @Override
    public void cancelTransfer(String deviceId, long start, long end, ICallback cb) {
        logServiceDied("hasLoggedDataWithInterval", log);
        this.handler.post(new CallbackRunnable(cb, 0));
    }

    @Override
    public boolean unregisterDeviceScanner(IGarminDeviceScanner scanner) {
        logServiceDied("unregisterGarminDeviceScanner", log);
        return false;
    }

    @Override
    public boolean addSyncListener(RemoteSyncListener listener) {
        logServiceDied("addSyncListener", log);
        return false;
    }

    @Override
    public GHException openUsbDevice(IUsbConnection iUsbConnection, UsbDeviceInfo usbDeviceInfo) {
        logServiceDied("attemptUsbTransfer", log);
        return null;
    }

    @Override
    public boolean hasUsbPermission(UsbDeviceInfo usbDeviceInfo) {
        logServiceDied("usbTransferInProgress", log);
        return false;
    }

    /**
     * Each callback-taking method pairs its own runnable class with its own integer (CleanupTask
     * with 4 here, outside its cases 0 to 3, EnableRunnable with 3 and CloseRunnable with 5
     * below); changing either may change what the callback receives.
     */
    @Override
    public void registerCallback(String reqId, ICallback cb) {
        logServiceDied("hasLoggedData", log);
        this.handler.post(new CleanupTask(cb, 4));
    }

    @Override
    public void startTransfer(String deviceId, long start, long end, ICallback cb) {
        logServiceDied("getLoggedDataForDevice", log);
        this.handler.post(new EnableRunnable(cb, 3));
    }

    @Override
    public void scheduleTransfer(String reqId, String deviceId, long start, long end, String type, ICallback cb) {
        logServiceDied("getLoggedDataStream", log);
        this.handler.post(new CloseRunnable(cb, 5));
    }

    @Override
    public void scheduleSync(String reqId, String deviceId, long startDate, long endDate, ICallback cb) {
        logServiceDied("getLoggedDataCount", log);
        this.handler.post(new CallbackRunnable(cb, 1));
    }

    /**
     * Only logs; the setter is neither stored nor called.
     */
    @Override
    public void setCallback(ICompanionDeviceDelegate cb) {
        logServiceDied("registerCompanionDeviceDelegate", log);
    }

    /**
     * Returns null for any payload, including an empty or null array, without reading it.
     */
    @Override
    public byte[] processPayload(byte[] payload) {
        logServiceDied("debugCommand", log);
        return null;
    }

    /**
     * Neither argument is checked: a null logger fails on the first call of any logging method,
     * and a null handler fails only in the methods that post.
     */
    public DeadServiceStub(ClassLogger logger, Handler handler) {
        this.log = logger;
        this.handler = handler;
    }

    /**
     * sendFalse and sendFalseCallback both end in onEnabledChanged(false), so they have the same
     * effect on the callback.
     */
    public static void sendFalse(ICallback cb) {
        DeadServiceStub.replyFalse(cb);
    }

    public static void sendNegativeOne(ICallback cb) {
        DeadServiceStub.replyNegativeOne(cb);
    }

    public static void sendFalseCallback(ICallback cb) {
        DeadServiceStub.replyFalseCallback(cb);
    }

    public static void sendNull(ICallback cb) {
        DeadServiceStub.replyNull(cb);
    }

    public static void sendNullLoggingResult(ICallback cb) {
        DeadServiceStub.replyNullLoggingResult(cb);
    }

    /**
     * Reports -1 through onResultCode; if the remote side is gone, the RemoteException is dropped
     * and the caller sees no error.
     */
    private static void replyNegativeOne(ICallback cb) {
        try {
            cb.onResultCode(-1);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    private static void replyNullLoggingResult(ICallback cb) {
        try {
            cb.onLoggingResult((LoggingResult) null);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    /**
     * Delivers null through onStateChanged, not through onDataChanged as replyNull does.
     */
    private static void replyNullData(ICallback cb) {
        try {
            cb.onStateChanged(null);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    private static void replyFalse(ICallback cb) {
        try {
            cb.onEnabledChanged(false);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    private static void replyFalseCallback(ICallback cb) {
        try {
            cb.onEnabledChanged(false);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    private static void replyNull(ICallback cb) {
        try {
            cb.onDataChanged(null);
        }
        catch (RemoteException remoteException) {
            // empty catch block
        }
    }

    /**
     * Forwards to replyNullData and so ends in onStateChanged(null).
     */
    public static void sendNullData(ICallback cb) {
        DeadServiceStub.replyNullData(cb);
    }


    /**
     * Returns null and, unlike the interface methods above, logs nothing.
     */
    @Override // android.os.IInterface
    public IBinder asBinder() {
        return null;
    }

    /**
     * The object-returning getters below all give null, so a caller that dereferences the result
     * without a check will throw NullPointerException.
     */
    @Override
    public List<String> getDeviceNames() {
        logServiceDied("getPairedDevices", log);
        return null;
    }

    @Override
    public boolean isSessionActive(long clientId) {
        logServiceDied("registerClientId", log);
        return false;
    }

    @Override
    public boolean isPaired(String deviceId) {
        logServiceDied("enableReconnection", log);
        return false;
    }

    @Override
    public boolean isConnected(String deviceId) {
        logServiceDied("disableReconnection", log);
        return false;
    }

    @Override
    public boolean isInitialized() {
        logServiceDied("isInitialized", log);
        return false;
    }

    @Override
    public String getVersion() {
        logServiceDied("dumpServiceHeap", log);
        return null;
    }

    @Override
    public IDeviceDefinition getStorage() {
        logServiceDied("getDeviceDefinitionInterface", log);
        return null;
    }

    @Override
    public ProbeInterface getSettings() {
        logServiceDied("getProbeInterface", log);
        return null;
    }

    @Override
    public RequestManager getSensorManager() {
        logServiceDied("getRequestManagerInterface", log);
        return null;
    }
}
