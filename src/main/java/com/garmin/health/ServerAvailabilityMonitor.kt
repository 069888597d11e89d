/*
 * Tracks whether the server is reachable and publishes the answer as a state flow that starts at
 * STATUS_OK. Failed requests reported through onRequestFailure may launch a background check,
 * which fetches and parses the status response and retries on timeouts or unknown results. The
 * checking flag allows only one check at a time. lastCheckTime is set when a check finishes and
 * limits new checks to one per ten seconds; it stays at -1 until the first check completes.
 */
package com.garmin.health

import android.os.SystemClock
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class ServerAvailabilityMonitor(
  private val coroutineScope: CoroutineScope,
  checkOnStart: Boolean,
  statusUrlDelegate: () -> RawHttpResponse
) {
  private val status = MutableStateFlow(ServerStatusResponse(STATUS_OK))
  private val statusUrlProvider: () -> RawHttpResponse
  private val checking = AtomicBoolean(false)
  @Volatile
  var lastCheckTime: Long = -1

  init {
    this.statusUrlProvider = statusUrlDelegate

    if (checkOnStart) {
      // The flag is set before the check launches, so failures reported during this first check do
      // not start a second one.
      checking.set(true)
      checkServerStatus()
    }
  }

  /**
   * Starts a status check after a failed request, unless one ran recently or is still running.
   *
   * @param httpCode The http code of a response to a server request.
   */
  @Synchronized
  fun onRequestFailure(httpCode: Int) {
    // While the server is known to be up, only a connection reset or a server error triggers a
    // check
    if (
      status.value.serverStatus == STATUS_OK && !(
        httpCode == CONNECTION_RESET_CODE ||
          httpCode == 500 ||
          httpCode == 501 ||
          httpCode == 502 ||
          httpCode == 503 ||
          httpCode == 504
        )
    ) {
      // Once the status is anything but OK, every failure code passes this filter and can lead to
      // a check.
      return
    }

    // Don't check if a check was performed within STATUS_TIMEOUT_MS
    if (lastCheckTime < 0 || SystemClock.elapsedRealtime() - lastCheckTime >= STATUS_TIMEOUT_MS) {
      // Promise to execute a status check, but only if not one in progress
      if (!checking.getAndSet(true)) {
        // getAndSet claims the flag atomically, so of two concurrent callers only one launches a
        // check; the coroutine clears the flag when it finishes.
        checkServerStatus()
      }
    }
  }

  // Fetches the server status on the IO dispatcher and publishes the result.
  fun checkServerStatus() {
    coroutineScope.launch(Dispatchers.IO) {
      status.value = getServerStatusResponse(MAX_RETRIES)
      // The time is stored before the flag is cleared, so a caller that claims the flag right
      // after this sees the new time and is held back by the ten-second limit.
      lastCheckTime = SystemClock.elapsedRealtime()
      checking.set(false)
    }
  }

  private suspend fun getServerStatusResponse(
    numRetiresLeft: Int
  ): ServerStatusResponse {
    val serverStatusResponse = try {
      statusUrlProvider.invoke().parseStatusResponse()
    } catch (e: Exception) {
      if (e is SocketTimeoutException) {
        ServerStatusResponse(STATUS_TIMEOUT)
      } else {
        ServerStatusResponse(STATUS_UNKNOWN)
      }
    }

    // Timeouts and unknown results are retried after a five-second delay, and MAX_RETRIES of 2
    // allows at most three attempts. For example, timeout, unknown, timeout ends with
    // STATUS_TIMEOUT about ten seconds after the first attempt. OK and error results return at
    // once.
    return if ((
        serverStatusResponse.serverStatus == STATUS_TIMEOUT ||
          serverStatusResponse.serverStatus == STATUS_UNKNOWN
        ) && numRetiresLeft > 0
    ) {
      delay(RETRY_DELAY_MS)
      getServerStatusResponse(numRetiresLeft - 1)
    } else {
      serverStatusResponse
    }
  }

  fun getStatus(): kotlinx.coroutines.flow.StateFlow<ServerStatusResponse> {
    return status
  }

  companion object {
    @Retention(AnnotationRetention.SOURCE)
    annotation class ServerStatus

    @ServerStatus
    const val STATUS_UNKNOWN = 0

    @ServerStatus
    const val STATUS_OK = 1

    @ServerStatus
    const val STATUS_ERROR = 2

    @ServerStatus
    const val STATUS_RETRYING = 3

    // Check of the status timed out
    @ServerStatus
    const val STATUS_TIMEOUT = 4

    fun touch() {}

    private const val CONNECTION_RESET_CODE = 104
    private const val STATUS_TIMEOUT_MS = (10 * 1000).toLong()
    private const val RETRY_DELAY_MS = (5 * 1000).toLong() // 5 seconds
    private const val MAX_RETRIES = 2
  }
}
