/*
 * Downloads one remote configuration document over HTTP GET and hands the response to a callback.
 * The constructor fixes the request URL from the API base and the config type. fetch blocks the
 * calling thread, sends the cached ETag so the server can answer not-modified, and reads the body.
 * It writes only fresh 200 responses back to RemoteConfigFileStore, under the same URL key.
 */
package com.garmin.health;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

class RemoteConfigFetcher {
    private static final String TAG = "RemoteConfigRequest";
    private static final String CONFIG_PATH_TEMPLATE = "/system-service/remoteConfig/{0}";
    private final String url;
    private final String userAgent;
    private final String appVersion;
    private final String clientId;
    private final String platform;

    public RemoteConfigFetcher(String apiUrl, String configType, Credentials credentials) {
        // Strips one trailing slash so the joined URL has a single separator. A base ending in "/"
        // with configType "abc" becomes the base without its slash plus
        // "/system-service/remoteConfig/abc".
        url = apiUrl.replaceAll("/$", "") + MessageFormat.format(CONFIG_PATH_TEMPLATE, configType);
        userAgent = credentials.getUserAgent();
        appVersion = credentials.getAppVersion();
        clientId = credentials.getClientId();
        platform = credentials.getPlatform();
    }

    public void fetch(ResponseCallback callback) {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        HttpResponse cachedResponse = null;

        try {
            URL url = new URL(this.url);
            Log.d(TAG, url.toString());

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setRequestMethod("GET");

            // Add `If-None-Match` header with ETag value from cached response for this URL.
            cachedResponse = RemoteConfigFileStore.getInstance().readConfig(this.url);
            if (cachedResponse != null) {
                List<String> etag = cachedResponse.headers.get("ETag");
                if (etag != null && etag.size() > 0) {
                    urlConnection.setRequestProperty("If-None-Match", etag.get(0));
                }
            }
            urlConnection.connect();

            final int respCode = urlConnection.getResponseCode();
            Log.i(TAG, respCode + " for [GET] " + this.url);

            HttpResponse resp = new HttpResponse();
            resp.url = this.url;
            resp.statusCode = respCode;
            resp.statusMessage = urlConnection.getResponseMessage();
            resp.headers = urlConnection.getHeaderFields();

            // Codes 200 to 399, which include 304 Not Modified, read the normal stream. Any other
            // code reads the error stream, so the error body still reaches the callback.
            InputStream inputStream = respCode >= 200 && respCode < 400 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
            reader = new BufferedReader(new InputStreamReader(inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0])));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so a multi-line body arrives joined with no
                // separators.
                out.append(line);
            }
            reader.close();
            resp.body = out.toString();
            // Only a full 200 replaces the cached copy. A 304 leaves the earlier cached response,
            // and its ETag, in place.
            if (respCode == 200) {
                RemoteConfigFileStore.getInstance().writeConfig(resp);
            }
            if (callback != null) {
                callback.onResponse(resp);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    public interface ResponseCallback {
        void onResponse(HttpResponse response);
        void onError(Exception error);
    }
}
