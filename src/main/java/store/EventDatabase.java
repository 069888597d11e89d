/*
 * The stored events waiting for upload; cleanUp drops those older than the time they are kept.
 */
package store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventDatabase {
    private final long keepMillis;
    private final Map<Long, Long> storedAt = new ConcurrentHashMap<>();

    public EventDatabase(long keepMillis) {
        this.keepMillis = keepMillis;
    }

    public void store(long id, long timeMillis) {
        storedAt.put(id, timeMillis);
    }

    public int size() {
        return storedAt.size();
    }

    /** Deletes the events stored longer ago than they are kept, and gives how many it deleted. */
    public Integer cleanUp() {
        long oldest = System.currentTimeMillis() - keepMillis;
        int before = storedAt.size();
        storedAt.values().removeIf(time -> time < oldest);
        return before - storedAt.size();
    }
}
