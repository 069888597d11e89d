/*
 * Encodes FIT messages into a file: the messages go through a FitFileEncoder, and close writes
 * its finished image (header with data size and CRC, records, file CRC) to the file.
 */
package com.garmin.health;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FitEncoder {
    private final File file;
    private final FitFileEncoder encoder;

    public FitEncoder(File file, Constants.ProtocolVersion protocolVersion) {
        this.file = file;
        this.encoder = new FitFileEncoder(protocolVersion);
    }

    public void write(Mesg mesg) {
        encoder.onMesg(mesg);
    }

    public void close() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(encoder.finish());
        } catch (IOException e) {
            throw new HealthRuntimeException(e);
        }
    }
}
