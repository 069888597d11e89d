/*
 * Acts as a long-lived front for one device, keyed by MAC address, whose live connection (a
 * GfdiStream) can be attached and dropped over time. getInstance returns the single manager
 * registered for an address in the DeviceRegistry, creating and registering it on first use.
 * attachProxy must run before most calls do anything. It stores the connection under the inherited
 * lock and builds the SystemEventSender, FileManagerCompat and SetDeviceSettingsCompat wrappers
 * from the handlers the connection offers. Most interface methods copy one of these wrappers into
 * a local and forward to it, doing nothing when it is absent. shutdown clears and closes the
 * connection but leaves the wrappers in place.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;

import com.google.common.primitives.Bytes;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;

/**
 * The device manager for a single device connection.  This class presents a stable API that is usable for the
 * lifecycle of a single connection, but may span and survive the device connection's lifetime which may come and go
 * independently.
 */
public final class SingleDeviceManager extends DeviceEntry implements
	ConnectedDevice,
	RemoteFileTransferClient,
	FileTransferApi,
	ResponseListener,
	SessionControl {

	/**
	 * Returned by the numeric getters when no connection is attached; getUnitIdValue widens it to
	 * the long -1.
	 */
	private static final int UNSET_ID = -1;
	private static final ClassLogger LOG = ClassLogger.forClass(SingleDeviceManager.class);

	/**
	 * Set in attachProxy and never cleared. Methods copy this field into a local before the null
	 * check, so the test and the call use the same reference.
	 */
	private FileManagerCompat mFitHandler;
	private DeviceOperationMilestone mState = null;
	private SystemEventSender mSessionManager;
	private SetDeviceSettingsCompat mDeviceListenerHolder;
	private boolean mPaused = false;
	private GfdiStream mIOService;

	/**
	 * Gets the instance.
	 *
	 * @param context    The context.
	 * @param macAddress The mac address.
	 * @param id         The id.
	 * @return The manager instance.
	 */
	public static synchronized SingleDeviceManager getInstance(Context context, String macAddress, int id) {
		// The client's session manager must be a DeviceRegistry; any other type makes this cast
		// throw ClassCastException.
		ConnectedDeviceRegistry registry = ((ConnectedDeviceRegistry) GdiClient.getInstance(context).getSessionManager());
		ConnectedDevice discovered = registry.findDevice(macAddress);
		final SingleDeviceManager manager;
		// The first call for an address creates and registers a manager. Later calls return the
		// registered one and ignore the id argument.
		if (discovered == null) {
			manager = new SingleDeviceManager(macAddress, id);
			registry.register(macAddress, manager);
		} else {
			// A different kind of ConnectedDevice already registered under the address is treated
			// as an error rather than being replaced.
			if (!(discovered instanceof SingleDeviceManager)) {
				throw new IllegalStateException("Registered RemoteDeviceProxy is not a DeviceManager");
			}
			manager = (SingleDeviceManager)discovered;
		}
		return manager;
	}

	/**
	 * Constructor.
	 *
	 * @param macAddress The mac address.
	 * @param id         The identifier for the device.
	 */
	public SingleDeviceManager(String macAddress, int id) {
		super(macAddress, id);

		// Register this instance for each of the interfaces it implements
		register(RemoteFileTransferClient.class, this);
		register(FileTransferApi.class, this);
		register(com.garmin.health.ResponseListener.class, this);
		register(SessionControl.class, this);
	}

	/**
	 * Sets the paused state.
	 *
	 * @param paused the new paused state.
	 */
	public void setPaused(boolean paused) {
		// The flag is reported as the paused value in every DeviceProfile that getProfile builds.
		synchronized (lock) {
			mPaused = paused;
		}
	}

	/**
	 * Unlike getDeviceName, this returns null rather than an empty string when no connection is
	 * attached; toString uses both forms.
	 */
	private String getDeviceNameOrNull() {
		if (getCurrentProxy() != null) {
			return getCurrentProxy().getConnection().getBluetoothName();
		} else {
			return null;
		}
	}

	private String getDeviceName() {
		if (getCurrentProxy() != null) {
			return getCurrentProxy().getConnection().getBluetoothName();
		} else {
			return "";
		}
	}

	/**
	 * Chooses the value by the inherited id: id 1 gives the connection's serial number, and any
	 * other id gives its firmware version. The result is null when no connection is attached.
	 */
	private String getConnectionType() {
		GfdiStream device = mIOService;
		if (device == null) {
			return null;
		}

		switch (getId()) {
			case 1:
				return device.getConnection().getSerialNumber();
			default:
				return device.getConnection().getFirmwareVersion();
		}
	}

	/**
	 * Read under the lock so that a connection stored by attachProxy on another thread is seen.
	 */
	private GfdiStream getCurrentProxy() {
		synchronized (lock) {
			return mIOService;
		}
	}

	private int getProductNumberValue() {
		if (getCurrentProxy() != null) {
			return getCurrentProxy().getConnection().getProductNumber();
		} else {
			return UNSET_ID;
		}
	}

	/**
	 * Returns the connection's hardware version, or -1 when no connection is attached.
	 */
	private int getSoftwareVersion() {
		if (getCurrentProxy() != null) {
			return getCurrentProxy().getConnection().getHardwareVersion();
		} else {
			return UNSET_ID;
		}
	}

	private long getUnitIdValue() {
		if (getCurrentProxy() != null) {
			return getCurrentProxy().getConnection().getUnitId();
		} else {
			return UNSET_ID;
		}
	}

	private boolean isDualBluetoothConnection() {
		return getCurrentProxy() != null && getCurrentProxy().getConnection().isPaired();
	}

	/**
	 * Gets a bitmask of the pending sync types.  Each pending type sets the bit at its own index.
	 *
	 * @return the bit mask of pending syncs.  A return value of -1 is returned when no sync message manager is
	 * available.
	 */
	@Override
	public long getDownloadBitMask() {
		// adapt is inherited. The result is -1 when no SyncMessageManager is available and 0 when
		// it reports no pending syncs or returns null; otherwise each pending id sets its own bit,
		// so pending ids {0, 3} give 1 | 8 = 9.
		SyncMessageManager io = adapt(SyncMessageManager.class);
		if (null != io) {
			Set<Integer> ids = io.getPendingSyncs();

			long bitwiseOR = 0;
			if (ids != null) {
				for (Integer dtids : ids) {
					bitwiseOR = bitwiseOR | (1L << dtids);
				}
			}

			return bitwiseOR;
		}

		return -1;
	}

	/**
	 * Gets a value indicating whether a device connection is attached.
	 *
	 * @return <code>true</code> if connected, otherwise <code>false</code>.
	 */
	@Override
	public boolean isConnected() {
		// True from attachProxy until shutdown clears the connection.
		synchronized (lock) {
			return mIOService != null;
		}
	}

	/**
	 * Indicates if an activity is currently active.
	 *
	 * @return {@code true} if an activity is active, {@code false} otherwise
	 */
	@Override
	public boolean isActive() {
		synchronized (lock) {
			// mState is written by updateSessionData, so this stays true from a STARTED state
			// until a later state replaces it or a finished state resets it to null.
			return mState == DeviceOperationMilestone.STARTED;
		}
	}

	/**
	 * Gets the device profile.
	 *
	 * @return The device profile.
	 */
	@Override
	public DeviceProfile getProfile() {
		// The connection is copied under the lock and the profile is built outside it, so a
		// concurrent shutdown can't null the reference midway. The result is null when no
		// connection is attached.
		GfdiStream capture;
		synchronized (lock) {
			capture = mIOService;
		}

		if (capture == null) {
			return null;
		}

		DeviceInfo info = capture.getConnection();
		return new DeviceProfile(info.getUnitId(), info.getProductNumber(), info.getBluetoothName(),
			info.getHardwareVersion(), info.getModelName(), this.getId(), info.getSupportedMessageTypes(),
			getConnectionType(), mPaused, info.getStatus());
	}

	/**
	 * Not expected to be called; only logs a warning.
	 */
	@Override
	public void onDisconnect() {
		LOG.warn("Unexpected call to redisplayPairingPasskey");
	}

	@Override
	public String getModel() {
		// The unit id in the description is -1 when no connection is attached.
		return ObjectDescriptions
			.describe("GDI#", "DeviceManager", this, getMacAddress(), getUnitIdValue());
	}

	/**
	 * Shuts down this connection.
	 */
	public void shutdown() {
		// The field is cleared before close, inside the lock, so isConnected reports false as soon
		// as shutdown returns, and a second call finds null and closes nothing.
		synchronized (lock) {
			GfdiStream proxyRef = mIOService;
			mIOService = null;

			if (proxyRef != null) {
				LOG.info("Terminating RemoteDeviceProxy (DeviceManager)");
				proxyRef.close();
			}
		}
	}

	@Override
	public String toString() {
		// Values come from the connection getters, each falling back to -1, null or an empty
		// string when no connection is attached, plus the pending-sync bit mask; the text is
		// formatted in the default locale.
		return String.format(
			Locale.getDefault(),
			"[remote device proxy (device manager)] "
				+ "macAddress: %1$s, "
				+ "deprecated: %2$s, "
				+ "unitId: %3$d, "
				+ "productNumber: %4$d, "
				+ "deviceName: %5$s, "
				+ "deviceModelName: %6$s, "
				+ "softwareVersion: %7$d, "
				+ "connectionType: %8$s, "
				+ "getSupportedFitSubTypes: %9$s, "
				+ "downloadBitMask: %10$d, "
				+ "isDualBluetoothConnection: %11$s",
			getMacAddress(),
			null,
			getUnitIdValue(),
			getProductNumberValue(),
			getDeviceName(),
			getDeviceNameOrNull(),
			getSoftwareVersion(),
			getConnectionType(),
			mFitHandler != null ? Arrays.toString(getPayload()) : null,
			getDownloadBitMask(),
			isDualBluetoothConnection()
		);
	}

	/**
	 * Requests the file listing of file data type 3.
	 *
	 * @param extensionsFilter the included subtypes.
	 * @param cb               the callback to which the returned data is delivered.
	 */
	@Override
	public void requestFileList(byte[] extensionsFilter,
		RemoteFileTransferClient.ListingListener cb) {
		// Nothing happens without both a callback and a file handler. The listing is always of
		// data type 3, filtered by the given subtypes.
		if (cb != null && mFitHandler != null) {
			sendFileData((byte) 3, extensionsFilter, cb);
		}
	}

	/**
	 * Sends the indicated type of file data to the connected device and start the listing
	 * request.
	 *
	 * @param type     the file data type to list.
	 * @param subTypes the included subtypes.
	 * @param cb       the callback to which the returned data is delivered.
	 */
	@Override
	public void sendFileData(byte type, byte[] subTypes, RemoteFileTransferClient.ListingListener cb) {
		if (null != cb) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (null != fitHandler) {
				fitHandler.listFiles(type, subTypes, cb);
			}
		}
	}

	/**
	 * Reads the file with the given numeric id into the parent directory of the given path.
	 *
	 * @param id   the numeric id of the file, as a string.
	 * @param path the file whose parent directory is used.
	 * @param cb   a callback for this operation.
	 */
	@Override
	public void uploadFile(String id, File path, RemoteFileTransferClient.FileListener cb) {
		// The id is parsed as a decimal int, so non-numeric text throws NumberFormatException.
		// Only the parent directory of path is passed on, so path must be non-null, and its own
		// file name is not used.
		if (!TextUtils.isEmpty(id) && null != cb) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (null != fitHandler) {
				fitHandler.readFile(Integer.parseInt(id), path.getParent(), null, cb);
			}
		}
	}

	/**
	 * Transfers the data at the indicated path to the remote device with the given id value
	 * of the archive.
	 *
	 * @param id       the id of the entry to archive.
	 * @param path     the device-relative path to send the file to.
	 * @param checksum the checksum to verify the file contents.
	 * @param listener a callback for this operation.
	 */
	@Override
	public void transferFile(int id, File path, String checksum,
		RemoteFileTransferClient.FileListener listener) {
		// Does the same read as uploadFile, but takes a numeric id and passes a checksum through.
		if (null != listener) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (null != fitHandler) {
				fitHandler.readFile(id, path.getParent(), checksum, listener);
			}
		}
	}

	/**
	 * Archives the file with the given numeric id.
	 *
	 * @param id       the id of the entry to archive.
	 * @param listener a callback for this operation.
	 */
	@Override
	public void listFiles(String id, RemoteFileTransferClient.ResponseListener listener) {
		// Forwards the parsed id to archiveFile; a non-numeric id throws NumberFormatException.
		if (!TextUtils.isEmpty(id) && null != listener) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (null != fitHandler) {
				fitHandler.archiveFile(Integer.parseInt(id), listener);
			}
		}
	}

	/**
	 * Passes the listener on to the file handler.
	 *
	 * @param listener the listener to add.
	 */
	@Override
	public void addPauseListener(RemoteFileTransferClient.TransferListener listener) {
		// Hands the listener to readDeviceXml on the file handler. A null listener or a
		// missing handler makes the call do nothing.
		if (listener != null) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (fitHandler != null) {
				fitHandler.readDeviceXml(listener);
			}
		}
	}

	/**
	 * Queries the file handler for the given identifier.
	 *
	 * @param service the identifier to test.
	 * @return the file handler's answer; <code>false</code> if there is no file handler.
	 */
	public boolean isSupported(int service) {
		FileManagerCompat fitHandler = this.mFitHandler;
		if (fitHandler != null) {
			// The answer comes from isSaveInProgress for the given id.
			return fitHandler.isSaveInProgress(service);
		}

		return false;
	}

	/**
	 * Notify listener(s) the relevant data transfer has started.
	 *
	 * @param fileName     The name of the file.
	 * @param relativePath The relative path.
	 * @param type         The data type.
	 * @param subType      The sub type.
	 * @param checksum     The destination checksum(MD5) value.
	 * @param fileSize     The file size in bytes.
	 * @param isDeprecated The deprecated flag.
	 * @param callback     The consumer application.
	 */
	@Override
	public void startTransfer(String fileName, File relativePath, byte type, byte subType,
		String checksum, long fileSize, boolean isDeprecated,
		FileTransferApi.TransferCallback callback) {
		// Nothing happens without a callback or a file handler; otherwise the call is forwarded to
		// saveFile.
		if (null != callback) {
			FileManagerCompat fitHandler = this.mFitHandler;
			if (null != fitHandler) {
				fitHandler.saveFile(fileName, relativePath, type, subType, checksum, isDeprecated, callback);
			}
		}
	}

	/**
	 * Forwards the enabled state to the session manager.
	 *
	 * @param enabled the enabled state.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			// The enabled flag is passed on as a change of the host's foreground state.
			sessionManager.onHostForegroundChanged(enabled);
		}
	}

	/**
	 * Adds a new listener for pause notifications.
	 *
	 * @param listener the listener to add.
	 */
	@Override
	public void addPauseListener(SessionControl.PauseListener listener) {
		// attachProxy always creates the holder, even when the connection has no
		// CurrentTimeManager, so the holder is null only before the first attach.
		SetDeviceSettingsCompat holder = mDeviceListenerHolder;
		if (holder != null) {
			holder.setCurrentTime(listener);
		}
	}

	/**
	 * Adds a new listener for start notifications.
	 *
	 * @param listener the listener to add.
	 */
	@Override
	public void addStartListener(SessionControl.StartListener listener) {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			// Each listener-adding method forwards to a different session-manager request; start
			// listeners go to requestFactoryReset.
			sessionManager.requestFactoryReset(listener);
		}
	}

	/**
	 * Adds a new listener for completion notifications.
	 *
	 * @param listener the listener to add.
	 */
	@Override
	public void addResultListener(SessionControl.ResultListener listener) {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			sessionManager.requestSoftwareUpdate(listener);
		}
	}

	/**
	 * Adds a new listener for activity sampling completion notifications.
	 *
	 * @param listener the listener to add.
	 */
	@Override
	public void addCompletionListener(SessionControl.CompletionListener listener) {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			sessionManager.requestDisconnect(listener);
		}
	}

	/**
	 * Sends the tutorial-complete event through the session manager.
	 */
	@Override
	public void start() {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			// start sends TUTORIAL_COMPLETE, while stop sends HANDSHAKE_COMPLETE.
			sessionManager.sendSystemEvent(GfdiSystemEventType.TUTORIAL_COMPLETE, null);
		}
	}

	/**
	 * Forwards the given state to the session manager.
	 *
	 * @param data the state to forward.
	 */
	@Override
	public void setSessionData(DeviceOperationMilestone data) {
		SystemEventSender sessionManager = mSessionManager;
		// A null state is ignored.
		if (sessionManager != null && data != null) {
			sessionManager.onSetupWizardMilestone(data);
		}
	}

	/**
	 * Emitted when text is supplied by the user as the passkey.  Use {@link #onBinary(byte[])} when OOB exchange
	 * occurs.
	 */
	@Override
	public void onText(String passkey) {
		// macAddress is inherited. The passkey is passed to the AuthRegistry singleton under that
		// address.
		AuthRegistry.getInstance().submitPasskey(macAddress, passkey);
	}

	/**
	 * Emitted when OOB passkey occurs.
	 */
	@Override
	public void onBinary(byte[] passkey) {
		AuthRegistry.getInstance().setOobPasskey(macAddress, passkey);
	}

	@Override
	public byte[] getPayload() {
		// Requires attachProxy to have found a FileManager; otherwise mFitHandler is null, as it is
		// for getTypeName. toString checks for the handler before making this call.
		final Collection<Byte> fits = mFitHandler.getSupportedFileSubTypes();
		// Each value is narrowed by byteValue, so a collection holding 1 and 4 gives {1, 4}.
		return Bytes.toArray(fits);
	}

	@Override
	public void updateSessionData(DeviceOperationMilestone val) {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null && val != null) {
			synchronized (lock) {
				// A finished state, success or failure, resets mState so isActive turns false; any
				// other state is stored. The session manager is notified of every non-null state
				// outside the lock, so its callback never runs while the lock is held.
				if (DeviceOperationMilestone.FINISHED_WITH_SUCCESS == val || DeviceOperationMilestone.FINISHED_WITH_FAILURE == val) {
					mState = null;
				} else {
					mState = val;
				}
			}

			sessionManager.onPairingState(val);
		}
	}

	@Override
	public String getTypeName(byte dataTypeId) {
		// mFitHandler must have been set by attachProxy.
		return mFitHandler.resolveGarminDeviceFileType(dataTypeId);
	}

	public void attachProxy(GfdiStream connection) {
		synchronized (lock) {
			// The connection is published under the lock first, and the wrappers are then built
			// from its handlers. If the new connection lacks a handler, mSessionManager or
			// mFitHandler keeps the value from an earlier attach.
			mIOService = connection;
		}

		SystemEventMessageHandler clientManager = connection.findHandler(SystemEventMessageHandler.class);
		if (clientManager != null) {
			mSessionManager = new SystemEventSender(clientManager, connection.getConnection().getModelName());
		}

		FileManager fitHandler = connection.findHandler(FileManager.class);
		if (fitHandler != null) {
			mFitHandler = new FileManagerCompat(fitHandler, connection.getConnection());
			// The wrapper is registered by its class, in the same way the constructor registers
			// this instance for its interfaces.
			register(FileManagerCompat.class, mFitHandler);
		}

		CurrentTimeManager currentTimeCallback = connection.findHandler(CurrentTimeManager.class);
		// Created even when currentTimeCallback is null.
		mDeviceListenerHolder = new SetDeviceSettingsCompat(connection.getConnection(), currentTimeCallback);
	}

	@Override
	public void onRecord(DeviceOperationMilestone state) {
		SystemEventSender sessionManager = mSessionManager;
		// Sync milestones are forwarded; a null state is ignored.
		if (sessionManager != null && state != null) {
			sessionManager.onSyncMilestone(state);
		}
	}

	@Override
	public void stop() {
		SystemEventSender sessionManager = mSessionManager;
		if (sessionManager != null) {
			sessionManager.sendSystemEvent(GfdiSystemEventType.HANDSHAKE_COMPLETE, null);
		}
	}

	/**
	 * Provides capture selection per the requested priority for interaction with lower level
	 * services.
	 *
	 * @param token indicator of the immediate need for the specific return value.
	 * @return the local authoratative object to service, <code>null</code> if not available.
	 */
	@Override
	public <T> T createInstance(Class<T> token) {
		GfdiStream proxy;
		synchronized (lock) {
			proxy = mIOService;
		}
		// isInstance is false for null, so a missing connection falls through to the null branch.
		// Otherwise the connection itself is returned when it has the requested type, and a
		// handler of that type is requested from it when it does not.
		if (token.isInstance(proxy)) {
			//noinspection unchecked
			return (T) proxy;
		} else if (proxy == null) {
			return null;
		} else {
			return proxy.findHandler(token);
		}
	}

}
