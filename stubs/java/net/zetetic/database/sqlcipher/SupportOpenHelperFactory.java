/*
 * Stand-in for SQLCipher for Android's open helper factory (net.zetetic:sqlcipher-android), whose
 * native library has no build for the host JVM that Robolectric runs on. It opens each database
 * through Android's own SQLite (androidx.sqlite's framework helper) and applies no encryption: the
 * passphrase is taken but not used.
 */
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    public SupportOpenHelperFactory(byte[] password) {
        this(password, null, true);
    }

    public SupportOpenHelperFactory(byte[] password, SQLiteDatabaseHook hook, boolean clearPassword) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
