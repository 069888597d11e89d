/*
 * Holds the shared state and failure bookkeeping for one device sync strategy, and reports to
 * observers through java.util.Observable. A strategy is prepared with a DeviceProfile and moves
 * its SyncState from PREPARING to EXECUTED. File counts and sizes are kept under the object lock,
 * so the two progress methods read consistent pairs. Pending transfers live in two structures that
 * must stay in step: pendingKeys gives the order, with its head being the current file, and
 * pendingFiles maps each key to its request. Every fail method goes through setFailure, which
 * records the result and failure fields, reports the files still waiting and clears pending files,
 * then calls the subclass's notifyCompleted.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.health.SyncRequest;
import com.garmin.health.DeviceStore;
import com.garmin.health.LogFacade;
import com.garmin.health.LogUtil;
import com.garmin.health.DeviceSyncTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Observable;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for strategies that will be used to synchronize a remote fitness device with an application.
 */
public abstract class SyncOperation extends Observable implements DeviceSyncTask {

	/**
	 * Marker for counters and the start time before a run sets them; resetState writes it back,
	 * while clearState uses zero instead.
	 */
	protected static final int UNSET = -1;
	/**
	 * Limit on what getFailureTrace returns, counting the three-character ellipsis added when a
	 * trace is cut.
	 */
	protected static final int MAX_FAILURE_TRACE_LENGTH = 3000;

	/**
	 * Class label passed to the constructor; getLogTag combines it with the unit id.
	 */
	private final String name;

	/**
	 * Enumerates possible sync states.
	 *
	 */
	public static enum SyncState {
		/** Strategy is created but not yet prepared. */
		PREPARING,
		/** Strategy is prepared but not yet started. */
		PREPARED,
		/** Strategy is executing its steps and has not finished yet */
		EXECUTING,
		/** Strategy has finished executing, either successfully or unsuccessfully */
		EXECUTED
	};

	/**
	 * Enumerates possible sync results.
	 * 
	 */
	public static enum SyncResult {
		/** Completed all steps with no errors. */
		SUCCESSFUL,
		/** Completed with no errors and nothing to transfer. */
		SUCCESSFUL_NOTHING_TO_DO,
		/** Failed at the network server. */
		FAILED_SERVER_EXCEPTION,
		/** Failed at the remote device. */
		FAILED_REMOTE_DEVICE_EXCEPTION,
		/** Failed due to an internal error. */
		FAILED_INTERNAL_EXCEPTION,
		/** Cancelled */
		FAILED_SYNC_CANCELLED
	};

	/**
	 * Enumerates possible sync messages.
	 */
	public static enum SyncMessage {
		/** "The Auto Upload option is set to FALSE for this remote device" */
		AUTO_UPLOAD_FALSE("The Auto Upload option is set to FALSE for this remote device"),
		/** "Unable to get the server endpoints for this remote device" */
		NO_SERVER_ENDPOINTS("Unable to get the server endpoints for this remote device"),
		/** "No supported items by this remote device is uploadable" */
		NO_SUPPORTED_ITEM_UPLOADABLE("No supported items by this remote device is uploadable"),
		/** "Invalid download bit mask" */
		INVALID_DOWNLOAD_BIT_MASK("Invalid download bit mask"),
		/** "No downloadable items found for the supplied bit mask" */
		NO_DOWNLOADABLE_ITEM_FOUND("No downloadable items found for the supplied bit mask"),
		/** "No failure information available" */
		NO_FAILURE_INFO_AVAILABLE("No failure information available"),
		/** "No item to process" */
		NO_ITEM_TO_PROCESS("No item to process"),
		/** "Software update interrupted to have normal sync" */
		REMOTE_DEVICE_NOT_AVAILABLE("Software update interrupted to have normal sync"),
		/** "Remote device disconnected" */
		REMOTE_DEVICE_DISCONNECTED("Remote device disconnected"),
		/** "Unable to complete operation" */
		UNABLE_TO_COMPLETE_OPERATION("Unable to complete operation"),
		/** "Unable to complete operation for device %d" */
		UNABLE_TO_COMPLETE_OPERATION_2("Unable to complete operation for device %d"),
		/** "Invalid user credential" */
		INVALID_USER_CREDENTIAL("Invalid user credential"),
		/** "Timed out waiting for response" */
		TIMED_OUT_WAITING_FOR_RESPONSE("Timed out waiting for response"),
		/** "Sync cancelled" */
		SYNC_CANCELLED("Sync cancelled"),
		/** "ERROR PRIOR TO EXECUTE" */
		ERROR_PRIOR_TO_EXECUTE("ERROR PRIOR TO EXECUTE");

		/**
		 * Looks up a constant by its exact enum name and returns its text; an unknown name, or
		 * null, makes valueOf throw, and the catch turns that into a null return.
		 */
		public static String messageOf(String name) {
			try {
				return valueOf(name).getMessage();
			} catch (Exception e) {
				return null;
			}
		}

		private final String value;

		private SyncMessage(final String value) {
			this.value = value;
		}

		/**
		 * Returns the sync failure message.
		 */
		public String getMessage() {
			return this.value;
		}
	};

	protected static final boolean ENABLED = true;
	protected static final boolean DISABLED = false;

	/**
	 * Created once in the constructor from getLogTag, when no device profile is set yet, so its
	 * tag carries unit id -1.
	 */
	protected final org.slf4j.Logger log;

	/**
	 * Keys of the pending files; the first one is the file currently being processed.
	 */
	protected final Vector<String> pendingKeys = new Vector<String>();

	/**
	 * Atomic references let getState and getResult be read without the object lock; a null state
	 * means no run is active, as after resetState or a cancel outside a run.
	 */
	private final AtomicReference<SyncState> currentState = new AtomicReference<SyncState>();
	private final AtomicReference<SyncResult> result = new AtomicReference<SyncResult>();

	/**
	 * Pending files by key, for use by multiple threads.
	 */
	protected final ConcurrentHashMap<String, SyncRequest> pendingFiles = new ConcurrentHashMap<String, SyncRequest>();

	/**
	 * The reason for failure in <code>SyncState.EXECUTED</code> state.
	 */
	private DeviceSyncConstants.SyncFailureCode failureCode = null;
	/**
	 * Written together only by setFailure and cleared by resetState and clearState; the type and
	 * detail getters substitute NO_FAILURE_INFO_AVAILABLE for null.
	 */
	private String failureType = null;
	private String failureDetail = null;
	private String failureTrace = null;

	/**
	 * The counters and timer info.
	 */
	private long totalFileSize = UNSET;
	private long cumulativeFileSize = UNSET;
	private long startTime = UNSET;
	/**
	 * resetState puts every counter back to -1 and clearState sets it to 0; the add and increment
	 * methods build on whatever value is there, so the starting value decides the totals.
	 */
	private int totalFileCount = UNSET;
	private int cumulativeFileCount = UNSET;

	/**
	 * The profile of the device that this strategy operates on.
	 */
	private DeviceProfile deviceProfile = null;

	private Context context;

	private DeviceStore transport;

	/**
	 * Collects failure messages for sync reporting.
	 */
	protected final SyncEventLog statusReporter = new SyncEventLog();

	/**
	 * Gets progress in percent as a function of item file count transferred vs. total file count.
	 */
	public synchronized float getFileCountProgressPercent() {
		// A percentage is computed only while EXECUTING or EXECUTED, otherwise the result is 0; a
		// total count of zero reports 100 instead of dividing by zero. Example: 3 of 4 files gives
		// 3 / 4 * 100 = 75.0.
		float ingress = 0.0f, egress = 0.0f, total;
		SyncState localState = getState();
		int tx = cumulativeFileCount;
		int ty = totalFileCount;
		if (localState == SyncState.EXECUTING || localState == SyncState.EXECUTED) {
			if (ty == 0) {
				egress = 100.0f;
			} else {
				egress = (float) tx * 1.0f / (float) ty * 100.0f;
			}
		}

		total = ingress + egress;
		log.debug(".getProgressByFileCount(" + localState + ") -- result(%)=" + total + ", mCumulativeFileCount=" + tx
				+ ", mTotalFileCount=" + ty);

		return total;
	}

	/**
	 * Gets progress in percent as a function of file size transferred vs. total file size.
	 */
	public synchronized float getFileSizeProgressPercent() {
		// Same rules as the count version but on bytes; example: 512 of 2048 bytes gives 25.0.
		float ingress = 0.0f, egress = 0.0f, total;

		SyncState localState = getState();
		long tx = cumulativeFileSize;
		long ty = totalFileSize;

		if (localState == SyncState.EXECUTING || localState == SyncState.EXECUTED) {
			if (ty == 0L) {
				egress = 100.0f;
			} else {
				// Multiplying by 1.0f first makes the division floating point; dividing the two
				// longs directly would truncate 512 / 2048 to 0.
				egress = tx * 1.0f / ty * 100.0f;
			}
		}

		total = ingress + egress;

		log.debug(".getProgressByFileSize(" + localState + ") -- result(%)=" + total + ", mCumulativeFileSize=" + tx
				+ ", mTotalFileSize=" + ty);

		return total;
	}

	/**
	 * If a <code>DeviceProfile</code> is defined, convenience method that returns its device label. Otherwise, returns the
	 * unit id converted to a String value.
	 */
	public final String getDeviceName() {
		// With no profile the name is the text of getProfileUnitId, that is "-1".
		String deviceName;

		if (getDeviceProfile() != null) {
			deviceName = getDeviceProfile().getDeviceLabel();
		} else {
			deviceName = String.valueOf(getProfileUnitId());
		}

		return deviceName;
	}

	/**
	 * Returns the identifier for the device, if set. Otherwise, returns -1L.
	 */
	public final long getProfileUnitId() {
		if (getDeviceProfile() != null) {
			return getDeviceProfile().getUnitId();
		}

		return -1L;
	}

	/**
	 * If a <code>DeviceProfile</code> is defined, convenience method that returns a device information string. Otherwise returns
	 * null.
	 */
	public final String getDeviceInfo() {
		// The profile is read once into a local, so all four fields come from the same profile
		// even if setDeviceProfile runs meanwhile; Locale.ENGLISH keeps the numbers formatted the
		// same whatever the device locale.
		DeviceProfile deviceProfile = getDeviceProfile();
		if (deviceProfile != null) {
			return String.format(Locale.ENGLISH,
					"[device information] unit id: %1$d, product number: %2$d, software version: %3$d, device name: %4$s",
					deviceProfile.getUnitId(),
					deviceProfile.getProductNumber(),
					deviceProfile.getHardwareVersion(),
					deviceProfile.getDeviceLabel());
		}

		return null;
	}

	/**
	 * If a <code>DeviceProfile</code> is defined, convenience method that returns the mac address for the current device.
	 * Otherwise returns null.
	 */
	public final String getMacAddress() {
		if (getDeviceProfile() != null) {
			return getDeviceProfile().getMacAddress();
		}

		return null;
	}

	/**
	 * @return the deviceProfile
	 */
	public final synchronized DeviceProfile getDeviceProfile() {
		return this.deviceProfile;
	}

	/**
	 * @param deviceProfile the deviceProfile to set
	 */
	public final synchronized void setDeviceProfile(DeviceProfile deviceProfile) {
		this.deviceProfile = deviceProfile;
	}

	/**
	 * @return the failureCode
	 */
	public final DeviceSyncConstants.SyncFailureCode getFailureCode() {
		return failureCode;
	}

	/**
	 * Returns the failure detail. If detail is unknown, returns {@link SyncMessage#NO_FAILURE_INFO_AVAILABLE}.
	 */
	public String getFailureDetail() {
		if (this.failureDetail != null) {
			return this.failureDetail;
		}

		return SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage();
	}

	/**
	 * A null trace stays null, unlike the type and detail getters. Longer traces are cut to 2997
	 * characters plus "...", so the result never exceeds 3000 characters.
	 */
	public String getFailureTrace() {
		if (this.failureTrace == null) {
			return null;
		}

		if (this.failureTrace.length() > MAX_FAILURE_TRACE_LENGTH) {
			return this.failureTrace.substring(0, MAX_FAILURE_TRACE_LENGTH - 3) + "...";
		}

		return this.failureTrace;

	}

	/**
	 * Returns the failure type. If type is unknown, returns {@link SyncMessage#NO_FAILURE_INFO_AVAILABLE}.
	 */
	public final String getFailureType() {
		if (this.failureType != null) {
			return this.failureType;
		}

		return SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage();
	}

	/**
	 * Returns the failure type and detail appended.
	 */
	public final String getFailureMessage() {
		// Passes the raw fields rather than the getters, so combineMessages can tell which part is
		// missing and falls back to NO_FAILURE_INFO_AVAILABLE only when both are null.
		return combineMessages(this.failureType, this.failureDetail);
	}

	/**
	 * @return the result
	 */
	public SyncResult getResult() {
		return result.get();
	}

	/**
	 * @return the log tag associated with this sync strategy.
	 */
	public final String getLogTag() {
		// The unit id is -1 until a profile is set, so tags built before and after prepare differ.
		return LogUtil.buildTag("SYNC#", name, getProfileUnitId());
	}

	/**
	 * @return the currentFile
	 */
	public SyncRequest getCurrentFile() {
		// Returns null when nothing is pending or when the head key no longer has an entry in
		// pendingFiles.
		SyncRequest syncFile = null;

		// the first element is what is currently being processed.
		if (!pendingKeys.isEmpty()) {
			String key = pendingKeys.firstElement();
			if (key != null) {
				syncFile = pendingFiles.get(key);
			}
		}

		return syncFile;
	}

	/**
	 * Gets the transport given to this strategy.
	 */
	public final DeviceStore getTransport() {
		return transport;
	}

	/**
	 * @return the currentState
	 */
	public SyncState getState() {
		return currentState.get();
	}

	/**
	 * @return the cumulativeFileSize
	 */
	public synchronized long getCumulativeFileSize() {
		// Synchronized like the setters, which also makes the read of this long atomic and visible
		// across threads.
		return cumulativeFileSize;
	}

	/**
	 * @return the cumulativeFileCount
	 */
	public synchronized int getCumulativeFileCount() {
		return cumulativeFileCount;
	}

	/**
	 * @return the startTime
	 */
	public synchronized long getStartTime() {
		return startTime;
	}

	/**
	 * @return the context
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * Returns true upon construction of the sync operation, otherwise returns false.
	 * 
	 * @see #hasNoPendingFiles()
	 */
	public boolean hasState() {
		return (this.currentState != null);
	}

	/**
	 * Returns true when the state is EXECUTING or EXECUTED. Otherwise, returns false.
	 * 
	 * @see #isInProgress()
	 */
	public boolean isStarted() {
		SyncState currentState = getState();

		return (currentState == SyncState.EXECUTING || currentState == SyncState.EXECUTED);
	}

	/**
	 * Returns true when the state is PREPARING, PREPARED or EXECUTING. Otherwise, returns false.
	 */
	public boolean isInProgress() {
		SyncState currentState = getState();

		// A null state, as before prepare or after reset, counts as neither started nor in
		// progress, so processCancellation and processDisconnect take their idle branch.
		return (currentState == SyncState.PREPARING || currentState == SyncState.PREPARED || currentState == SyncState.EXECUTING);
	}

	/**
	 * Returns true upon {@link #setResult(SyncResult)} with {@link SyncResult#SUCCESSFUL}. Otherwise, returns false.
	 */
	public boolean isSuccessful() {
		return (getResult() == SyncResult.SUCCESSFUL);
	}

	/**
	 * Returns true upon {@link #setResult(SyncResult)} with {@link SyncResult#SUCCESSFUL_NOTHING_TO_DO}. Otherwise, returns
	 * false.
	 */
	public boolean isSuccessfulNothingToDo() {
		return (getResult() == SyncResult.SUCCESSFUL_NOTHING_TO_DO);
	}

	/**
	 * Returns true upon {@link #setResult(SyncResult)} with:
	 * <ul>
	 * <li>{@link SyncResult#FAILED_INTERNAL_EXCEPTION}, OR
	 * <li>{@link SyncResult#FAILED_REMOTE_DEVICE_EXCEPTION}, OR
	 * <li>{@link SyncResult#FAILED_SERVER_EXCEPTION}, OR
	 * <li>{@link SyncResult#FAILED_SYNC_CANCELLED}
	 * </ul>
	 * Otherwise, returns false.
	 */
	public boolean isFailed() {
		SyncResult result = getResult();

		// A null result, as after reset, is neither successful nor failed.
		return (result == SyncResult.FAILED_INTERNAL_EXCEPTION
				|| result == SyncResult.FAILED_REMOTE_DEVICE_EXCEPTION
				|| result == SyncResult.FAILED_SERVER_EXCEPTION
				|| result == SyncResult.FAILED_SYNC_CANCELLED);
	}

	/**
	 * Returns true upon {@link #setResult(SyncResult)} with {@link SyncResult#FAILED_SYNC_CANCELLED}. Otherwise, returns false.
	 */
	public boolean isCancelled() {
		return (getResult() == SyncResult.FAILED_SYNC_CANCELLED);
	}

	/**
	 * Returns true upon {@link #setState(SyncState)} with {@link SyncState#EXECUTED}. Otherwise, returns false.
	 */
	public boolean isExecuted() {
		return (getState() == SyncState.EXECUTED);
	}

	/**
	 * Returns true if there are no more pending files, otherwise returns false. This also depends on when it is executed.
	 */
	public boolean hasNoPendingFiles() {
		// Looks only at the map; retained entries that clearPendingFiles leaves behind keep this
		// false even after pendingKeys is empty.
		return (pendingFiles.isEmpty());
	}

	/**
	 * Status 1 means failure and 0 success, and a missing key reads as 0. Once any task has
	 * written 1, later calls return early, so a later success cannot overwrite it and the failure
	 * code already stored is kept. Example: success then failure stores 0 then 1; failure then
	 * success leaves 1.
	 */
	public final void putOverallStatus(Bundle resultBundle,
									   boolean success,
									   DeviceSyncConstants.SyncFailureCode failureCode) {

		// an overall failure already in the bundle is kept
		int status = resultBundle.getInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", 0);
		if (status == 1) {
			return;
		}

		int overallStatus = success ? 0 : 1;

		resultBundle.putInt("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_STATUS", overallStatus);

		// A null code leaves any failure code already in the bundle untouched.
		if (failureCode != null) {
			resultBundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", failureCode.name());
		}
	}

	/**
	 * @param currentState the currentState to set
	 */
	public void setState(SyncState currentState) {
		this.currentState.set(currentState);
	}

	/**
	 * @param totalFileCount the totalFileCount to set
	 */
	public synchronized void setTotalFileCount(int totalFileCount) {
		this.totalFileCount = totalFileCount;
	}

	/**
	 * Increments the cumulativeFileCount by one.
	 */
	public synchronized void incrementCumulativeFileCount() {
		// Counting from UNSET, the first increment gives 0, not 1; after clearState it gives 1.
		this.cumulativeFileCount++;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(SyncResult result) {
		this.result.set(result);
	}

	/**
	 * @return the totalFileSize
	 */
	public synchronized long getTotalFileSize() {
		return totalFileSize;
	}

	/**
	 * @param totalFileSize the totalFileSize to set
	 */
	public synchronized void setTotalFileSize(long totalFileSize) {
		this.totalFileSize = totalFileSize;
	}

	/**
	 * @param addedFileSize the totalFileSize to increase
	 */
	public synchronized void addTotalFileSize(long addedFileSize) {
		this.totalFileSize += addedFileSize;
	}

	/**
	 * @return the totalFileCount
	 */
	public synchronized int getTotalFileCount() {
		return totalFileCount;
	}

	/**
	 * @param cumulativeFileSize the cumulativeFileSize to set
	 */
	public synchronized void setCumulativeFileSize(long cumulativeFileSize) {
		this.cumulativeFileSize = cumulativeFileSize;
	}

	/**
	 * @param addedFileSize the cumulativeFileSize to increase
	 */
	public synchronized void addCumulativeFileSize(long addedFileSize) {
		this.cumulativeFileSize += addedFileSize;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public synchronized void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	//
	// Life Cycle
	//

	public SyncOperation(Context aContext, String aClassName, DeviceStore transport) {
		// The name must be set before getLogTag runs, because the tag is built from it; the logger
		// is fixed here, so later profile changes do not alter its tag.
		this.name = aClassName;
		this.context = aContext;

		this.log = LogFacade.getLogger(getLogTag());

		this.transport = transport;
	}

	/**
	 * Fails the sync with a server exception and reports result.
	 */
	public void failServer(final DeviceSyncConstants.SyncFailureCode failCode, String type, String detail, String trace) {
		// The failure is recorded before notifying, so notifyCompleted and observers see the final
		// result and fields; only this fail path also logs the full trace.
		setFailure(SyncResult.FAILED_SERVER_EXCEPTION, failCode, type, detail, trace);
		log.error("processServerException: " + failCode + " " + type + " " + detail + "\n" + trace);
		notifyCompleted(type);
	}

	/**
	 * Fails the sync and reports result.
	 */
	public void failInternal(String type, String detail, String trace) {
		setFailure(SyncResult.FAILED_INTERNAL_EXCEPTION, DeviceSyncConstants.SyncFailureCode.INTERNAL_EXCEPTION, type, detail, trace);
		notifyCompleted(type);
	}

	/**
	 * Called at the end of resetState while the object lock is still held.
	 */
	public void onReset() {
		// hook for subclasses, called on reset
	}

	/**
	 * Called by processDisconnect after the failure is recorded and before the state is set to
	 * EXECUTED.
	 */
	public void onDisconnected() {
		// hook for strategy-specific notification
	}

	/**
	 * Called by processCancellation after the failure is recorded; that method leaves the state
	 * unchanged.
	 */
	public void onCancelled() {
		// hook for strategy-specific notification
	}

	/**
	 * Type and trace come from the innermost cause, but the detail joins message and ":" with the
	 * outer exception's message in a StringBuilder. A cyclic cause chain makes
	 * rootCause throw IllegalArgumentException before any failure is recorded.
	 */
	public final void failWithRemoteException(Throwable exception, String message) {
		Throwable t = rootCause(exception);
		failRemoteDevice(t.getClass().getSimpleName(), new StringBuilder().append(message).append(":").append(exception.getMessage()).toString(), stackTraceOf(t));
	}

	/**
	 * Same building of type, detail and trace as failWithRemoteException, but recorded as a server
	 * failure with the caller's code.
	 */
	public void failWithException(DeviceSyncConstants.SyncFailureCode failCode, String message, Throwable exception) {
		Throwable t = rootCause(exception);
		failServer(failCode, t.getClass().getSimpleName(), new StringBuilder().append(message).append(":").append(exception.getMessage()).toString(), stackTraceOf(t));
	}

	/**
	 * Same building of type, detail and trace, recorded as an internal failure.
	 */
	public void failWithInternalException(Throwable exception, String message) {
		Throwable t = rootCause(exception);
		failInternal(t.getClass().getSimpleName(), new StringBuilder().append(message).append(":").append(exception.getMessage()).toString(), stackTraceOf(t));
	}

	/**
	 * Follows the causal chain to its end, moving a second pointer at half speed to detect loops.
	 */
	private static Throwable rootCause(Throwable e) {
		Throwable slowPointer = e;
		boolean advanceSlowPointer = false;
		Throwable cause;
		// The slow pointer moves on every second step. Example for the chain A→B→C→B: after two
		// steps the slow pointer is on B, and the next cause is B again, so the loop is reported
		// instead of looping forever.
		while ((cause = e.getCause()) != null) {
			if (cause == slowPointer) {
				throw new IllegalArgumentException("Loop in causal chain detected.", cause);
			}
			if (advanceSlowPointer) {
				slowPointer = slowPointer.getCause();
			}
			advanceSlowPointer = !advanceSlowPointer;
			e = cause;
		}
		return e;
	}

	/**
	 * Captures what printStackTrace would print as a string; getFailureTrace cuts it later if it
	 * is too long.
	 */
	private static String stackTraceOf(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	public final void failRemoteDevice(String type, String detail, String trace) {
		setFailure(SyncResult.FAILED_REMOTE_DEVICE_EXCEPTION, DeviceSyncConstants.SyncFailureCode.REMOTE_DEVICE_EXCEPTION, type, detail, trace);
		notifyCompleted(type);
	}

	/**
	 * Only REMOTE_DEVICE_ABORT_FILE_TRANSFER maps to the cancelled code; any other reason, null
	 * included, gives the download-failed code. The result is FAILED_REMOTE_DEVICE_EXCEPTION
	 * either way.
	 */
	public final void failFileDownload(String type,
									   String detail,
									   String trace,
									   DeviceSyncConstants.TransferFailureReason transferFailureReason) {
		DeviceSyncConstants.SyncFailureCode softwareUpdateCode = DeviceSyncConstants.SyncFailureCode.SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED;
		if (transferFailureReason == DeviceSyncConstants.TransferFailureReason.REMOTE_DEVICE_ABORT_FILE_TRANSFER) {
			softwareUpdateCode = DeviceSyncConstants.SyncFailureCode.SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED;
		}

		setFailure(SyncResult.FAILED_REMOTE_DEVICE_EXCEPTION, softwareUpdateCode, type, detail, trace);
		notifyCompleted(type);
	}

	/**
	 * A run in progress is marked FAILED_SYNC_CANCELLED, but its state is not moved on and
	 * notifyCompleted is not called here. A run not in progress only has its state set to null,
	 * and its result and failure fields stay as they were.
	 */
	public final void processCancellation() {
		if (isInProgress()) {
			log.debug("processCancellation: isSyncInProgress=true");

			String type = SyncMessage.UNABLE_TO_COMPLETE_OPERATION.getMessage();
			String detail = SyncOperation.SyncMessage.SYNC_CANCELLED.getMessage();

			setFailure(SyncResult.FAILED_SYNC_CANCELLED, DeviceSyncConstants.SyncFailureCode.SYNC_CANCELLED, type, detail, null);
			onCancelled();
		} else {
			setState(null);
			log.debug("processCancellation: isSyncInProgress=false, setCurrentState(null)");
		}
	}

	/**
	 * If <code>isInProgress()</code> returns true, sets the sync result to {@link SyncResult#FAILED_REMOTE_DEVICE_EXCEPTION} and
	 * the failure message to {@link SyncMessage#REMOTE_DEVICE_DISCONNECTED}. Otherwise, nothing happens.
	 */
	public final void processDisconnect() {
		// Unlike cancellation, this sets EXECUTED itself, and does so after onDisconnected, so the
		// hook still sees the in-progress state.
		if (isInProgress()) {
			String type = SyncMessage.UNABLE_TO_COMPLETE_OPERATION.getMessage();
			String detail = SyncOperation.SyncMessage.REMOTE_DEVICE_DISCONNECTED.getMessage();

			setFailure(SyncResult.FAILED_REMOTE_DEVICE_EXCEPTION, DeviceSyncConstants.SyncFailureCode.REMOTE_DEVICE_EXCEPTION, type, detail, null);
			onDisconnected();
			setState(SyncState.EXECUTED);
		}
	}

	/**
	 * Unlike clearPendingFiles, this empties both structures completely, retained entries
	 * included.
	 */
	public final synchronized void reset() {
		resetState();

		pendingKeys.clear();
		pendingFiles.clear();
	}

	/**
	 * Returns every counter to UNSET and drops the device profile, but leaves pending files alone;
	 * reset also empties those.
	 */
	public final synchronized void resetState() {
		setState(null);

		totalFileSize = UNSET;
		cumulativeFileSize = UNSET;
		startTime = UNSET;
		totalFileCount = UNSET;
		cumulativeFileCount = UNSET;
		setResult(null);
		failureCode = null;
		failureType = null;
		failureDetail = null;
		failureTrace = null;
		deviceProfile = null;

		onReset();
	}

	/**
	 * Sets the counters to zero and clears the result and failure information.
	 */
	public final synchronized void clearState() {
		// Unlike resetState, this keeps the state, the device profile and the pending files, and
		// does not call onReset; counters start from 0, so increments and adds give true totals.
		totalFileSize = 0;
		cumulativeFileSize = 0;
		startTime = 0;
		totalFileCount = 0;
		cumulativeFileCount = 0;
		setResult(null);
		failureCode = null;
		failureType = null;
		failureDetail = null;
		failureTrace = null;
	}

	/**
	 * Index 0 of pendingKeys, the file being processed, is skipped, so only files still waiting
	 * are reported, each by its name or by its id when the name is empty. Keys with no map entry
	 * are skipped. Example: keys [a, b, c], with b named "run" and c unnamed with id 7, reports
	 * ["run", "7"].
	 */
	private synchronized void setFailure(SyncResult result,
	                                     DeviceSyncConstants.SyncFailureCode failCode,
	                                     String type,
	                                     String detail,
	                                     String trace) {
		setResult(result);

		failureCode = failCode;
		failureType = type;
		failureDetail = detail;
		failureTrace = trace;

		ArrayList<String> content = new ArrayList<>();
		int count = pendingKeys.size();
		if (count > 1) {
			for (int i = 1; i < pendingKeys.size(); ++i) {
				String key = pendingKeys.elementAt(i);
				SyncRequest item = pendingFiles.get(key);

				if (item != null) {
					String name;
					if (!TextUtils.isEmpty(item.fileName)) {
						name = item.fileName;
					} else {
						name = item.itemId;
					}
					content.add(name);
				}
			}
		}

		// getFailureMessage runs after the fields are set above, so it describes this failure;
		// clearPendingFiles must come after the loop because it empties pendingKeys.
		statusReporter.recordFailure(getFailureMessage(), content);
		clearPendingFiles();
	}

	@Override
	public void terminateTask() {
		getLogTag();
		log.debug("terminate: begin");
		reset();
		log.debug("terminate: end");
	}

	@Override
	public void applyProfile(DeviceProfile profile) {
		resetState();
		setDeviceProfile(profile);
	}

	/**
	 * Works in two passes. First every key in pendingKeys is removed from the map, whatever its
	 * retained flag. Then any other map entry is removed unless its request is marked retained.
	 * Keys are copied into a HashSet first, so removals do not happen while iterating the map's
	 * own key view. Example: list [a], map {a, b retained, c} leaves {b}.
	 */
	public final void clearPendingFiles() {
		Iterator<String> keyIterator;

		for (keyIterator = pendingKeys.iterator(); keyIterator.hasNext(); ) {
			String key = keyIterator.next();

			pendingFiles.remove(key);
		}
		pendingKeys.clear();

		final HashSet<String> keysToRemove = new HashSet<>();
		if (pendingFiles.size() > 0) {
			// keySet() is called through AbstractMap so that the Map.keySet() signature is used
			keysToRemove.addAll(((AbstractMap<String, SyncRequest>) pendingFiles).keySet());
		}

		for (keyIterator = keysToRemove.iterator(); keyIterator.hasNext(); ) {
			String key = keyIterator.next();
			SyncRequest commItemRequest = pendingFiles.get(key);

            if ((commItemRequest != null) && !commItemRequest.retained) {
				pendingFiles.remove(key);
			}
		}
	}

	/**
	 * Records to statusReporter without touching result, state or pending files, so the sync can
	 * carry on; the type comes from the root cause but the text from the outer exception.
	 */
	public final void reportException(Exception exception) {
		Throwable t = rootCause(exception);
		String type = t.getClass().getSimpleName();

		statusReporter.recordFailure(combineMessages(type, exception.getMessage()), null);
	}

	public final void reportMessage(String type, String detail) {
		statusReporter.recordFailure(combineMessages(type, detail), null);
	}

	/**
	 * (A, B) joins type, ": " and detail; (A, null) gives A;
	 * (null, B) gives B; (null, null) gives the NO_FAILURE_INFO_AVAILABLE text.
	 */
	public final String combineMessages(String failureType, String failureDetail) {
		String message;

		if (failureType != null) {
			if (failureDetail != null) {
				message = failureType + ": " + failureDetail;

			} else {
				message = failureType;
			}
		} else if (failureDetail != null) {
			message = failureDetail;
		} else {
			message = SyncOperation.SyncMessage.NO_FAILURE_INFO_AVAILABLE.getMessage();
		}

		return message;
	}

	/**
	 * Parse the failure
	 * @return the {@link DeviceSyncConstants.TransferFailureReason} and the failure description (or null)
	 */
	public Object[] parseFailure(String failure) {
		// Splits at the first colon. The trimmed left part is looked up as a TransferFailureReason
		// name, and the trimmed right part becomes the description, or null if blank. A name that
		// matches no constant is swallowed and DEFAULT_FAILURE stays. Without a colon the whole
		// string is tried, untrimmed, and the description stays null. Example:
		// "REMOTE_DEVICE_ABORT_FILE_TRANSFER: aborted" gives that reason and "aborted".
		DeviceSyncConstants.TransferFailureReason failureReason = DeviceSyncConstants.TransferFailureReason.DEFAULT_FAILURE;
		String failureDescription = null;

		if (!TextUtils.isEmpty(failure)) {
			int index = failure.indexOf(":");
			if (index > -1) {
				String num = failure.substring(0, index);
				num = num.trim();
				try {
					DeviceSyncConstants.TransferFailureReason reason = null;
					if (!TextUtils.isEmpty(num)) {
						reason = DeviceSyncConstants.TransferFailureReason.valueOf(num);
					}
					if (reason != null) {
						failureReason = reason;
					}
				} catch (Exception e) {
				}

				failureDescription = failure.substring(index + 1, failure.length());
				failureDescription = failureDescription.trim();
				if (TextUtils.isEmpty(failureDescription)) {
					failureDescription = null;
				}
			} else {
				try {
					DeviceSyncConstants.TransferFailureReason reason = null;
					if (!TextUtils.isEmpty(failure)) {
						reason = DeviceSyncConstants.TransferFailureReason.valueOf(failure);
					}
					if (reason != null) {
						failureReason = reason;
					}
				} catch (Exception e) {
				}
			}
		}

		// Index 0 always holds a TransferFailureReason and index 1 a String or null; callers must
		// cast.
		return new Object[]{failureReason, failureDescription};
	}

	public boolean hasText(String value) {
		return !TextUtils.isEmpty(value);
	}

	/**
	 * Every fail method calls this after setFailure, passing the failure type; subclasses report
	 * completion to their observers here.
	 */
	public abstract void notifyCompleted(String failureReason);
}
