/*
 * Builds a readable step-by-step text log of a sync. recordState stamps the time at each starting
 * state and adds the elapsed time at each finished state. It writes those timings into the log
 * after listing or browsing ends, and with an error header after archiving or acknowledging ends.
 * recordError, recordErrorWithCode and recordByteCount fill the fields that the header prints, and
 * recordFailure writes the state that failed. Without reset between runs, the log, pending timings
 * and error fields carry over. Every public method is synchronized on the instance.
 */
package com.garmin.android.lib.connectdevicesync;

import android.text.TextUtils;

import com.garmin.health.MessageFormatter;
import com.garmin.health.SyncInitializer;
import com.garmin.health.UploadResult;
import com.garmin.health.WorkoutSyncType;

import java.util.List;
import java.util.Locale;

public class SyncEventLog {

  public enum SyncState {
    LISTING,
    LISTED,
    EXTRACTING,
    EXTRACTED,
    POSTING,
    POSTED,
    POSTED_AWAITING_PROCESSING,
    ARCHIVING,
    ARCHIVED,
    BROWSING,
    BROWSED,
    DOWNLOADING,
    DOWNLOADED,
    SAVING,
    SAVED,
    ACKNOWLEDGING,
    ACKED
  }

  /**
   * The whole text that toString returns. Only reset clears it.
   */
  private final StringBuilder log = new StringBuilder();

  private SyncState state = null;

  private String errorCode = null;

  private byte errorCategory = -1;

  private String errorDetail = null;

  private long stateTimestamp = -1;

  /**
   * Holds pending " name=Nms" entries until appendStepTimings moves them into the log.
   */
  private final StringBuilder stepTimings = new StringBuilder();

  private long byteCount = -1;

  public synchronized void recordStateOnly(SyncState state) {
    recordState(state, null);
  }

  /**
   * For example, DOWNLOADING at t=1000 then DOWNLOADED at t=1250 adds " downloaded=250ms". If no
   * starting state was recorded since reset, stateTimestamp is -1, so the elapsed value is the
   * current epoch time plus one.
   */
  public synchronized void recordState(SyncState state, String extra) {
    this.state = state;
    if (this.state == SyncState.LISTING ||
        this.state == SyncState.EXTRACTING ||
        this.state == SyncState.POSTING ||
        this.state == SyncState.ARCHIVING ||
        this.state == SyncState.BROWSING ||
        this.state == SyncState.DOWNLOADING ||
        this.state == SyncState.SAVING ||
        this.state == SyncState.ACKNOWLEDGING) {
      stateTimestamp = System.currentTimeMillis();
    }
    if (this.state == SyncState.LISTED ||
        this.state == SyncState.EXTRACTED ||
        this.state == SyncState.POSTED ||
        this.state == SyncState.POSTED_AWAITING_PROCESSING ||
        this.state == SyncState.ARCHIVED ||
        this.state == SyncState.BROWSED ||
        this.state == SyncState.DOWNLOADED ||
        this.state == SyncState.SAVED ||
        this.state == SyncState.ACKED) {
      appendStepTiming(this.state);
    }
    // Finished listing or browsing writes the state name, any extra text in parentheses, and the
    // timings collected so far.
    if (this.state == SyncState.LISTED ||
        this.state == SyncState.BROWSED) {
      appendState(extra);
      appendStepTimings();
    }
    // Finished archiving or acknowledging also puts the current error header before the state
    // line.
    if (this.state == SyncState.ARCHIVED ||
        this.state == SyncState.ACKED) {
      appendErrorHeader();
      appendState(extra);
      appendStepTimings();
    }
  }

  public synchronized void reset(String tag) {
    log.setLength(0);
    if (!TextUtils.isEmpty(tag)) {
      log.append(tag).append(":\n");
    }
    errorCode = null;
    state = null;
    errorCategory = -1;
    errorDetail = null;
    stateTimestamp = -1;
    stepTimings.setLength(0);
    byteCount = -1;
  }

  /**
   * Writes a line such as " { listed=120ms }" and a newline, then empties the buffer so that each
   * timing is printed once.
   */
  private void appendStepTimings() {
    log.append(" {").append(stepTimings).append(" }");
    stepTimings.setLength(0);
    log.append("\n");
  }

  /**
   * An empty tag keeps the earlier error code. The detail is UploadSyncTask's description of the
   * code, or the code as a signed decimal when there is no description.
   */
  public synchronized void recordError(String tag, byte category, byte code) {
    if (!TextUtils.isEmpty(tag)) {
      errorCode = tag;
    }
    errorCategory = category;
    String detail = UploadSyncTask.describeStatusCode(code);
    if (detail == null) {
      detail = Byte.toString(code);
    }
    errorDetail = detail;
  }

  /**
   * The detail looks like "NAME (code)" with the byte as a signed int, so -1 prints "(-1)".
   * Without a workout type, the detail is "NA".
   */
  public synchronized void recordErrorWithCode(String tag, byte category, byte code, WorkoutSyncType workoutSyncType) {
    if (!TextUtils.isEmpty(tag)) {
      errorCode = tag;
    }
    errorCategory = category;
    if (workoutSyncType != null) {
      errorDetail = "" + workoutSyncType.name() + " (" + (int) code + ")";
    } else {
      errorDetail = "NA";
    }
  }

  public synchronized void recordByteCount(long size) {
    byteCount = size;
  }

  /**
   * There are three forms. A known state with an error code gets a header, a failure line, timings
   * and one line per data type that was not processed. A known state without a code gets just the
   * failure line and timings. With no state recorded, only "FAILURE OCCURRED" is written, with no
   * newline.
   */
  public synchronized void recordFailure(String message, List<String> dataTypesNotProcessed) {
    if (state != null) {
      appendStepTiming(state);
      if (errorCode != null) {
        appendErrorHeader();
        log.append(state.name()).append(" FAILED");
        if (!TextUtils.isEmpty(message)) {
          log.append(" [").append(message).append("]");
        }
        appendStepTimings();
        if (dataTypesNotProcessed != null && dataTypesNotProcessed.size() > 0) {
          for (String dataTypesFailed : dataTypesNotProcessed) {
            if (dataTypesFailed != null) {
              log.append("- ").append(dataTypesFailed).append(": not processed\n");
            }
          }
        }
      } else {
        log.append(state.name()).append(" FAILED");
        if (!TextUtils.isEmpty(message)) {
          log.append(" [").append(message).append("]");
        }
        appendStepTimings();
      }
    } else {
      log.append("FAILURE OCCURRED");
      if (!TextUtils.isEmpty(message)) {
        log.append(" [").append(message).append("]");
      }
    }
  }

  public synchronized void appendMessage(UploadResult uploadResult) {
    if (SyncInitializer.getDataCallback().isDebug()) {
      log.append("\n");
      log.append(uploadResult.getLog());
      log.append("\n");
    }
  }

  private void appendStepTiming(SyncState state) {
    long stateTime = System.currentTimeMillis() - stateTimestamp;
    stepTimings.append(" ").append(state.name().toLowerCase(Locale.ENGLISH)).append("=").append(stateTime).append("ms");
  }

  private void appendState(String extra) {
    if (state != null) {
      log.append(state.name());
    }
    if (!TextUtils.isEmpty(extra)) {
      MessageFormatter.StringJoiner.appendAll(log, " (", extra, ")");
    }
  }

  /**
   * For example, category 0x1A, detail "X" and 2048 bytes give "- TAG (1A/X/2048B): ". %02X prints
   * a negative byte as unsigned, so -1 becomes "FF". The byte part is left out while byteCount is
   * -1.
   */
  private void appendErrorHeader() {
    log.append("- ").append(errorCode);
    log.append(" (");
    log.append(String.format("%02X", errorCategory));
    log.append("/");
    log.append(errorDetail);
    if (byteCount != -1) {
      log.append("/");
      log.append(byteCount).append("B");
    }
    log.append("): ");
  }

  @Override
  public synchronized String toString() {
    return log.toString();
  }

}
