/*
 * The key-event channel: a responder is told whether the front end handled a key event.
 */
package keys;

public final class KeyChannel {
    public interface Responder {
        interface Callback {
            void onHandled(boolean handled);
        }
    }
}
