/*
 * A value that becomes available later; handlers are told once it is, at once if it already is.
 */
package inject;

import java.util.ArrayList;
import java.util.List;

public final class LateValue<T> implements ValueSource<T> {
    public interface Handler<T> {
        void onAvailable(ValueSource<T> update);
    }

    private final List<Handler<T>> handlers = new ArrayList<>();
    /**
     * Null means not yet available. If provide is called with null, the waiting handlers still run
     * and see null, and later handlers are queued again.
     */
    private T value;

    @Override
    public synchronized T get() {
        return value;
    }

    /**
     * The check and the queueing happen under the lock, so a handler can't slip in between a
     * provide's copy and its clear. An immediate call happens outside the lock, on the caller's
     * thread.
     */
    public void whenAvailable(Handler<T> handler) {
        synchronized (this) {
            if (value == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.onAvailable(this);
    }

    public void provide(T provided) {
        List<Handler<T>> waiting;
        synchronized (this) {
            value = provided;
            // The handlers are copied and cleared under the lock and then notified outside it.
            // Each queued handler runs once, on the thread that called provide.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Handler<T> handler : waiting) handler.onAvailable(this);
    }
}
