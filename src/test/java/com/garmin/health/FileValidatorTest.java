/*
 * Checks FileValidator on files written into a per-test temporary folder. A FIT file built by
 * DeviceSyncServiceTest passes only while its bytes are intact, a downloaded HTML page is
 * rejected, and validateFilePrefix judges only the first n bytes it is given.
 */
package com.garmin.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.android.lib.connectdevicesync.DeviceSyncServiceTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileValidatorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * TemporaryFolder removes the files after each test, and newFile fails on a name that already
     * exists, so each file in a test gets its own name.
     */
    private File write(String name, byte[] content) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    @Test
    public void fitFilesPassOnlyWithTheirChecksums() throws IOException {
        File good = write("good.fit", DeviceSyncServiceTest.fitFile((byte) 0));
        assertTrue(FileValidator.INSTANCE.validateFile(good.getParent(), good.getName()));

        byte[] damaged = DeviceSyncServiceTest.fitFile((byte) 0);
        // Flipping a single bit of the last byte must be enough to fail validation.
        damaged[damaged.length - 1] ^= 0x01;
        File bad = write("bad.fit", damaged);
        assertFalse(FileValidator.INSTANCE.validateFile(bad.getParent(), bad.getName()));
    }

    @Test
    public void downloadedHtmlPagesAreRejected() throws IOException {
        File page = write("error.gcd", "<!doctype html><html><body>Not found</body></html>"
                .getBytes(StandardCharsets.UTF_8));
        assertFalse(FileValidator.INSTANCE.validateFileObject(page));
        assertTrue(FileValidator.INSTANCE.validateFileObject(write("fw.gcd", DeviceSyncServiceTest.fitFile((byte) 0))));
        // Only the given prefix is read: the tag past it is not seen.
        File late = write("late.gcd", ("0123456789<html>").getBytes(StandardCharsets.UTF_8));
        // <html> starts at offset 10, so a 10-byte prefix ends just before it and a 16-byte prefix
        // takes in the whole tag.
        assertTrue(FileValidator.INSTANCE.validateFilePrefix(late.getParent(), late.getName(), 10));
        assertFalse(FileValidator.INSTANCE.validateFilePrefix(late.getParent(), late.getName(), 16));
    }
}
