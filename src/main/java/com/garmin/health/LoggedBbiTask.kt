/*
 * Sets up persistence of logged BBI data for one device address: the constructor hands dataInsert
 * and bufferSize to BatchInserter, and this class supplies the logger, builds the
 * LoggedBbiListener and registers it on a MesgBroadcaster.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedBBIData

class LoggedBbiTask internal constructor(
  private val mMacAddress: String,
  private val onlyProduceRawData: Boolean = false,
  bufferSize: Int,
  dataInsert: (
    List<LoggedBBIData>? /* items */,
    List<ContentValues>?
  ) -> Throwable? /* error during insertion, if any */
): BatchInserter<LoggedBBIData, LoggedBbiListener>(
  dataInsert, bufferSize) {

  companion object {
    private val LOG = LogRegistry.getLogger("kn0")
  }

  override fun getLogger(): org.slf4j.Logger = LOG

  override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: LoggedBbiListener) {
    mesgBroadcaster.addListener(listener)
  }

  /**
   * Each call builds a new listener carrying the address and the raw-data flag, which defaults to
   * false.
   */
  override fun createListener(): LoggedBbiListener {
    getLogger().debug("Constructing new listener for address=" + this.mMacAddress + ", onlyProduceRawData=" + this.onlyProduceRawData)
    return LoggedBbiListener(this.mMacAddress, this.onlyProduceRawData)
  }
}
