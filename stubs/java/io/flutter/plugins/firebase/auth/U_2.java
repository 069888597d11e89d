/*
 * Stand-in for the Flutter Firebase Auth plug-in (Flutter plug-in code, not served by Maven
 * Central): another call without a result, replied to the same way.
 */
package io.flutter.plugins.firebase.auth;

import channel.ResultReply;

import java.util.ArrayList;

public final class U_2 implements t_2 {
    private final b0_2 reply;

    public U_2(ArrayList<Object> list, ResultReply reply) {
        this.reply = new b0_2(list, reply);
    }

    @Override
    public void b() {
        reply.b();
    }

    @Override
    public void a(Exception error) {
        reply.a(error);
    }
}
