package com.garmin.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private File write(String name, byte[] content) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * A FIT file holding one definition (message 0, no fields) and one data message for it: the
     * 14-byte header with its CRC, the 7 record bytes, then the file CRC.
     */
    private static byte[] smallFitFile() {
        byte[] file = {14, 0x20, (byte) 0x96, 0x52, 7, 0, 0, 0, '.', 'F', 'I', 'T', 0, 0,
                0x40, 0, 0, 0, 0, 0, 0x00, 0, 0};
        int crc = 0;
        for (int i = 0; i < 12; i++) {
            crc = Checksum2.update(crc, file[i]);
        }
        file[12] = (byte) crc;
        file[13] = (byte) (crc >> 8);
        crc = 0;
        for (int i = 0; i < file.length - 2; i++) {
            crc = Checksum2.update(crc, file[i]);
        }
        file[file.length - 2] = (byte) crc;
        file[file.length - 1] = (byte) (crc >> 8);
        return file;
    }

    @Test
    public void fitFilesPassOnlyWithTheirChecksums() throws IOException {
        File good = write("good.fit", smallFitFile());
        assertTrue(FileValidator.INSTANCE.validateFile(good.getParent(), good.getName()));

        byte[] damaged = smallFitFile();
        damaged[damaged.length - 1] ^= 0x01;
        File bad = write("bad.fit", damaged);
        assertFalse(FileValidator.INSTANCE.validateFile(bad.getParent(), bad.getName()));
    }

    @Test
    public void downloadedHtmlPagesAreRejected() throws IOException {
        File page = write("error.gcd", "<!doctype html><html><body>Not found</body></html>"
                .getBytes(StandardCharsets.UTF_8));
        assertFalse(FileValidator.INSTANCE.validateFileObject(page));
        assertTrue(FileValidator.INSTANCE.validateFileObject(write("fw.gcd", smallFitFile())));
        // Only the given prefix is read: the tag past it is not seen.
        File late = write("late.gcd", ("0123456789<html>").getBytes(StandardCharsets.UTF_8));
        assertTrue(FileValidator.INSTANCE.validateFilePrefix(late.getParent(), late.getName(), 10));
        assertFalse(FileValidator.INSTANCE.validateFilePrefix(late.getParent(), late.getName(), 16));
    }
}
