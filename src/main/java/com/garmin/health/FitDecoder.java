/*
 * Decodes a FIT input stream into a MessageStore through a MessageRouter, optionally also feeding
 * a caller's listener via a MessageBuffer; both paths retry once after a decoder reset when the
 * decoder allows it.
 */
package com.garmin.health;

import java.io.InputStream;

public class FitDecoder {
    public MessageStore decode(InputStream inputStream) {
        FitStreamDecoder config = new FitStreamDecoder();
        MessageRouter messageRouter = new MessageRouter();
        try {
            config.read(inputStream, messageRouter, null);
        } catch (HealthRuntimeException e) {
            // Only one retry: a failure in the second read escapes uncaught.
            if (config.canRetry()) {
                config.reset();
                config.read(inputStream, messageRouter, null);
            } else {
                throw e;
            }
        }
        return messageRouter.getStore();
    }

    public MessageStore decodeWithListener(InputStream inputStream, MessageBufferListener messageListener) {
        FitStreamDecoder config = new FitStreamDecoder();
        MessageRouter messageRouter = new MessageRouter();
        // The buffer is built on the same decoder that canRetry and reset are called on below.
        MessageBuffer messageBuffer = new MessageBuffer(config);
        messageBuffer.addListener(messageListener);
        messageBuffer.addListener(messageRouter);
        try {
            messageBuffer.run(inputStream);
            messageBuffer.flush();
        } catch (HealthRuntimeException e) {
            if (config.canRetry()) {
                config.reset();
                messageBuffer.run(inputStream);
                messageBuffer.flush();
            } else {
                throw e;
            }
        }
        return messageRouter.getStore();
    }
}
