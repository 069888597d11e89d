/*
 * A pending change of a messaging topic subscription: "S" subscribes, "U" unsubscribes.
 */
package push;

public final class TopicChange {
    public final String operation;
    public final String topic;

    public TopicChange(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
