/*
 * Tells whether a database file is missing, still plain SQLite (UNLOCKED) or already encrypted,
 * and turns a plain file into one encrypted with SQLCipher under the given passphrase, keeping its
 * schema version, so that Room can open it through SupportOpenHelperFactory afterwards.
 */
package com.garmin.health.database

import android.content.Context
import net.zetetic.database.sqlcipher.SQLiteDatabase
import java.io.File

object DatabaseEncryptionHelper {

    enum class DatabaseState {
        DOES_NOT_EXIST,
        UNLOCKED,
        ENCRYPTED
    }

    /** A plain SQLite file starts with this header; an encrypted one does not. */
    private val PLAIN_HEADER = "SQLite format 3\u0000".toByteArray(Charsets.US_ASCII)

    @JvmStatic
    fun getDatabaseState(context: Context, name: String): DatabaseState {
        val file = context.getDatabasePath(name)
        if (!file.exists()) {
            return DatabaseState.DOES_NOT_EXIST
        }
        val header = ByteArray(PLAIN_HEADER.size)
        val read = file.inputStream().use { it.read(header) }
        return if (read == header.size && header.contentEquals(PLAIN_HEADER)) {
            DatabaseState.UNLOCKED
        } else {
            DatabaseState.ENCRYPTED
        }
    }

    @JvmStatic
    fun encrypt(context: Context, name: String, passphrase: ByteArray?) {
        val original = context.getDatabasePath(name)
        val encrypted = File(original.parentFile, "$name.encrypting")
        encrypted.delete()
        val db = SQLiteDatabase.openDatabase(original.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE, null, null)
        try {
            val version = db.version
            db.execSQL("ATTACH DATABASE ? AS encrypted KEY ?", arrayOf(encrypted.absolutePath, passphrase ?: ByteArray(0)))
            db.rawExecSQL("SELECT sqlcipher_export('encrypted')")
            db.rawExecSQL("PRAGMA encrypted.user_version = $version")
            db.rawExecSQL("DETACH DATABASE encrypted")
        } finally {
            db.close()
        }
        original.delete()
        encrypted.renameTo(original)
    }
}
