/*
 * Runs a real HTTP server on the loopback interface and drives Downloader against it. One path
 * serves a fixed 5000-byte image and records the request's Sync-Type header, and every other path
 * answers 404. startServer runs before each test because url reads the server's bound port, and
 * stopServer shuts the server down afterwards. The tests check the bytes that land in the target
 * file, the header sent, and the DownloadError carried by NetworkFailureException for a missing
 * file and for a URL with no scheme.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    private HttpServer server;
    private final byte[] image = new byte[5000];
    /**
     * Written on the server's handler thread and read on the test thread, so the value goes
     * through an atomic holder.
     */
    private final AtomicReference<String> syncType = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < image.length; i++) {
            // A varying pattern, so a truncated, shifted or reordered download fails the array
            // comparison.
            image[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fw/update.gcd", exchange -> {
            syncType.set(exchange.getRequestHeaders().getFirst("Sync-Type"));
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.createContext("/", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void anUpdateFileIsDownloadedIntoTheTargetFile() throws Exception {
        File target = File.createTempFile("update", ".gcd");
        target.deleteOnExit();
        new Downloader("Fw").download(url("/fw/update.gcd"), target, RuntimeEnvironment.getApplication(), true);
        assertArrayEquals(image, Files.readAllBytes(target.toPath()));
        // With the last argument true, the request is expected to carry Sync-Type background.
        assertEquals("background", syncType.get());
    }

    @Test
    public void aMissingFileIsReportedAsContentThatDoesNotExist() throws Exception {
        File target = File.createTempFile("update", ".gcd");
        target.deleteOnExit();
        try {
            new Downloader("Fw").download(url("/fw/missing.gcd"), target, RuntimeEnvironment.getApplication(), false);
            fail("a 404 must fail the download");
        } catch (NetworkFailureException e) {
            assertEquals(DownloadError.CONTENT_DOES_NOT_EXIST, e.getFailure());
            // getPort is expected to hold the HTTP status, 404 here.
            assertEquals(Integer.valueOf(404), e.getPort());
        }
    }

    @Test
    public void aMalformedUrlFailsTheDownload() throws Exception {
        File target = File.createTempFile("update", ".gcd");
        target.deleteOnExit();
        try {
            new Downloader("Fw").download("127.0.0.1/fw/update.gcd", target, RuntimeEnvironment.getApplication(), false);
            fail("a URL without a scheme must fail the download");
        } catch (NetworkFailureException e) {
            assertEquals(DownloadError.INVALID_SOFTWARE_UPDATE_FILE_URL, e.getFailure());
        }
    }
}
