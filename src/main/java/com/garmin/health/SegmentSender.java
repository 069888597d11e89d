/*
 * Sends a file in chunks: the sender exposes its current offset, a SeekableReader buffer and a
 * GfdiMessageChannel. readChunk reads a sized piece and sendFileChunk transmits a range with an optional
 * progress callback, taking a continuation.
 */
package com.garmin.health;

import java.io.IOException;

public interface SegmentSender {
    int getOffset() throws IOException;

    SeekableReader getBuffer();

    GfdiMessageChannel getChannel();

    int readChunk(int size) throws IOException;

    Object sendFileChunk(int offset, int length, boolean last, kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> progress, kotlin.coroutines.Continuation<? super kotlin.Triple<Integer, Integer, Boolean>> continuation) throws FileOperationException, IOException;

    final class SendChunkDefaults {
        /**
         * Mask bit 8 marks progress as omitted: mask 8 sends with a null progress, mask 0 passes
         * the given one. A non-null handler always throws UnsupportedOperationException.
         */
        public static Object sendFileChunkDefault(SegmentSender segmentSender, int offset, int length, boolean last, kotlin.jvm.functions.Function2 progress, kotlin.coroutines.Continuation continuation, int mask, Object handler) throws FileOperationException, IOException {
            if (handler == null) {
                return segmentSender.sendFileChunk(offset, length, last, (mask & 8) != 0 ? null : progress, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFileChunk");
        }
    }
}
