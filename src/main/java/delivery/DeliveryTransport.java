/*
 * The transport that hands events to the delivery runtime under its context.
 */
package delivery;

public final class DeliveryTransport {
    public final TransportContext transportContext;

    public DeliveryTransport(TransportContext transportContext) {
        this.transportContext = transportContext;
    }
}
