/*
 * Device exception for a failed transfer priority update. It is built either from the device's
 * response status, which supplies the message, or from a message and optional cause, which leaves
 * the status null.
 */
package com.garmin.health

import com.garmin.proto.generated.GDIFileAccess.PriorityUpdateResponse.Status

class PriorityUpdateException private constructor(val status: Status?, message: String, cause: Exception? = null)
  : DeviceException(message, cause) {

  constructor(status: Status): this(status, buildStatusMessage(status))
  constructor(message: String, cause: Exception? = null): this(null, message, cause)

  companion object {
    private fun buildStatusMessage(status: Status): String {
      return when(status) {
        // SUCCESS is not a failure, so asking for its message throws.
        Status.SUCCESS -> throw IllegalStateException("")
        Status.INVALID_PRIORITY -> "Priority update failed: Invalid priority"
        Status.UNKNOWN_TRANSFER -> "Priority update failed: Unknown transfer handle"
      }
    }
  }
}
