/*
 * Stand-in for SQLCipher for Android's hook type (see SupportOpenHelperFactory): callers pass none.
 */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
}
