/*
 * The messaging plug-in: the channel it talks to the front end on.
 */
package pushplugin;

import channel.MessageChannel;

public final class PushPlugin {
    public final MessageChannel channel;

    public PushPlugin(MessageChannel channel) {
        this.channel = channel;
    }
}
