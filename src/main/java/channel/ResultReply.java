/*
 * The reply to one channel message.
 */
package channel;

public interface ResultReply {
    void reply(Object reply);
}
