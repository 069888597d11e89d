/*
 * The URL a sign-in provider's page is opened at, with or without custom parameters and locale.
 */
package firebase;

import android.net.Uri;

public final class SignInProviderPageUrl {
    private final String baseUrl;

    public SignInProviderPageUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String buildDefaultUrl() {
        return baseUrl;
    }

    public String buildUrlFor(String params, String uiLocale) {
        return Uri.parse(baseUrl).buildUpon().appendQueryParameter("customParameters", params)
                .appendQueryParameter("hl", uiLocale).build().toString();
    }
}
