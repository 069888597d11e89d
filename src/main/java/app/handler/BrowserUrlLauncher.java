/*
 * Opens a URL for the browser plug-in: a VIEW intent with the options' headers, kept to apps that
 * handle the link itself when app-link support is asked for.
 */
package app.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import browser.BrowserApi;

import java.util.Map;

public final class BrowserUrlLauncher {
    private final Context context;

    public BrowserUrlLauncher(Context context) {
        this.context = context;
    }

    public void launch(String url, Boolean appLinkSupport, BrowserApi.Options options) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Boolean.TRUE.equals(appLinkSupport)) intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        if (options != null && options.headers != null) {
            Bundle headers = new Bundle();
            for (Map.Entry<String, String> header : options.headers.entrySet()) headers.putString(header.getKey(), header.getValue());
            intent.putExtra("com.android.browser.headers", headers);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) throw new ActivityNotFoundException("No activity for " + url);
        context.startActivity(intent);
    }
}
