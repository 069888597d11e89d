package com.garmin.health

import java.util.UUID

/**
 * Represents an asynchronous operation.
 *
 */
interface Operation {

    /**
     * The ID of the operation.
     */
    val id: Long?

    /**
     * Priority of the operation
     */
    var priority: Int

    /**
     * uuid that uniquely identifies this operation
     */
    val uuid: UUID

    /**
     * Add a listener that receives two progress values of the operation.
     */
    fun addListener(listener: (Long, Long) -> Unit)

    /**
     * Start the operation
     */
    suspend fun start()

    /**
     * Moves the operation to another priority on the device.
     */
    suspend fun updatePriority(newPriority: Int)

    /**
     * Attempt to cancel the operation.
     */
    fun cancel()

    /**
     * Await a prior started operation.
     */
    suspend fun await()
}
