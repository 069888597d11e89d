/*
 * Collects CSV rows whose set of columns can grow while writing. putValue fills the current row by
 * header, writeRow appends it to an in-memory buffer, and close writes one header line and then
 * copies the buffered rows to the output. The header line is held back until close so that it can
 * include columns added after earlier rows. If writeRow was never called, close writes nothing; a
 * second close also does nothing.
 */
package com.garmin.health;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

public class CsvWriter {
    private final ArrayList<String> headers = new ArrayList<>();
    /**
     * Runs parallel to headers: values.get(i) is the current cell for headers.get(i), and it
     * carries over into later rows until it is overwritten or cleared.
     */
    private final ArrayList<String> values = new ArrayList<>();
    private int minColumns = 0;
    private final OutputStream output;
    private ByteArrayOutputStream buffer;
    private BufferedWriter writer;

    public void clearValues() {
        // Blanks every cell but keeps all columns, so the next row still has one cell per known
        // header.
        Collections.fill(values, "");
    }

    public void putValue(String header, Object value) {
        if (header == null) {
            header = "null";
        }
        if (value == null) {
            value = "null";
        }
        // Header match is exact and case-sensitive; a repeated header overwrites its cell, and a
        // new one appends a column at the end.
        for (int i = 0; i < headers.size(); i++) {
            if (headers.get(i).compareTo(header) == 0) {
                values.set(i, value.toString());
                return;
            }
        }
        headers.add(header);
        values.add(value.toString());
    }

    public void setMinColumns(int minColumns) {
        this.minColumns = minColumns;
    }

    public CsvWriter(ByteArrayOutputStream output) {
        this.output = output;
    }

    public void close() {
        try {
            if (writer != null) {
                writer.close();
                writer = null;
                // This writer wraps the caller's stream, so closing it below also closes output.
                var w = new BufferedWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
                for (var header : headers) {
                    w.write(header + ",");
                }
                w.write("\n");
                var buffer = this.buffer.toByteArray();
                var bufferReader =
                        new BufferedReader(
                                new InputStreamReader(
                                        new ByteArrayInputStream(buffer), StandardCharsets.UTF_8));
                // Copies the buffered rows line by line; rows written before a column was added
                // end earlier than the header line.
                while (bufferReader.ready()) {
                    w.write(bufferReader.readLine() + "\n");
                }
                bufferReader.close();
                w.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void writeRow() {
        try {
            if (writer == null) {
                buffer = new ByteArrayOutputStream();
                writer =
                        new BufferedWriter(
                                new OutputStreamWriter(buffer, StandardCharsets.UTF_8));
            }
            for (var value : values) {
                writer.write(value + ",");
            }
            // Pads short rows: with 3 values and minColumns 5 the row is "a,b,c," followed by ",,"
            // for five separators in all.
            if (values.size() < minColumns) {
                for (int i = 0; i < minColumns - values.size(); i++) {
                    writer.write(",");
                }
            }
            writer.write("\n");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
