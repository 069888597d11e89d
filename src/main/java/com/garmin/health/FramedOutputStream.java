/*
 * Frames packets for a byte stream: each writePacket call encodes a byte range with a
 * PacketEncoder and writes it between two zero bytes through a buffer, flushing after every frame.
 * Closing closes the buffer and with it the wrapped stream.
 */
package com.garmin.health;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

import lombok.SneakyThrows;

/**
 * Writes encoded frames to an output stream, each frame delimited by zero bytes.
 */
public class FramedOutputStream implements Closeable {

  private final OutputStream output;
  private final PacketEncoder encoder = new PacketEncoder();

  /**
   * Constructor.
   *
   * @param out The downstream consumer of our encoded frames.
   */
  public FramedOutputStream(OutputStream out) {
    if (out == null) {
      throw new IllegalArgumentException("output is null");
    }
    // Buffering lets the three writes of a frame leave together at the flush.
    output = new BufferedOutputStream(out);
  }

  /**
   * Encodes the given range of bytes, writes it as one zero-delimited frame and flushes the output.
   */
  @SneakyThrows
  public void writePacket(byte[] bytes, int offset, int length) {
    // Write failures surface as IOException thrown without being declared, through @SneakyThrows.
    byte[] encoded = encoder.encode(bytes, offset, length);
    // Back-to-back packets produce two zero bytes between frames, and a packet that encodes to N
    // bytes writes N+2 bytes.
    output.write(0x00);
    output.write(encoded);
    output.write(0x00);
    output.flush();
  }

  @Override
  public void close() throws IOException {
    output.close();
  }
}
