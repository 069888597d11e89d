/*
 * Receives the messages a MessageBuffer holds: each one as it is added (onMessage), and the whole
 * list when the buffer is flushed (onMessages).
 */
package com.garmin.health;

import java.util.List;

public interface MessageBufferListener {
    void onMessage(Mesg mesg);

    void onMessages(List<Mesg> messages);
}
