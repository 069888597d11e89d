/*
 * The core plug-in's state (whether it has initialized the apps once), its conversion of an
 * app's options into the map the front end reads, and its replies to the front end.
 */
package firebasecore;

import com.google.android.gms.tasks.TaskCompletionSource;

import corebridge.ListReply;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebaseCore {
    public boolean initialized;

    /** Replies with the task's result once it completes, or with its failure. */
    public static void completeWith(TaskCompletionSource<Object> source, ListReply reply) {
        source.getTask().addOnCompleteListener(task -> {
            if (task.isSuccessful()) reply.success(task.getResult());
            else reply.error(task.getException());
        });
    }

    public static Map<String, Object> convertOptions(Map<String, String> options) {
        return new HashMap<>(options);
    }
}
