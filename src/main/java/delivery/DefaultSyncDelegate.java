/*
 * The transport that hands events to the delivery runtime under its context.
 */
package delivery;

public final class DefaultSyncDelegate {
    public final TransportContext transportContext;

    public DefaultSyncDelegate(TransportContext transportContext) {
        this.transportContext = transportContext;
    }
}
