/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): the reply to a sign-in call: its list and channel reply, or the error.
 */
package io.flutter.plugins.firebase.auth;

import channel.ResultReply;

import java.util.ArrayList;

public final class Q {
    public final ArrayList<Object> a;
    public final ResultReply b;

    public Q(ArrayList<Object> list, ResultReply reply) {
        a = list;
        b = reply;
    }

    public void a(Exception error) {
        b.reply(i.a(error));
    }
}
