/*
 * A value as the measurement log shows it.
 */
package app.handler;

public final class LogValue {
    private final Object value;

    LogValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
