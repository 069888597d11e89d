/*
 * The link plug-in: the activity links are opened from, and the headers bundle a browser reads.
 */
package links;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public final class LinkOpener {
    public Activity activity;

    public static Bundle toHeaderBundle(Map<String, String> headers) {
        Bundle bundle = new Bundle();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) bundle.putString(header.getKey(), header.getValue());
        }
        return bundle;
    }
}
