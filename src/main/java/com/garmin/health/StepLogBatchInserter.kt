/*
 * Supplies the step-log parts that BatchInserter needs. It builds a StepLogProcessor
 * bound to the device identifier and raw-data flag, and registers it with a MesgBroadcaster. It
 * logs through a class-wide logger. dataInsert and bufferSize go straight to the superclass.
 */
package com.garmin.health

import android.content.ContentValues
import org.slf4j.Logger
import com.garmin.health.customlog.LoggedStepData

internal class StepLogBatchInserter(

    private val deviceIdentifier: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    dataInsert: Function2<List<LoggedStepData>?, List<ContentValues>?, Throwable?>
) : BatchInserter<LoggedStepData, StepLogProcessor>(
    dataInsert = dataInsert,
    bufferSize = bufferSize
) {

    override fun getLogger(): Logger = LOGGER

    override fun registerListeners(mesgBroadcaster: MesgBroadcaster, listener: StepLogProcessor) {
        mesgBroadcaster.addListener(listener)
    }

    override fun createListener(): StepLogProcessor {
        // Nothing is cached here, so every call logs and returns a new processor.
        getLogger().info("Constructing new listener for address=" + deviceIdentifier +
                ", onlyProduceRawData=" + onlyProduceRawData)
        return StepLogProcessor(deviceIdentifier, onlyProduceRawData)
    }

    companion object {
        /**
         * The logger is shared by all instances and is returned by the logger override.
         */
        val LOGGER: Logger = LogRegistry.getLogger(StepLogBatchInserter::class.java.simpleName)
    }
}
