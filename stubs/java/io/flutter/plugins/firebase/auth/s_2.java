/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): the reply to a sign-in-methods call: its list and channel reply.
 */
package io.flutter.plugins.firebase.auth;

import channel.ResultReply;

import java.util.ArrayList;

public final class s_2 {
    public final ArrayList<Object> a;
    public final ResultReply b;

    public s_2(ArrayList<Object> list, ResultReply reply) {
        a = list;
        b = reply;
    }

    public void a(Exception error) {
        b.reply(i.a(error));
    }
}
