/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): replies to a call without a result: [null], or the error.
 */
package io.flutter.plugins.firebase.auth;

import channel.ResultReply;

import java.util.ArrayList;

public final class b0_2 implements t_2 {
    public final ArrayList<Object> a;
    public final ResultReply b;

    public b0_2(ArrayList<Object> list, ResultReply reply) {
        a = list;
        b = reply;
    }

    @Override
    public void b() {
        a.add(0, null);
        b.reply(a);
    }

    @Override
    public void a(Exception error) {
        b.reply(i.a(error));
    }
}
