/*
 * Starts a GFDI handshake on a background coroutine and hands the outcome to exactly one of two
 * callbacks. open returns at once without waiting. The work runs in GlobalScope, so it is tied to
 * no lifecycle and is not cancelled along with any caller.
 */
package com.garmin.health

import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** [GfdiDeviceOpener] begins the GFDI handshake between the host and the device. */
@PublicApi
object GfdiDeviceOpener {
  /**
   * GFDI handshake is initiated over the provided streams and resolves to a new GFDI stream which
   * is passed to the consumer provided by [onSuccess] if successful. If the handshake fails, the
   * [onFailure] consumer is notified with the failure.
   *
   * @param input input stream from streaming channel
   * @param output outputstream where GFDI messages are written to
   * @param connectionId connection identifier of the device associated with the observed connection
   * @param hostConfig host configuration to use for GFDI handshake
   * @param guidCheck GFDI GUID match option
   * @param onSuccess callback for the new GFDI stream if the handshake is successful
   * @param onFailure callback for handshake failures
   */
  @PublicApi
  fun open(
      input: InputStream,
      output: OutputStream,
      connectionId: String,
      hostConfig: GdiHostConfig,
      guidCheck: GfdiStream.GuidMismatchPolicy = GfdiStream.GuidMismatchPolicy.NOTIFY_MISMATCH,
      onSuccess: java.util.function.Consumer<GfdiStream>,
      onFailure: java.util.function.Consumer<Throwable>
  ) {
    // Both callbacks run on the coroutine's thread (Dispatchers.Default under GlobalScope), not on
    // the caller's thread.
    GlobalScope.launch {
      val gfdiStream = try {
        // Any Throwable raised while opening the streams skips onSuccess and goes to onFailure.
        GfdiStream.openStreams(input, output, connectionId, hostConfig, guidCheck)
      } catch (ex: Throwable) {
        // Because onSuccess is called outside the try, an exception thrown by onSuccess itself
        // does not reach onFailure.
        onFailure.accept(ex)
        return@launch
      }
      onSuccess.accept(gfdiStream)
    }
  }
}
