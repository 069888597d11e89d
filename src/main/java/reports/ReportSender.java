/*
 * Sends crash reports through its transport.
 */
package reports;

public final class ReportSender {
    public final Object transport;

    public ReportSender(Object transport) {
        this.transport = transport;
    }
}
