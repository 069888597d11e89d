/*
 * Moves whole files between disk and in-memory byte streams. readFile opens a path and passes it
 * to readStream, which copies the full content into a ByteArrayInputStream. writeFile sends a
 * ByteArrayOutputStream to a file, optionally preceded by Constants.FILE_PREFIX.
 */
package com.garmin.health;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileByteStreamUtils {
    
    public static ByteArrayInputStream readFile(String filePath) throws IOException {
        // Read the file
        try (FileInputStream fileStream = new FileInputStream(filePath)) {
            // The file is closed only after readStream has copied every byte into memory, so the
            // returned stream stays readable.
            return readStream(fileStream);
        }
    }
    
    public static ByteArrayInputStream readStream(InputStream stream) throws IOException {
        // Determine the available bytes to read
        int available = stream.available();
        
        // A stream reporting zero available bytes, such as an empty file, yields null rather than
        // an empty stream, so callers must check for null.
        if (available > 0) {
            byte[] buffer = new byte[available];
            int bytes;
            
            // Read the stream into buffer
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            // available() is only an estimate, so reading repeats in buffer-sized chunks until -1
            // marks the end of the stream.
            while ((bytes = stream.read(buffer, 0, available)) != -1) {
                byteStream.write(buffer, 0, bytes);
            }         
            
            return new ByteArrayInputStream(byteStream.toByteArray());
        }
        
        return null;
    }
    
    public static void writeFile(ByteArrayOutputStream byteStream, String fileName, Boolean includeDirParams) throws IOException {
        try (FileOutputStream fileStream = new FileOutputStream(fileName)) {

            // When the flag is set, the prefix goes to the file before any payload bytes.
            if (includeDirParams) {
                // Write the prefix bytes
                fileStream.write(Constants.FILE_PREFIX);
            }
            
            // Write the rest of the stream
            byteStream.writeTo(fileStream);
        }
    }

    
}
