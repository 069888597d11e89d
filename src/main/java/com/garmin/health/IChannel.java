/*
 * Defines a cross-process contract for querying and controlling a connected device over Android
 * Binder, together with both ends that carry it. A client gets an IChannel through
 * Stub.asInterface. That returns the local object when caller and service share a process, and
 * otherwise wraps the binder in Proxy2. Each Proxy2 call writes the interface token and its
 * arguments into a Parcel, sends them under a fixed transaction code, and decodes the reply.
 * Stub.onTransact reads the same arguments in the same order, calls the concrete implementation
 * and writes the result. Both sides rely on ParcelUtils for one shared nullable-object and list
 * layout, so any change to argument order, codes or encoding must be made on both sides together.
 */
package com.garmin.health;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.garmin.device.realtime.AccelerometerSamplingRate;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.health.customlog.ActigraphyConfiguration;
import com.garmin.health.customlog.LoggingType;
import com.garmin.health.settings.ConnectIqItem;
import com.garmin.health.settings.SupportStatus;

import java.util.List;

public interface IChannel extends IInterface {
  /**
   * Token written first into every request and checked by onTransact before dispatch. The stub
   * constructor, asInterface, onTransact and every proxy method repeat this literal instead of
   * reading the field, so all copies must stay identical or enforceInterface rejects the call.
   */
  String DESCRIPTOR = "com.garmin.health.IChannel";

  /**
   * The three configurations are sent in parameter order, followed by the callback binder. The
   * stub reads them back in that order, so swapping parameters changes which slot each value lands
   * in on the other side.
   */
  int configureActigraphy(ActigraphyConfiguration zeroCrossing, ActigraphyConfiguration energy, ActigraphyConfiguration interval, ICallback callback) throws RemoteException;

  int startLogging(LoggingType type, ICallback callback) throws RemoteException;

  /**
   * The flag travels as an int 1 or 0 and duration as a raw int. Neither side of the marshalling
   * shown checks its range.
   */
  int startLoggingWithPeriod(LoggingType type, boolean enable, int duration, ICallback callback) throws RemoteException;

  int startLoggingWithFlag(LoggingType type, boolean enable, ICallback callback) throws RemoteException;

  int registerSyncListener(ICallback callback) throws RemoteException;

  int sendConnectIqItem(ICallback callback, ConnectIqItem iqItem) throws RemoteException;

  /**
   * typesRef crosses the binder as a plain int, unchanged, after enabled encoded as 1 or 0.
   */
  int setRealTimeEnabled(boolean enabled, int typesRef, ICallback callback) throws RemoteException;

  int setDownloadEnabled(boolean enabled, ICallback callback) throws RemoteException;

  /**
   * The exception object comes back as an ordinary result value instead of being thrown. A null
   * result arrives as null because of the presence flag written by ParcelUtils.
   */
  GHException getLastException() throws RemoteException;

  String address() throws RemoteException;

  int unregisterDataListener(ICallback callback) throws RemoteException;

  SupportStatus batteryPercentageSupportStatus() throws RemoteException;

  int unregisterStatusListener(ICallback callback) throws RemoteException;

  SupportStatus connectIqLaunchSupportStatus() throws RemoteException;

  ConnectionState connectionState() throws RemoteException;

  int registerStatusListener(ICallback callback) throws RemoteException;

  SupportStatus dataLoggingSupportStatus() throws RemoteException;

  int registerDataListener(ICallback callback) throws RemoteException;

  int firmwareVersion() throws RemoteException;

  String friendlyName() throws RemoteException;

  /**
   * The int result is passed through unchanged in both directions.
   */
  int image() throws RemoteException;

  boolean isDownloadingLoggedData() throws RemoteException;

  SupportStatus getSupportStatus() throws RemoteException;

  DeviceModel model() throws RemoteException;

  SupportStatus notificationSupportStatus() throws RemoteException;

  boolean reconnectionEnabled() throws RemoteException;

  /**
   * Unlike the other getters, the reply carries an interface binder rather than data. The proxy
   * turns it back into a RemoteSyncCompletion through RemoteSyncCompletion.Stub.asInterface.
   */
  RemoteSyncCompletion requestSync() throws RemoteException;

  /**
   * The only void method. The proxy still waits for the reply so that a service-side exception
   * surfaces through readException, but it reads nothing after that.
   */
  void samplingFrequency(AccelerometerSamplingRate samplingRate) throws RemoteException;

  SetupState setupState() throws RemoteException;

  List<LoggingType> supportedLoggingTypes() throws RemoteException;

  List<RealTimeDataType> supportedRealTimeTypes() throws RemoteException;

  long unitId() throws RemoteException;

  /**
   * Service-side base class. A concrete service extends it and implements the IChannel methods,
   * and Binder delivers each incoming call to onTransact, which unpacks it and invokes the
   * matching method on this object.
   */
  public static abstract class Stub extends Binder implements IChannel {
    /**
     * Codes 1 to 32 identify each method on the wire, in onTransact and Proxy2 alike.
     */
    static final int TRANSACTION_samplingFrequency = 1;
    static final int TRANSACTION_isDownloadingLoggedData = 2;
    static final int TRANSACTION_address = 3;
    static final int TRANSACTION_friendlyName = 4;
    static final int TRANSACTION_model = 5;
    static final int TRANSACTION_connectionState = 6;
    static final int TRANSACTION_reconnectionEnabled = 7;
    static final int TRANSACTION_firmwareVersion = 8;
    static final int TRANSACTION_unitId = 9;
    static final int TRANSACTION_image = 10;
    static final int TRANSACTION_requestSync = 11;
    static final int TRANSACTION_setupState = 12;
    static final int TRANSACTION_batteryPercentageSupportStatus = 13;
    static final int TRANSACTION_notificationSupportStatus = 14;
    static final int TRANSACTION_connectIqLaunchSupportStatus = 15;
    static final int TRANSACTION_dataLoggingSupportStatus = 16;
    static final int TRANSACTION_getSupportStatus = 17;
    static final int TRANSACTION_supportedLoggingTypes = 18;
    static final int TRANSACTION_startLogging = 19;
    static final int TRANSACTION_startLoggingWithFlag = 20;
    static final int TRANSACTION_startLoggingWithPeriod = 21;
    static final int TRANSACTION_setRealTimeEnabled = 22;
    static final int TRANSACTION_registerDataListener = 23;
    static final int TRANSACTION_configureActigraphy = 24;
    static final int TRANSACTION_unregisterDataListener = 25;
    static final int TRANSACTION_setDownloadEnabled = 26;
    static final int TRANSACTION_registerStatusListener = 27;
    static final int TRANSACTION_supportedRealTimeTypes = 28;
    static final int TRANSACTION_unregisterStatusListener = 29;
    static final int TRANSACTION_sendConnectIqItem = 30;
    static final int TRANSACTION_registerSyncListener = 31;
    static final int TRANSACTION_getLastException = 32;

    /**
     * Attaching this object under the descriptor is what lets queryLocalInterface find it later.
     * That way a same-process caller gets this object itself rather than a proxy that would parcel
     * every call.
     */
    public Stub() {
      this.attachInterface(this, "com.garmin.health.IChannel");
    }

    /**
     * Returns null for a null binder. Returns the binder's own IChannel when one is attached
     * locally under the descriptor, and otherwise a fresh Proxy2. Proxies are not cached, so each
     * call with a remote binder builds a new wrapper.
     */
    public static IChannel asInterface(IBinder obj) {
      if(obj == null) {
        return null;
      } else {
        IInterface iin = obj.queryLocalInterface("com.garmin.health.IChannel");
        // The instanceof test means a local interface registered under this descriptor that is not
        // an IChannel yields a proxy rather than a failing cast.
        return iin != null && iin instanceof IChannel?(IChannel)iin:new Proxy2(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      // The stub is itself the binder, so handing it to another process hands over this very
      // object.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Only codes from 1 through 16777215 are checked against the token, and a mismatched token
      // makes enforceInterface throw before any argument is read. The descriptor query code lies
      // outside this range, so a caller can ask for the descriptor without sending one first.
      if(code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
        data.enforceInterface("com.garmin.health.IChannel");
      }

      // Interface descriptor query
      if(code == IBinder.INTERFACE_TRANSACTION) {
        // This reply holds only the descriptor string, with no exception header in front of it.
        reply.writeString("com.garmin.health.IChannel");
        return true;
      }

      switch(code) {
        case TRANSACTION_samplingFrequency:
          // Reads a presence int and, if it is non-zero, the rate body; a zero flag passes null to
          // the implementation. The reply then gets only the no-exception header.
          this.samplingFrequency((AccelerometerSamplingRate)ParcelUtils.readParcelable(data, AccelerometerSamplingRate.CREATOR));
          reply.writeNoException();
          return true;
        case TRANSACTION_isDownloadingLoggedData: {
          // Booleans travel as int 1 or 0, and the proxy maps any non-zero value back to true.
          int downloading = this.isDownloadingLoggedData()?1:0;
          reply.writeNoException();
          reply.writeInt(downloading);
          return true;
        }
        case TRANSACTION_address: {
          String _result = this.address();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_friendlyName: {
          String _result = this.friendlyName();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_model: {
          DeviceModel _result = this.model();
          reply.writeNoException();
          // Flag 1 is the platform's return-value write flag, used here because the object goes
          // into a reply. A null model is written as a single 0 and read back as null by the
          // proxy.
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_connectionState: {
          ConnectionState _result = this.connectionState();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_reconnectionEnabled: {
          int reconnection = this.reconnectionEnabled()?1:0;
          reply.writeNoException();
          reply.writeInt(reconnection);
          return true;
        }
        case TRANSACTION_firmwareVersion: {
          int _result = this.firmwareVersion();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_unitId: {
          // unitId is the only long-valued result. It must be written with writeLong because the
          // proxy reads it with readLong; mixing int and long sizes would misalign everything read
          // after it.
          long _result = this.unitId();
          reply.writeNoException();
          reply.writeLong(_result);
          return true;
        }
        case TRANSACTION_image: {
          int _result = this.image();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_requestSync: {
          RemoteSyncCompletion _result = this.requestSync();
          reply.writeNoException();
          // The result's binder is written, not its contents. A null result goes out as a null
          // binder.
          reply.writeStrongInterface(_result);
          return true;
        }
        case TRANSACTION_setupState: {
          SetupState _result = this.setupState();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_batteryPercentageSupportStatus: {
          SupportStatus _result = this.batteryPercentageSupportStatus();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_notificationSupportStatus: {
          SupportStatus _result = this.notificationSupportStatus();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_connectIqLaunchSupportStatus: {
          SupportStatus _result = this.connectIqLaunchSupportStatus();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_dataLoggingSupportStatus: {
          SupportStatus _result = this.dataLoggingSupportStatus();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_getSupportStatus: {
          SupportStatus _result = this.getSupportStatus();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        case TRANSACTION_supportedLoggingTypes: {
          List<LoggingType> _result = this.supportedLoggingTypes();
          reply.writeNoException();
          // Written as a count, or -1 for a null list, followed by a presence flag and body for
          // each element. This is the layout Parcel.createTypedArrayList reads on the proxy side.
          ParcelUtils.writeTypedListDefault(reply, _result);
          return true;
        }
        case TRANSACTION_startLogging: {
          // Java evaluates arguments left to right, so the logging type is read before the
          // callback binder, exactly as the proxy wrote them.
          int _result = this.startLogging((LoggingType)ParcelUtils.readParcelable(data, LoggingType.CREATOR), ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_startLoggingWithFlag: {
          // Wire order is type, flag int, callback binder. Reordering any read would make it
          // consume another argument's bytes.
          int _result = this.startLoggingWithFlag((LoggingType)ParcelUtils.readParcelable(data, LoggingType.CREATOR), data.readInt() != 0, ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_startLoggingWithPeriod: {
          // Worked trace: startLoggingWithPeriod(type, true, 30, cb) arrives as presence flag 1,
          // the type body, 1, 30, then cb's binder. It is unpacked in that order into enable true
          // and duration 30.
          int _result = this.startLoggingWithPeriod((LoggingType)ParcelUtils.readParcelable(data, LoggingType.CREATOR), data.readInt() != 0, data.readInt(), ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setRealTimeEnabled: {
          // enabled is read first and typesRef second, mirroring the proxy's two writeInt calls.
          int _result = this.setRealTimeEnabled(data.readInt() != 0, data.readInt(), ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerDataListener: {
          int _result = this.registerDataListener(ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_configureActigraphy: {
          // One creator serves all three reads. Each readParcelable consumes its own presence
          // flag, so any of the three configurations may be null independently.
          Parcelable.Creator creator = ActigraphyConfiguration.CREATOR;
          int _result = this.configureActigraphy((ActigraphyConfiguration)ParcelUtils.readParcelable(data, creator), (ActigraphyConfiguration)ParcelUtils.readParcelable(data, creator), (ActigraphyConfiguration)ParcelUtils.readParcelable(data, creator), ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_unregisterDataListener: {
          int _result = this.unregisterDataListener(ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setDownloadEnabled: {
          // The download flag precedes the callback binder, matching the proxy's write order.
          int _result = this.setDownloadEnabled(data.readInt() != 0, ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerStatusListener: {
          int _result = this.registerStatusListener(ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_supportedRealTimeTypes: {
          List<RealTimeDataType> _result = this.supportedRealTimeTypes();
          reply.writeNoException();
          ParcelUtils.writeTypedListDefault(reply, _result);
          return true;
        }
        case TRANSACTION_unregisterStatusListener: {
          int _result = this.unregisterStatusListener(ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_sendConnectIqItem: {
          // This method takes the callback first and the item second, the reverse of the other
          // callback methods, and the stub reads in that same reversed order.
          int _result = this.sendConnectIqItem(ICallback.ConsumerStub.asInterface(data.readStrongBinder()), (ConnectIqItem)ParcelUtils.readParcelable(data, ConnectIqItem.CREATOR));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_registerSyncListener: {
          int _result = this.registerSyncListener(ICallback.ConsumerStub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_getLastException: {
          // The exception object is written as normal data after writeNoException, so the caller
          // receives it as a value rather than having it rethrown.
          GHException _result = this.getLastException();
          reply.writeNoException();
          ParcelUtils.writeParcelable(reply, _result, 1);
          return true;
        }
        default:
          // Any code not matched above goes to Binder.onTransact.
          return super.onTransact(code, data, reply, flags);
      }
    }

    /**
     * Client-side implementation used when the binder lives in another process. It holds only the
     * remote binder, and each call blocks the calling thread until the service replies.
     */
    public static class Proxy2 implements IChannel {
      /**
       * Set once in the constructor. Every call goes through this binder, and asBinder returns it,
       * so passing a proxy into another call sends the original remote binder rather than the
       * wrapper.
       */
      private IBinder mRemote;

      public Proxy2(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      /**
       * Not part of IChannel; it exposes the same descriptor that every request carries.
       */
      public String getInterfaceDescriptor() {
        return "com.garmin.health.IChannel";
      }

      @Override
      public void samplingFrequency(AccelerometerSamplingRate samplingRate) throws RemoteException {
        // Every proxy call follows the same steps. It obtains pooled request and reply parcels,
        // writes the token and arguments, and transacts with flags 0 so the call waits for the
        // reply. readException then rethrows any exception the service reported, the result is
        // decoded, and both parcels are recycled in finally so they return to the pool even when
        // the call throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          // Flag 0 because this is an argument rather than a return value. A null rate is sent as
          // a single 0.
          ParcelUtils.writeParcelable(data, samplingRate, 0);
          this.mRemote.transact(TRANSACTION_samplingFrequency, data, reply, 0);
          // Must run before any result is read. It consumes the header written by writeNoException
          // and throws if the service reported an exception instead.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }

      @Override
      public boolean isDownloadingLoggedData() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_isDownloadingLoggedData, data, reply, 0);
          reply.readException();
          // Any non-zero int counts as true, matching the stub's 1 or 0 encoding.
          _result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }

        // The value was copied into a local inside the try, before finally recycled the reply,
        // which is why decoding cannot move after the try block.
        return _result;
      }

      @Override
      public String address() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_address, data, reply, 0);
          reply.readException();
          // readString yields null when the service wrote a null string.
          _result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public String friendlyName() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_friendlyName, data, reply, 0);
          reply.readException();
          _result = reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public DeviceModel model() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        DeviceModel _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_model, data, reply, 0);
          reply.readException();
          // Reads the presence flag and builds the model with DeviceModel.CREATOR only when it is
          // non-zero; otherwise the result is null.
          _result = (DeviceModel)ParcelUtils.readParcelable(reply, DeviceModel.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public ConnectionState connectionState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        ConnectionState _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_connectionState, data, reply, 0);
          reply.readException();
          // Decoded the same way as the model: presence flag first, then the body only if the flag
          // is non-zero.
          _result = (ConnectionState)ParcelUtils.readParcelable(reply, ConnectionState.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public boolean reconnectionEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_reconnectionEnabled, data, reply, 0);
          reply.readException();
          // Same 1 or 0 decoding as isDownloadingLoggedData.
          _result = reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int firmwareVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_firmwareVersion, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public long unitId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        long _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_unitId, data, reply, 0);
          reply.readException();
          // Reads eight bytes to match the stub's writeLong.
          _result = reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int image() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_image, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public RemoteSyncCompletion requestSync() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        RemoteSyncCompletion _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_requestSync, data, reply, 0);
          reply.readException();
          // The binder read from the reply is wrapped by RemoteSyncCompletion.Stub.asInterface, so
          // calls on the result go through that binder.
          _result = RemoteSyncCompletion.Stub.asInterface(reply.readStrongBinder());
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SetupState setupState() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SetupState _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_setupState, data, reply, 0);
          reply.readException();
          _result = (SetupState)ParcelUtils.readParcelable(reply, SetupState.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SupportStatus batteryPercentageSupportStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SupportStatus _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_batteryPercentageSupportStatus, data, reply, 0);
          reply.readException();
          // All five status getters decode a SupportStatus the same way and differ only in
          // transaction code, 13 through 17.
          _result = (SupportStatus)ParcelUtils.readParcelable(reply, SupportStatus.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SupportStatus notificationSupportStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SupportStatus _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_notificationSupportStatus, data, reply, 0);
          reply.readException();
          _result = (SupportStatus)ParcelUtils.readParcelable(reply, SupportStatus.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SupportStatus connectIqLaunchSupportStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SupportStatus _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_connectIqLaunchSupportStatus, data, reply, 0);
          reply.readException();
          _result = (SupportStatus)ParcelUtils.readParcelable(reply, SupportStatus.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SupportStatus dataLoggingSupportStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SupportStatus _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_dataLoggingSupportStatus, data, reply, 0);
          reply.readException();
          _result = (SupportStatus)ParcelUtils.readParcelable(reply, SupportStatus.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public SupportStatus getSupportStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        SupportStatus _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_getSupportStatus, data, reply, 0);
          reply.readException();
          _result = (SupportStatus)ParcelUtils.readParcelable(reply, SupportStatus.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public List<LoggingType> supportedLoggingTypes() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        List _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_supportedLoggingTypes, data, reply, 0);
          reply.readException();
          // createTypedArrayList reads the count written by writeTypedListDefault and returns null
          // for -1. It builds each element through LoggingType.CREATOR, or null when that
          // element's flag is 0. For example, a list of two types arrives as 2, then 1 and the
          // first body, then 1 and the second body.
          _result = reply.createTypedArrayList(LoggingType.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int startLogging(LoggingType type, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          ParcelUtils.writeParcelable(data, type, 0);
          // The callback goes out as a binder so the service can call it later. A null callback is
          // sent as a null binder.
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_startLogging, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int startLoggingWithFlag(LoggingType type, boolean enable, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          ParcelUtils.writeParcelable(data, type, 0);
          // enable crosses as 1 or 0, placed between the type and the callback as the stub
          // expects.
          int enableFlag = enable?1:0;
          data.writeInt(enableFlag);
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_startLoggingWithFlag, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int startLoggingWithPeriod(LoggingType type, boolean enable, int duration, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          ParcelUtils.writeParcelable(data, type, 0);
          int enableFlag = enable?1:0;
          data.writeInt(enableFlag);
          // duration follows the flag and precedes the callback, the order the stub reads them in.
          data.writeInt(duration);
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_startLoggingWithPeriod, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int registerSyncListener(ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          data.writeStrongInterface(callback);
          // Code 31 even though this method is declared early in the interface. Codes follow the
          // transaction table, not declaration order.
          this.mRemote.transact(TRANSACTION_registerSyncListener, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int sendConnectIqItem(ICallback callback, ConnectIqItem iqItem) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          // The callback precedes the item here, unlike the other methods, which send the callback
          // last.
          data.writeStrongInterface(callback);
          ParcelUtils.writeParcelable(data, iqItem, 0);
          this.mRemote.transact(TRANSACTION_sendConnectIqItem, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int setRealTimeEnabled(boolean enabled, int typesRef, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          int enabledFlag = enabled?1:0;
          data.writeInt(enabledFlag);
          // typesRef is sent as-is after the enabled flag.
          data.writeInt(typesRef);
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_setRealTimeEnabled, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public List<RealTimeDataType> supportedRealTimeTypes() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        List _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_supportedRealTimeTypes, data, reply, 0);
          reply.readException();
          // Same list layout as supportedLoggingTypes, decoded with RealTimeDataType.CREATOR.
          _result = reply.createTypedArrayList(RealTimeDataType.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int configureActigraphy(ActigraphyConfiguration zeroCrossing, ActigraphyConfiguration energy, ActigraphyConfiguration interval, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          // The three configurations are written in parameter order, each with its own presence
          // flag, so a null is allowed in any slot.
          ParcelUtils.writeParcelable(data, zeroCrossing, 0);
          ParcelUtils.writeParcelable(data, energy, 0);
          ParcelUtils.writeParcelable(data, interval, 0);
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_configureActigraphy, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int setDownloadEnabled(boolean enabled, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          int enabledFlag = enabled?1:0;
          data.writeInt(enabledFlag);
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_setDownloadEnabled, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int registerStatusListener(ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          data.writeStrongInterface(callback);
          // Code 27; the service's int reply is returned unchanged.
          this.mRemote.transact(TRANSACTION_registerStatusListener, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int registerDataListener(ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          data.writeStrongInterface(callback);
          // Code 23, while its unregister counterpart uses 25.
          this.mRemote.transact(TRANSACTION_registerDataListener, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int unregisterStatusListener(ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          data.writeStrongInterface(callback);
          // Code 29, paired with registerStatusListener's 27.
          this.mRemote.transact(TRANSACTION_unregisterStatusListener, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public int unregisterDataListener(ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        int _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          data.writeStrongInterface(callback);
          this.mRemote.transact(TRANSACTION_unregisterDataListener, data, reply, 0);
          reply.readException();
          _result = reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }

      @Override
      public GHException getLastException() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        GHException _result;
        try {
          data.writeInterfaceToken("com.garmin.health.IChannel");
          this.mRemote.transact(TRANSACTION_getLastException, data, reply, 0);
          reply.readException();
          // GHException is read with its CREATOR after the presence flag, and is null when the
          // service returned null.
          _result = (GHException)ParcelUtils.readParcelable(reply, GHException.CREATOR);
        } finally {
          reply.recycle();
          data.recycle();
        }

        return _result;
      }
    }
  }

  /**
   * Do-nothing implementation. Every query returns null, false or zero and asBinder returns null,
   * so it never reaches a service. Writing it into a Parcel as an interface yields a null binder.
   */
  public static class DefaultImpl implements IChannel {
    @Override
    public void samplingFrequency(AccelerometerSamplingRate samplingRate) {
    }

    @Override
    public boolean isDownloadingLoggedData() {
      return false;
    }

    @Override
    public String address() {
      return null;
    }

    @Override
    public String friendlyName() {
      return null;
    }

    @Override
    public DeviceModel model() {
      return null;
    }

    @Override
    public ConnectionState connectionState() {
      return null;
    }

    @Override
    public boolean reconnectionEnabled() {
      return false;
    }

    @Override
    public int firmwareVersion() {
      return 0;
    }

    @Override
    public long unitId() {
      return 0L;
    }

    @Override
    public int image() {
      return 0;
    }

    @Override
    public RemoteSyncCompletion requestSync() {
      return null;
    }

    @Override
    public SetupState setupState() {
      return null;
    }

    @Override
    public SupportStatus batteryPercentageSupportStatus() {
      return null;
    }

    @Override
    public SupportStatus notificationSupportStatus() {
      return null;
    }

    @Override
    public SupportStatus connectIqLaunchSupportStatus() {
      return null;
    }

    @Override
    public SupportStatus dataLoggingSupportStatus() {
      return null;
    }

    @Override
    public SupportStatus getSupportStatus() {
      return null;
    }

    @Override
    public List<LoggingType> supportedLoggingTypes() {
      return null;
    }

    @Override
    public int startLogging(LoggingType type, ICallback callback) {
      return 0;
    }

    @Override
    public int startLoggingWithPeriod(LoggingType type, boolean enable, int duration, ICallback callback) {
      return 0;
    }

    @Override
    public int startLoggingWithFlag(LoggingType type, boolean enable, ICallback callback) {
      return 0;
    }

    @Override
    public int registerSyncListener(ICallback callback) {
      return 0;
    }

    @Override
    public int sendConnectIqItem(ICallback callback, ConnectIqItem iqItem) {
      return 0;
    }

    @Override
    public int setRealTimeEnabled(boolean enabled, int typesRef, ICallback callback) {
      return 0;
    }

    @Override
    public List<RealTimeDataType> supportedRealTimeTypes() {
      return null;
    }

    @Override
    public int configureActigraphy(ActigraphyConfiguration zeroCrossing, ActigraphyConfiguration energy, ActigraphyConfiguration interval, ICallback callback) {
      return 0;
    }

    @Override
    public int setDownloadEnabled(boolean enabled, ICallback callback) {
      return 0;
    }

    @Override
    public int registerStatusListener(ICallback callback) {
      return 0;
    }

    @Override
    public int registerDataListener(ICallback callback) {
      return 0;
    }

    @Override
    public int unregisterStatusListener(ICallback callback) {
      return 0;
    }

    @Override
    public int unregisterDataListener(ICallback callback) {
      return 0;
    }

    @Override
    public GHException getLastException() {
      return null;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }

  /**
   * Encoding helpers shared by Stub and Proxy2, so both sides agree on how nullable objects and
   * lists are laid out.
   */
  public static class ParcelUtils {
    private static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      // Reads the int presence flag first. Zero means null was written and nothing more is
      // consumed; any other value means a body follows, and the creator reads it.
      return 0 != parcel.readInt()?creator.createFromParcel(parcel):null;
    }

    private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T parcelable, int flags) {
      if(parcelable != null) {
        // Writes 1 before the body, or a lone 0 for null, so a null costs one int.
        // readNullableParcelable relies on exactly this marker.
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      }

    }

    private static <T extends Parcelable> void writeTypedList(Parcel parcel, List<T> list, int flags) {
      if(list == null) {
        // -1 marks a null list, distinct from 0 for an empty one, so the reader can tell null
        // apart from empty.
        parcel.writeInt(-1);
      } else {
        // Example: a list [a, null] is written as 2, then 1 and a's body, then a lone 0 for the
        // null element.
        int n = list.size();
        parcel.writeInt(n);

        for(int i = 0; i < n; ++i) {
          writeNullableParcelable(parcel, list.get(i), flags);
        }
      }

    }

    /**
     * Untyped wrapper that takes a raw creator and returns Object. The caller casts the result, so
     * a creator of the wrong type fails at that cast rather than here.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
      return readNullableParcelable(parcel, creator);
    }

    /**
     * Used for arguments with flags 0 and for replies with flags 1.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags) {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    public static void writeTypedListDefault(Parcel parcel, List list) {
      // Always passes flag 1, the return-value flag, because the stub calls it only when writing
      // list results into replies.
      writeTypedList(parcel, list, 1);
    }
  }
}
