/*
 * The registered triggers, by key.
 */
package app.handler;

import android.util.SparseArray;

public final class TriggerStore {
    /**
     * Both methods copy under the lock, so callers edit their own clone and changes count only
     * once passed to saveTriggerMap.
     */
    private SparseArray<Long> triggers = new SparseArray<>();

    public synchronized SparseArray<Long> triggerMap() {
        return triggers.clone();
    }

    public synchronized void saveTriggerMap(SparseArray<Long> map) {
        triggers = map.clone();
    }
}
