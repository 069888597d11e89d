/*
 * Hands each breadcrumb to the registered handlers, keeping at most the given number of handlers.
 */
package eventlog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BreadcrumbReceiver {
    public interface Handler {
        void handleBreadcrumb(String breadcrumb);
    }

    private final int maxHandlers;
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public BreadcrumbReceiver(int maxHandlers) {
        this.maxHandlers = maxHandlers;
    }

    public void register(Handler handler) {
        if (handlers.size() < maxHandlers) handlers.add(handler);
    }

    public void handleBreadcrumb(String breadcrumb) {
        for (Handler handler : handlers) handler.handleBreadcrumb(breadcrumb);
    }
}
