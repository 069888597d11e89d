/*
 * LinkedHashMap with a size limit and an eviction callback.
 */
package com.garmin.health

/**
 * An access-ordered map that evicts the least recently used entry once its size exceeds maxSize,
 * handing each evicted entry to the remove callback.
 */
internal class EvictingLinkedHashMap<K, V>(
    private val maxSize: Int,
    val remove: (MutableMap.MutableEntry<K, V>) -> Unit,
) : LinkedHashMap<K, V>(maxSize, 0.75f, true) {
    /**
     * LinkedHashMap calls this after each insert. With maxSize 2, a third key makes size 3, so the
     * least recently accessed entry goes to remove and is dropped. A get also counts as an access.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
        val shouldDelete = size > maxSize
        if (shouldDelete) remove.invoke(eldest)
        return shouldDelete
    }
}
