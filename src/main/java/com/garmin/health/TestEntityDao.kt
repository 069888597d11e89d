/*
 * Processes a batch of TestEntity records and reports the outcome through the given continuation.
 */
package com.garmin.health

interface TestEntityDao {
    suspend fun processRecords(records: List<TestEntity>)
}
