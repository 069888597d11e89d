/*
 * Buffers FIT messages: each message passed to onMesg is stored and shown to this class's own
 * listeners right away, but it is not broadcast. flush later hands the whole list to those
 * listeners and then passes each message on to the MesgBroadcaster superclass.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.List;

public class MessageBuffer extends MesgBroadcaster {

    private final List<Mesg> messages = new ArrayList<>();
    private final List<MessageBufferListener> listeners = new ArrayList<>();

    public MessageBuffer() {}

    public MessageBuffer(FitStreamDecoder source) {
        super(source);
    }

    public void addListener(MessageBufferListener newListener) {
        listeners.add(newListener);
    }

    @Override
    public void onMesg(Mesg msg) {
        messages.add(msg);
        for (MessageBufferListener l : listeners) {
            l.onMessage(msg);
        }
    }

    // Hands all buffered messages to the listeners, then broadcasts them.
    public void flush() {
        List<Mesg> batch = new ArrayList<>(messages);
        messages.clear();
        for (MessageBufferListener l : listeners) {
            l.onMessages(batch);
        }
        // The buffer is emptied before delivery, so a later flush delivers only newer messages.
        for (Mesg m : batch) {
            super.onMesg(m);
        }
    }
}
