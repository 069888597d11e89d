/*
 * Describes a codec that reports a size, encodes a RequestMessage subtype into bytes, decodes
 * bytes into a Response subtype and states its transfer direction. CodecDirections supplies a
 * shared default for that direction.
 */
package com.garmin.health;

/**
 * Interface for device messages.
 */
public interface MessageCodec<R extends Response, P extends RequestMessage> {

    /**
     * Get the size of the object.
     *
     * @return the size of the object.
     */
    int getSize();

    /**
     * Encode the Message in a byte array from the params passed in.
     *
     * @param params required to encode the message.
     * @return the encoded message.
     */
    byte[] encode(P params);

    /**
     * Decode the Message from a byte array.
     *
     * @param data to decode.
     * @return the decoded Response.
     */
    R decode(byte[] data);

    /**
     * Get the TransferDirection for the Message.
     *
     * @return the TransferDirection.
     */
    default TransferDirection getTransferDirection() {
        return CodecDirections.defaultDirection(this);
    }

    /**
     * Class to hold the default type for TransferDirection.
     */
    final class CodecDirections {
        /**
         * Get the default TransferDirection for a MessageCodec.
         */
        public static <R extends Response, P extends RequestMessage>
        TransferDirection
        defaultDirection(MessageCodec<R, P> codec) {
            // Returns IN_TO_HOST for every codec; the argument is not inspected.
            return TransferDirection.IN_TO_HOST;
        }
    }
}
