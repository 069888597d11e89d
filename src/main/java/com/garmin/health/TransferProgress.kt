/*
 * Holds a snapshot of transfer progress whose percent is computed once, lazily, without dropping
 * below previousPercent.
 */
package com.garmin.health

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

data class TransferProgress(
  val device: DeviceInfo,
  val transferType: TransferPriority,
  val sentBytes: Long,
  val totalBytes: Long,
  var previousPercent: Float = 0f,
) {
  val percent: Float by lazy {
    // A zero total returns previousPercent and avoids dividing by zero; setting previousPercent
    // after the first read has no effect.
    if (totalBytes == 0L) {
      return@lazy previousPercent
    } else if (sentBytes >= totalBytes) {
      return@lazy 100f
    } else {
      val currentPercent = sentBytes.toFloat() / totalBytes * 100f
      // With 10 of 100 bytes sent and previousPercent 50, this gives max(0.1*50, 50), which is 50.
      if (currentPercent < previousPercent) {
        return@lazy min(
          max(
            (sentBytes.toFloat() / totalBytes) * (100 - previousPercent),
            previousPercent,
          ),
          100f,
        )
      } else {
        return@lazy currentPercent
      }
    }
  }

  override fun toString(): String =
    "BatchProgress(${deviceKey(this.device)}, $transferType, ${percent.roundToInt()}%, sentBytes=$sentBytes, totalBytes=$totalBytes, previousPercent${previousPercent.roundToInt()}%)"
}

/** The name the listeners and the transfer manager use for a [TransferProgress]. */
typealias BatchProgress = TransferProgress
