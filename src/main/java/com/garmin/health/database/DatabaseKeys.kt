/*
 * Key state of a database file and the step that keys a plain one. A file that still starts with
 * SQLite's plain header is UNLOCKED; unlock copies it into an encrypted file under the given
 * password (SQLCipher's sqlcipher_export), keeps its schema version and puts the copy in its place,
 * so the open helper keyed with the same password can open it.
 */
package com.garmin.health.database

import android.content.Context
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File

internal object DatabaseKeys {

    enum class KeyState { DOES_NOT_EXIST, UNLOCKED, LOCKED }

    private val PLAIN_HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)

    fun state(context: Context, name: String): KeyState {
        val file = context.getDatabasePath(name)
        if (!file.exists()) return KeyState.DOES_NOT_EXIST
        val header = ByteArray(PLAIN_HEADER.size)
        val read = file.inputStream().use { it.read(header) }
        return if (read == header.size && header.contentEquals(PLAIN_HEADER)) KeyState.UNLOCKED else KeyState.LOCKED
    }

    fun unlock(context: Context, name: String, password: ByteArray?) {
        if (password == null) return
        val original = context.getDatabasePath(name)
        val encrypted = File.createTempFile(name, ".tmp", context.cacheDir)
        val plain = SQLiteDatabase.openDatabase(original.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE, null, null)
        val version = plain.version
        try {
            plain.rawExecSQL("ATTACH DATABASE ? AS encrypted KEY ?", encrypted.absolutePath, password)
            plain.rawExecSQL("SELECT sqlcipher_export('encrypted')")
            plain.rawExecSQL("DETACH DATABASE encrypted")
        } finally {
            plain.close()
        }
        val keyed = SQLiteDatabase.openDatabase(encrypted.absolutePath, password, null, SQLiteDatabase.OPEN_READWRITE, null, null)
        try {
            keyed.version = version
        } finally {
            keyed.close()
        }
        if (!original.delete() || !encrypted.renameTo(original)) {
            encrypted.delete()
            throw IllegalStateException("Could not replace $name with its encrypted copy")
        }
    }
}
