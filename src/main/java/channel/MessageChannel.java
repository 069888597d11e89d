/*
 * A named channel between the native side and the front end: a message sent on it goes to the
 * receiver set on it, and the receiver's reply goes to the sender's response handler.
 */
package channel;

public final class MessageChannel {
    public interface Receiver<T> {
        void onMessage(T message, ResultReply result);
    }

    public interface ResponseHandler<T> {
        void onResponse(T input);
    }

    public final String name;
    private volatile Receiver<Object> receiver;

    public MessageChannel(String name) {
        this.name = name;
    }

    public void setReceiver(Receiver<Object> receiver) {
        this.receiver = receiver;
    }

    /** Sends the method and its arguments; without a receiver the message is dropped. */
    public void send(String method, Object arguments, ResponseHandler<Object> responseHandler) {
        Receiver<Object> target = receiver;
        if (target == null) return;
        target.onMessage(new Object[] {method, arguments}, reply -> {
            if (responseHandler != null) responseHandler.onResponse(reply);
        });
    }
}
