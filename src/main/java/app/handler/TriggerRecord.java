/*
 * A trigger to register: its URI, and the key and value it is stored under once registered.
 */
package app.handler;

public final class TriggerRecord {
    public final String uri;
    public final int key;
    public final long value;

    public TriggerRecord(String uri, int key, long value) {
        this.uri = uri;
        this.key = key;
        this.value = value;
    }
}
