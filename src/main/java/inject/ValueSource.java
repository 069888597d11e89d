/*
 * Gives a value that became available later.
 */
package inject;

public interface ValueSource<T> {
    T get();
}
