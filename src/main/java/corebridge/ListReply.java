/*
 * Replies on a channel with a list: the result at index 0, or the error list.
 */
package corebridge;

import channel.ResultReply;

import java.util.ArrayList;

public final class ListReply {
    public final ArrayList<Object> list;
    public final ResultReply reply;

    public ListReply(ArrayList<Object> list, ResultReply reply) {
        this.list = list;
        this.reply = reply;
    }

    public void success(Object result) {
        list.add(0, result);
        reply.reply(list);
    }

    public void error(Throwable error) {
        reply.reply(browser.BrowserApi.wrapError(error));
    }
}
