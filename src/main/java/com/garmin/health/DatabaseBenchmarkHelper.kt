/*
 * Builds a Room database on demand and, in a background coroutine, inserts 50 batches of 100,000
 * generated TestEntity rows, printing how long each batch's insert took. init() must run before
 * benchmarkInsertions(), or the lateinit db access fails inside the coroutine.
 */
package com.garmin.health

import android.content.Context
import androidx.room.Room
import com.garmin.health.database.AppDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Helper class to benchmark database insertions with large data sets.
 */
object DatabaseBenchmarkHelper {
    private lateinit var db: AppDatabase

    @JvmStatic
    fun init(context: Context) {
        db = Room.databaseBuilder(context, AppDatabase::class.java, "benchmark-db").build()
    }

    @JvmStatic
    fun benchmarkInsertions() {
        // Returns at once; the inserts run in a coroutine not tied to any lifecycle.
        GlobalScope.launch {
            val dao = db.appDao

            for (batchNum in 0 until 50) { // 50 batches
                val entities = ArrayList<TestEntity>(100000)
                for (i in 0..<100000) {
                    // id1 is offset by the batch, so batch 2 row 5 gets (200005, 5) and the
                    // composite key stays unique across all 5,000,000 rows.
                    entities.add(
                        TestEntity(
                            id1 = (batchNum * 100000) + i,
                            id2 = i,
                            col1 = "Test",
                            col2 = i,
                            col3 = i.toDouble(),
                            col4 = i % 2 == 0,
                            col5 = i.toLong(),
                        )
                    )
                }

                // Timing starts after the list is built, so only processRecords is measured.
                var startTime = System.currentTimeMillis()

                dao.processRecords(entities)

                val endTime = System.currentTimeMillis()
                val elapsedTime = endTime - startTime
                println("DATABASE TESTING!!! Time for batch ${batchNum + 1}: $elapsedTime ms")
            }
        }
    }
}
