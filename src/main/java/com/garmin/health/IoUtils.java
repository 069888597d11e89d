/*
 * Static stream helpers for closing streams and for bounded copying and reading. The closers log
 * an IOException and return it instead of throwing it. copy and readFully both go through
 * copyLimited, which reads through one fixed buffer until it reaches a byte limit or the end of
 * the stream. readFully then turns a short result into an EOFException. exhaustAndClose and
 * flushAndClose finish a stream first and then hand it to closeQuietly.
 */
package com.garmin.health;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
  private static final String LOG_TAG = "IOAssistant";

  /**
   * Default chunk size of 4096 bytes, used for skipping, copying and reading.
   */
  private static final int BUFFER_SIZE = 0x1000;

  /**
   * Unlike the two closers below, this one does not check for null, so a null argument raises
   * NullPointerException at close().
   */
  public static IOException closeQuietly(Closeable closeable) {
    try {
      closeable.close();
      return null;
    } catch (IOException e) {
      Log.e(LOG_TAG, "Error while closing", e);
      return e;
    }
  }

  /**
   * Skips the remaining data of an {@link InputStream} before closing it.
   *
   * @param inputStream the input stream to close after exhausting, may be null.
   * @return an IOException thrown while skipping or closing, or null
   */
  public static IOException exhaustAndClose(InputStream inputStream) {
    if (inputStream == null) {
      return null;
    }

    do {
      try {
        // The loop ends once skip makes no progress and read reports end of stream, and the
        // stream is then closed.
        if (inputStream.skip(BUFFER_SIZE) <= 0 && inputStream.read() == -1) {
          break;
        }
      } catch (IOException e) {
        Log.e(LOG_TAG, "Error while reading to end of stream", e);
        closeQuietly(inputStream);
        return e;
      }
    } while (true);

    return closeQuietly(inputStream);
  }

  public static IOException flushAndClose(OutputStream outputStream) {
    if (outputStream == null) {
      return null;
    }

    // If flush fails, the stream is still closed and the flush exception is returned.
    try {
      outputStream.flush();
    } catch (IOException e) {
      Log.e(LOG_TAG, "Error while flushing output stream", e);
      closeQuietly(outputStream);
      return e;
    }
    return closeQuietly(outputStream);
  }

  public static void copy(InputStream inputStream, OutputStream outputStream)
    throws IOException {
    copy(inputStream, outputStream, BUFFER_SIZE);
  }

  public static void copy(InputStream inputStream,
                          OutputStream outputStream,
                          int bufferSize) throws IOException {
    // Integer.MAX_VALUE as the limit means copying effectively runs until read returns -1.
    copyLimited(inputStream, outputStream, Integer.MAX_VALUE, bufferSize);
  }

  public static byte[] readBytes(InputStream inputStream, int length)
    throws IOException {
    return readFully(inputStream, length, BUFFER_SIZE);
  }

  public static byte[] readFully(InputStream inputStream,
                                 int length,
                                 int bufferSize) throws IOException {
    // The buffer is presized to length, and copyLimited stops reading at length, so no more than
    // length bytes are taken.
    ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
    copyLimited(inputStream, baos, length, bufferSize);
    // Example: with length 10 and only 6 bytes before end of stream, this throws an EOFException
    // that reports 10 and 6.
    if (baos.size() < length) {
      throw new EOFException("Tried to read " + length
                             + " bytes, but only "
                             + baos.size()
                             + " were available.");
    }
    return baos.toByteArray();
  }

  public static int readUpTo(InputStream inputStream,
                             byte[] destination,
                             int offset,
                             int maxLength) throws IOException {
    int dataLength = 0;
    // Repeats read until maxLength bytes are in destination or the stream ends; end of stream
    // shows as a short count, possibly 0, never as -1.
    do {
      final int read =
        inputStream.read(destination,
                         offset + dataLength,
                         maxLength - dataLength);
      if (read == -1) {
        break;
      }
      dataLength += read;
    } while (maxLength > dataLength);
    return dataLength;
  }

  private static int copyLimited(InputStream i,
                                 OutputStream o,
                                 int sizeLimit,
                                 int bufferSize) throws IOException {
    int bytesCopied = 0;
    final byte[] buffer = new byte[bufferSize];

    // Each read asks for no more than the bytes still allowed. With limit 10000 and buffer 4096,
    // the requests are 4096, 4096, then 1808.
    while (sizeLimit > bytesCopied) {
      final int segmentLength =
        i.read(buffer, 0, Math.min(sizeLimit - bytesCopied, bufferSize));
      if (segmentLength == -1) {
        break;
      }

      o.write(buffer, 0, segmentLength);
      bytesCopied += segmentLength;
    }

    return bytesCopied;
  }

  private IoUtils() {
  }
}
