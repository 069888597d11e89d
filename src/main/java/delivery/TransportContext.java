/*
 * Where events go: the backend's name and the priority they are uploaded with.
 */
package delivery;

import transport.Priority;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(Priority newPriority) {
        return new TransportContext(backendName, newPriority);
    }
}
