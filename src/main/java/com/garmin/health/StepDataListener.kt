/*
 * Supplies the step-log parts that AbstractPersistOperation needs. It builds a StepLogProcessor
 * bound to the device identifier and raw-data flag, and registers it with a MessageBroadcaster. It
 * logs through a class-wide logger. dataInsert and bufferSize go straight to the superclass.
 */
package com.garmin.health

import android.content.ContentValues
import com.garmin.health.customlog.LoggedStepData

internal class StepDataListener(

    private val deviceIdentifier: String,
    private val onlyProduceRawData: Boolean = false,
    bufferSize: Int,
    dataInsert: Function2<List<LoggedStepData>, List<ContentValues>, Throwable?>
) : AbstractPersistOperation<LoggedStepData, StepLogProcessor>(
    dataInsert = dataInsert,
    bufferSize = bufferSize
) {

    override val logger: Logger
        get() = LOGGER

    override fun registerListeners(mesgBroadcaster: MessageBroadcaster, listener: StepLogProcessor) {
        mesgBroadcaster.register(listener)
    }

    override fun createListener(): StepLogProcessor {
        // Nothing is cached here, so every call logs and returns a new processor.
        logger.info("Constructing new listener for address=" + deviceIdentifier +
                ", onlyProduceRawData=" + onlyProduceRawData)
        return StepLogProcessor(deviceIdentifier, onlyProduceRawData)
    }

    companion object {
        /**
         * The logger is shared by all instances and is returned by the logger override.
         */
        val LOGGER: Logger = LogRegistry.getLogger(StepDataListener::class.java.simpleName)
    }
}
