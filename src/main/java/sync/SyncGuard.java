/*
 * Runs a critical section of the event store and gives its result.
 */
package sync;

public final class SyncGuard {
    public interface Section<T> {
        T execute();
    }

    public synchronized <T> T run(Section<T> section) {
        return section.execute();
    }
}
