/*
 * Turns a push message into the map the front end reads.
 */
package pushplugin;

import push.PushMessage;

import java.util.HashMap;
import java.util.Map;

public final class MessageMapper {
    private MessageMapper() {
    }

    public static Map<String, Object> toMap(PushMessage message) {
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", message.messageId);
        map.put("from", message.from);
        map.put("data", new HashMap<>(message.data));
        return map;
    }
}
