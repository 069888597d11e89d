/*
 * Disk cache for HTTP responses behind one process-wide instance; install must set the directory
 * before readConfig, which otherwise throws IllegalStateException. writeConfig stores a response
 * as text lines: key, status code, message, header count, one "name: v1, v2" line per header, a
 * blank line, then the body, and readConfig parses them back in that order into an HttpResponse.
 * Both methods are synchronized on the instance, so a read and a write never interleave.
 */
package com.garmin.health;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// package-private
class RemoteConfigFileStore {

    private static final String TAG = "RemoteConfigCache";

    private static final String HASH_ALGORITHM = "MD5";

    /**
     * Created eagerly at class load; its directory stays null until install runs.
     */
    private static RemoteConfigFileStore INSTANCE = new RemoteConfigFileStore();
    private File cacheDirectory;

    private RemoteConfigFileStore() {
    }

    public static void install(File cacheDirectory) {
        INSTANCE.cacheDirectory = cacheDirectory;
        // The result of mkdirs is ignored; if the directory is still missing, reads find no file
        // and writes fail into the logged catch.
        cacheDirectory.mkdirs();
    }

    public static RemoteConfigFileStore getInstance() {
        return INSTANCE;
    }

    /**
     * Reads a cached response from file.
     * Implementation of this method should be thread-safe.
     *
     * @param key Unique file identifier.
     * @return Cached response, or null if missing or unreadable.
     */
    public synchronized HttpResponse readConfig(String key) {
        if (cacheDirectory == null)
            throw new IllegalStateException("Cache directory is null. Call install() to initialize the cache.");

        File file = new File(cacheDirectory, toFileName(key));

        // A missing file is a plain cache miss: null without logging or deletion.
        if (!file.exists()) {
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            HttpResponse res = new HttpResponse();

            res.url = reader.readLine();
            // A malformed number throws NumberFormatException and lands in the catch below.
            res.statusCode = Integer.valueOf(reader.readLine());
            res.statusMessage = reader.readLine();

            int headerCount = Integer.valueOf(reader.readLine());
            res.headers = new HashMap<>(headerCount);
            for (int i = 0; i < headerCount; i++) {
                // A header line that does not split into exactly two parts on ": " is dropped but
                // still counts toward headerCount.
                String[] header = reader.readLine().split(": ");
                if (header.length == 2) {
                    // Values split on ", ", so a line "Accept: a, b" reads back as the list [a,
                    // b].
                    String[] values = header[1].split(", ");
                    res.headers.put(header[0], Arrays.asList(values));
                }
            }

            StringBuilder body = new StringBuilder();
            String line = reader.readLine();
            // The blank line written after the headers is skipped; the remaining lines are joined
            // with line breaks to restore the body.
            if (line != null && line.isEmpty()) {
                line = reader.readLine();
            }
            String separator = "";
            while (line != null) {
                body.append(separator).append(line);
                separator = "\n";
                line = reader.readLine();
            }
            res.body = body.toString();

            reader.close();
            return res;
        } catch (Exception e) {
            // Deleting the file turns a corrupt entry into a plain miss on the next read instead
            // of the same failure.
            Log.e(TAG, "Error occurred while reading cache from file. Delete cache file to avoid further exception.", e);
            // delete cache file if failed to avoid further exception
            if (!file.delete()) {
                Log.w(TAG, "Failed to delete cache file.");
            }
            return null;
        }
    }

    /**
     * Writes the response to the cache file of its key.
     * Implementation of this method should be thread-safe.
     *
     * @param httpResponse HttpResponse with key to write to cache.
     */
    public synchronized void writeConfig(HttpResponse httpResponse) {
        File file = new File(cacheDirectory, toFileName(httpResponse.url));

        // FileWriter truncates an existing file, so a write replaces the previous entry at the
        // same file name.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
            writer.write(httpResponse.url);
            writer.newLine();
            writer.write(String.valueOf(httpResponse.statusCode));
            writer.newLine();
            writer.write(httpResponse.statusMessage);
            writer.newLine();
            writer.write(String.valueOf(httpResponse.headers.size()));
            writer.newLine();
            for (Map.Entry<String, List<String>> entry : httpResponse.headers.entrySet()) {
                if (entry.getKey() == null) continue;
                writer.write(entry.getKey() + ": ");
                Iterator<String> its = entry.getValue().iterator();
                // An empty value list leaves "name: " on its line, which the reader splits into
                // one part and drops.
                if (its.hasNext()) {
                    writer.write(its.next());
                    while (its.hasNext()) {
                        writer.write(", " + its.next());
                    }
                }
                writer.newLine();
            }
            // Separates headers from body; readConfig appends it as an empty string.
            writer.newLine();
            writer.write(httpResponse.body);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while writing cache to file.", e);
        }
    }

    private String toFileName(String key) {
        try {
            // One file per key, named by the hex MD5 digest of the key.
            byte[] digest = MessageDigest.getInstance(HASH_ALGORITHM).digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
