/*
 * Room entity for the test_entity table filled by DatabaseBenchmarkHelper; each property maps to a
 * column of the same name.
 */
package com.garmin.health

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A row is unique by the pair (id1, id2), not by either alone.
 */
@Entity(tableName = "test_entity", primaryKeys = ["id1", "id2"])
data class TestEntity(
    @ColumnInfo(name = "id1")
    val id1: Int,

    @ColumnInfo(name = "id2")
    val id2: Int,

    @ColumnInfo(name = "col1")
    val col1: String,

    @ColumnInfo(name = "col2")
    val col2: Int,

    @ColumnInfo(name = "col3")
    val col3: Double,

    @ColumnInfo(name = "col4")
    val col4: Boolean,

    @ColumnInfo(name = "col5")
    val col5: Long,
)
