/*
 * Value bytes of the ACTIONS attribute: one byte with the number of actions written (at most
 * maxCount), then each action's text as a NUL-terminated string, in list order. An empty list
 * encodes as the single byte 0.
 */
package com.garmin.health;

import java.util.List;

public class ActionListEncoder {
    private final int maxCount;
    private final List<String> actions;

    public ActionListEncoder(int maxCount, List<String> actions) {
        this.maxCount = maxCount;
        this.actions = actions;
    }

    public byte[] encode() {
        int count = Math.max(0, Math.min(maxCount, actions.size()));
        int length = 1;
        for (int i = 0; i < count; i++) {
            length += actions.get(i).getBytes().length + 1;
        }
        byte[] data = new byte[length];
        AncsPacket.writeByte(data, 0, (byte) count);
        int position = 1;
        for (int i = 0; i < count; i++) {
            position += AncsPacket.writeString(data, position, actions.get(i));
        }
        return data;
    }
}
