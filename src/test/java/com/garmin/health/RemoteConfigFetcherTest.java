/*
 * Runs a loopback HTTP server that answers each remote config request with an ETag built from the
 * last path segment. It returns 304 when the request's If-None-Match equals that tag, and 200 with
 * a small JSON body otherwise. Fetches go through RemoteConfigFetcher with the response file store
 * in a fresh temporary directory. The test checks status codes, the If-None-Match values sent, and
 * the cached bodies read back per URL.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote config documents fetched over HTTP, cached per URL and revalidated with their ETag. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetcherTest {
    private ServerSocket server;
    /**
     * Written by the server thread and read by the test, hence synchronized. A request without the
     * header is stored as the text null.
     */
    private final List<String> ifNoneMatch = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // A plain socket server: the JDK's HttpServer would send the ETag header as "Etag".
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Keeps the last path segment of the request line, e.g. GET
                    // /system-service/remoteConfig/app HTTP/1.1 gives app.
                    String type = in.readLine().split(" ")[1].replaceAll(".*/", "");
                    String tag = null;
                    // Headers end at the first blank line, and the If-None-Match name is matched
                    // case-insensitively.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("if-none-match:")) {
                            tag = line.substring(line.indexOf(':') + 1).trim();
                        }
                    }
                    ifNoneMatch.add(String.valueOf(tag));
                    // The tag depends only on the type, e.g. "app-1", so a second fetch of app
                    // that sends it back gets 304.
                    String etag = "\"" + type + "-1\"";
                    String response;
                    if (etag.equals(tag)) {
                        response = "HTTP/1.1 304 Not Modified\r\nETag: " + etag + "\r\nConnection: close\r\n\r\n";
                    } else {
                        String body = "{\"parameters\":{\"" + type + "\":{\"defaultValue\":{\"value\":\"on\"}}}}";
                        // Content-Length uses the character count, which equals the byte count for
                        // this ASCII body.
                        response = "HTTP/1.1 200 OK\r\nETag: " + etag + "\r\nContent-Length: " + body.length()
                                + "\r\nConnection: close\r\n\r\n" + body;
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(response.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    // The server socket was closed.
                }
            }
        });
        // A daemon thread, so the accept loop cannot keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        // A new empty directory per test, so no ETag from an earlier run is sent.
        RemoteConfigFileStore.install(Files.createTempDirectory("remote-config").toFile());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private int fetch(String type) {
        String base = "http://127.0.0.1:" + server.getLocalPort() + "/";
        // A one-element array so the callback can set the status. It stays -1 if no callback ran
        // before fetch returned.
        int[] status = {-1};
        new RemoteConfigFetcher(base, type, new Credentials("agent", "1.0", "client", "android"))
                .fetch(new RemoteConfigFetcher.ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        status[0] = response.statusCode;
                    }

                    @Override
                    public void onError(Exception error) {
                        // An error fails the test instead of leaving the status at -1.
                        throw new AssertionError(error);
                    }
                });
        return status[0];
    }

    @Test
    public void eachDocumentIsCachedUnderItsUrlAndRevalidatedWithItsETag() {
        assertEquals(200, fetch("app"));
        assertEquals(200, fetch("notifications"));
        // Returns 304 because the first app fetch stored its tag. The notifications fetch in
        // between does not replace it, since entries are kept per URL.
        assertEquals(304, fetch("app"));
        assertEquals(List.of("null", "null", "\"app-1\""), ifNoneMatch);

        String base = "http://127.0.0.1:" + server.getLocalPort();
        // After the 304, the stored app entry still holds the 200 status and body from the first
        // fetch.
        HttpResponse app = RemoteConfigFileStore.getInstance().readConfig(base + "/system-service/remoteConfig/app");
        HttpResponse notifications = RemoteConfigFileStore.getInstance().readConfig(base + "/system-service/remoteConfig/notifications");
        assertEquals(200, app.statusCode);
        assertEquals("{\"parameters\":{\"app\":{\"defaultValue\":{\"value\":\"on\"}}}}", app.body);
        assertEquals("{\"parameters\":{\"notifications\":{\"defaultValue\":{\"value\":\"on\"}}}}", notifications.body);
    }
}
