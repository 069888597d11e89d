/*
 * Base for sync operations that produce one result string. createExecutionResult makes it from the
 * SyncEventLog text plus any subclass extra text. buildExecutionResult makes it from the log tag
 * plus that same extra text. Both do nothing unless the data callback enables results. A
 * disconnect builds the result from the event log, and a reset clears it.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.health.DeviceStore;
import com.garmin.health.SyncInitializer;

public abstract class SyncResultTask extends SyncOperation {
  private String executionResult;

  protected final SyncEventLog executionLog;

  public SyncResultTask(Context context, String tag, DeviceStore deviceStore) {
    super(context, tag, deviceStore);
    executionResult = null;
    executionLog = new SyncEventLog();
  }

  /**
   * Builds the result from the event log so that a disconnect still leaves a result.
   */
  @Override
  public void onDisconnected() {
    createExecutionResult();
  }

  @Override
  public synchronized void onReset() {
    executionResult = null;
  }

  /**
   * Starts from getLogTag instead of the event log, so the recorded steps are not included.
   */
  public void buildExecutionResult() {
    if (SyncInitializer.getDataCallback().isDebug()) {
      StringBuilder logBuilder = new StringBuilder(getLogTag());
      String extra = getExtraResultText();
      if (!TextUtils.isEmpty(extra)) {
        logBuilder.append(extra);
      }
      String logMessage = logBuilder.toString();
      if (!TextUtils.isEmpty(logMessage)) {
        log.info(logMessage);
        setExecutionResult(logMessage);
      }
    }
  }

  public void createExecutionResult() {
    if (SyncInitializer.getDataCallback().isDebug()) {
      try {
        // The full event log text is taken at this moment. Later records do not change the result
        // until this method runs again.
        StringBuilder logBuilder = new StringBuilder(executionLog.toString());
        String extra = getExtraResultText();
        if (!TextUtils.isEmpty(extra)) {
          logBuilder.append(extra);
        }
        if (!TextUtils.isEmpty(logBuilder.toString())) {
          log.info(logBuilder.toString());
          setExecutionResult(logBuilder.toString());
        }
      }
      catch (NullPointerException npe) {
        log.warn("createExecutionResult: NPE caught");
      }
    }
  }

  public synchronized String getExecutionResult() {
    return executionResult;
  }

  /**
   * Returns null by default. Subclasses return text here to add it to both result builders.
   */
  public String getExtraResultText() {
    return null;
  }

  public synchronized void setExecutionResult(String executionResult) {
    this.executionResult = executionResult;
  }

}
