/*
 * Stand-in for Flutter's path_provider plug-in (not served by Maven Central): the context whose
 * directories it answers with.
 */
package io.flutter.plugins.pathprovider;

import android.content.Context;

public final class d_2 {
    public final Context i;

    public d_2(Context context) {
        i = context;
    }
}
