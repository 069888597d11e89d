/*
 * Backs an Android cursor with an in-memory list of rows, each holding ten nullable slots that
 * start as null. Getters read the row at the cursor's position and then cast or parse the slot.
 * Callers fill rows directly and can blank every slot again with clearValues.
 */
package com.garmin.health

import android.database.AbstractCursor

class ListCursor(i: Int) : AbstractCursor() {
    var rows: List<MutableList<Any?>>

    init {
        rows = (1..i).map { MutableList<Any?>(10) { null } }
    }

    override fun getCount(): Int = rows.size

    fun clearValues() {
        rows.forEach { value ->
            value.indices.forEach {
                value[it] = null
            }
        }
    }

    // Skips the cleanup done by AbstractCursor's finalizer
    public override fun finalize() {}

    override fun getColumnNames(): Array<String> {
        // A position outside the rows throws here rather than returning no columns.
        val s: List<Any?> = rows.getOrNull(position)
            ?: throw IllegalAccessError("Cannot access position beyond limit...")

        // Columns are counted up to the last non-null slot, so a row [a, null, b, null...] gives
        // index 2 and three empty names, and an all-null row gives none.
        val max: Int = s.indexOfLast { it != null }

        if (max == -1) {
            return arrayOf()
        } else {
            val l: Long = max.toLong()
            val names = mutableListOf<String>()
            var jL = 0L // start
            while (jL <= l) {
                names.add("")
                jL += 1L // step
            }
            return names.toTypedArray()
        }
    }

    override fun getDouble(i: Int): Double {
        // A missing row or a null slot becomes the text null, which fails to parse and throws.
        val s = rows.getOrNull(position)?.get(i).toString()
        val num = s.toDoubleOrNull()
        return num ?: throw IllegalStateException("Accessed beyond ")
    }

    override fun getFloat(i: Int): Float {
        val s = rows.getOrNull(position)?.get(i).toString()
        val num = s.toFloatOrNull()
        return num ?: throw IllegalStateException("Accessed beyond ")
    }

    override fun getInt(i: Int): Int {
        // The cast is exact, so a Long or String stored in the slot throws too.
        val obj = rows.getOrNull(position)?.get(i) as? Int
        return obj ?: throw IllegalStateException("Accessed beyond ")
    }

    override fun getLong(i: Int): Long {
        val obj = rows.getOrNull(position)?.get(i) as? Long
        return obj ?: throw IllegalStateException("Accessed beyond ")
    }

    override fun getShort(i: Int): Short {
        val obj = rows.getOrNull(position)?.get(i) as? Short
        return obj ?: throw IllegalStateException("Accessed beyond ")
    }

    override fun getString(i: Int): String {
        val obj = rows.getOrNull(position)?.get(i) as? String
        return obj ?: throw IllegalStateException("Accessed beyond ")
    }

    /**
     * Unlike the getters, an index beyond the ten slots reports true instead of throwing.
     */
    override fun isNull(i: Int): Boolean = rows.getOrNull(position)?.getOrNull(i) == null
}
