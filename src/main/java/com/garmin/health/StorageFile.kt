/*
 * Declares a storage tree node and adds helpers that walk it by splitting a slash-separated path
 * into names. findChild follows only existing children and returns null on the first miss.
 * resolveOrCreate instead calls createDirectory for each missing segment. Both match names without
 * regard to case and accept only children whose isFile is true.
 */
package com.garmin.health

import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

interface StorageFile {
    companion object {

        @JvmStatic
        val root: String = "STF"

        /**
         * The current date and time as text: the temporary extension a new file is created under
         * until its data is written and it takes its own name.
         */
        @JvmStatic
        fun creationDate(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
    }

    /**
     * Splits [str] on "/", dropping empty leading and trailing segments and a leading segment
     * that matches this file's name.
     */
    fun splitPath(str: String?): Collection<String>? {
        // Null or empty input gives null, which makes both walkers return null.
        if (str == null || str.isEmpty()) {
            return null
        } else {
            val list = LinkedList(str.split("/"))

            while (list.isNotEmpty() && list.first.isEmpty()) {
                list.removeFirst()
            }

            while (list.isNotEmpty() && list.last.isEmpty()) {
                list.removeLast()
            }

            // Only one leading segment is dropped, matched without regard to case. For a file
            // named stf, the path /STF/a/b/ therefore yields a and b.
            if (list.isNotEmpty() && list.first.equals(name, ignoreCase = true)) {
                list.removeFirst()
            }

            return list
        }
    }

    fun findChild(str: String): StorageFile? {
        val segments = splitPath(str) ?: return null
        // If every segment was stripped, the loop does not run and this node itself is returned.
        var current: StorageFile? = this

        for (segment in segments) {
            current = current?.listChildren()?.firstOrNull { it.name.equals(segment, ignoreCase = true) && it.isFile }
            if (null == current) {
                break
            }
        }

        return current
    }

    fun resolveOrCreate(str: String): StorageFile? {
        val segments = splitPath(str) ?: return null
        var current: StorageFile? = this

        for (segment in segments) {
            current = current?.let { parentFile ->
                parentFile.listChildren()?.firstOrNull { it.name.equals(segment, ignoreCase = true) && it.isFile }
                    ?: parentFile.createDirectory(segment)
            }
            if (null == current) {
                break
            }
        }

        return current
    }

    val isFile: Boolean
    fun delete(): Boolean
    val parent: StorageFile?
    val childCount: Int
    val name: String
    val size: Long
    fun listChildren(): List<StorageFile>?
    fun createDirectory(str: String): StorageFile?

    @Throws(IOException::class)
    fun openStream(): InputStream?

    @Throws(IOException::class)
    fun createFile(str: String, length: Long, inputStream: InputStream): StorageFile?
}
