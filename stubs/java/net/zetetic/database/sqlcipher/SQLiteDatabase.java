/*
 * Stand-in for SQLCipher for Android's database (see SupportOpenHelperFactory): Android's own SQLite
 * with no encryption. A key given to open or attach a database is not applied, and
 * sqlcipher_export('name') copies the main database's schema and rows into the attached one.
 */
package net.zetetic.database.sqlcipher;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;

    private static final Pattern ATTACH_WITH_KEY =
            Pattern.compile("(?is)(ATTACH\\s+(?:DATABASE\\s+)?.+?\\s+AS\\s+\\S+)\\s+KEY\\s+\\S+\\s*");
    private static final Pattern EXPORT = Pattern.compile("(?is)SELECT\\s+sqlcipher_export\\('([^']+)'\\)\\s*");
    private static final Pattern CREATE = Pattern.compile("(?is)^CREATE\\s+(UNIQUE\\s+)?(TABLE|INDEX|VIEW|TRIGGER)\\s+");

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The password and hook are ignored and the file opens as plain SQLite, whereas SQLCipher
     * would key it with the password.
     */
    public static SQLiteDatabase openDatabase(String path, String password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags,
            DatabaseErrorHandler errorHandler, SQLiteDatabaseHook hook) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags, errorHandler));
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password,
            android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags,
            DatabaseErrorHandler errorHandler, SQLiteDatabaseHook hook) {
        return openDatabase(path, (String) null, factory, flags, errorHandler, hook);
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public void rawExecSQL(String sql, Object... args) {
        execSQL(sql, args);
    }

    public void execSQL(String sql, Object[] args) {
        // SQLCipher provides sqlcipher_export as an SQL function, but plain SQLite lacks it, so
        // the export method copies the data instead.
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            export(export.group(1));
            return;
        }
        // An ATTACH with a KEY clause runs without the clause and without its last bound argument,
        // so the attached file stays unencrypted, unlike in SQLCipher.
        Matcher attach = ATTACH_WITH_KEY.matcher(sql);
        if (attach.matches()) {
            sql = attach.group(1);
            args = Arrays.copyOf(args, args.length - 1);
        }
        database.execSQL(sql, args);
    }

    private void export(String schema) {
        List<String[]> objects = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT type, name, sql FROM main.sqlite_master"
                + " WHERE sql IS NOT NULL AND name NOT LIKE 'sqlite_%' ORDER BY type = 'table' DESC", null)) {
            while (cursor.moveToNext()) {
                objects.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        for (String[] object : objects) {
            Matcher create = CREATE.matcher(object[2]);
            if (create.find()) {
                database.execSQL(object[2].substring(0, create.end()) + schema + "." + object[2].substring(create.end()));
            }
            if ("table".equals(object[0])) {
                String name = object[1].replace("\"", "\"\"");
                database.execSQL("INSERT INTO " + schema + ".\"" + name + "\" SELECT * FROM main.\"" + name + "\"");
            }
        }
    }

    public void close() {
        database.close();
    }
}
