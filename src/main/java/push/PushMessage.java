/*
 * A push message received from the messaging service.
 */
package push;

import java.util.Map;

public final class PushMessage {
    public final String messageId;
    public final String from;
    public final Map<String, String> data;

    public PushMessage(String messageId, String from, Map<String, String> data) {
        this.messageId = messageId;
        this.from = from;
        this.data = data;
    }
}
