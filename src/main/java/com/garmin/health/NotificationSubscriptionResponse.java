/*
 * Holds a three-byte notification subscription response payload that callers fill field by field
 * and then read back as raw bytes. The typed setters go through the two nested enums, which turn
 * constants into bytes and map bytes back to constants. setFlagEnabled reads the current flags
 * byte and rewrites it, so its result builds on any earlier setFlags call. A new instance starts
 * with every byte zero, which reads back as a SUCCESSFUL status and an UNSUBSCRIBE action.
 */
package com.garmin.health;

import android.util.SparseArray;

import java.util.Locale;

/**
 * Byte structure of the notification subscription response (message 5036):
 *   0 - response status,
 *   1 - subscription action value (0 - unsubscribe, 1 - subscribe),
 *   2 - bit flags.
 */
public class NotificationSubscriptionResponse
{
    private static final int responseIndexFlags = 1;
    private static final int responseIndexAction = 1;
    private static final int subscribeIndexStatus = 1;

    private static final int responseLength = 3;
    private static final int payloadLength = 3;
    private static final int bufferSize = payloadLength;

    private static final int offsetStatus = 0;
    private static final int offsetAction = 1;
    private static final int offsetFlags = 2;

    /**
     * Sized by bufferSize, which equals payloadLength of 3. The offset constants index into this
     * array, so changing its length means checking those offsets too.
     */
    private final byte[] payload = new byte[bufferSize];

    public NotificationSubscriptionResponse()
    {
    }

    /**
     * Unsubscribe/subscribe response status
     * @return status value
     */
    public byte getStatus()
    {
        return payload[offsetStatus];
    }

    public void setStatus(ResponseStatus status)
    {
        // A null status is ignored and leaves the byte written earlier unchanged.
        if (status != null)
        {
            setStatusByte(status.toByte());
        }
    }

    public void setStatusByte(byte status) { payload[offsetStatus] = status; }

    /**
     * Subscription action value
     * @return action value (0 - unsubscribe, 1 - subscribe)
     */
    public byte getAction()
    {
        return payload[offsetAction];
    }

    public void setAction(SubscriptionAction action)
    {
        // As with setStatus, a null action leaves byte 1 as it was.
        if (action != null)
        {
            setActionByte(action.toByte());
        }
    }

    public void setActionByte(byte action) { payload[offsetAction] = action; }

    public byte[] getPayload()
    {
        // Returns the backing array itself, not a copy. Later setter calls show up in an array
        // obtained earlier, and writes into it change this response.
        return payload;
    }

    /**
     * Flags field
     * @return bit flags
     */
    private byte getFlags()
    {
        return payload[offsetFlags];
    }

    public void setFlags(byte value)
    {
        payload[offsetFlags] = value;
    }

    public void setFlagEnabled(boolean enabled)
    {
        // Read-modify-write: only the bits in the mask from NotificationSubscriptionRequest.getVersion() change, and the
        // other bits of the flags byte keep their value. For example, with flags 0x04 and a mask
        // of 0x01, enabling gives 0x05 and disabling gives 0x04 again.
        byte flags = getFlags();

        if (enabled)
        {
            flags |= NotificationSubscriptionRequest.getVersion();
        }
        else
        {
            flags &= ~NotificationSubscriptionRequest.getVersion();
        }

        setFlags(flags);
    }

    @Override
    public String toString()
    {
        // getStatus returns a signed byte, so status bytes 0x80 and above arrive as negative ints.
        // Like any code outside 0 to 2, they find no constant and print as "???". A status byte of
        // 2 ends the text with "response: 2 (UNSUCCESSFUL_NOT_READY)".
        ResponseStatus responseStatus = ResponseStatus.fromValue(getStatus());
        String messageID = "[notification service subscription response]";

        // The reported length is always 3, because the payload array has a fixed size.
        return String.format(
                Locale.getDefault(),
                "%1$s msg id: %2$d, length: %3$d, response: %4$d (%5$s)",
                messageID,
                NotificationSubscriptionRequest.MSG_ID,
                payload.length,
                getStatus(),
                responseStatus != null ? responseStatus.name() : "???");
    }

    public enum ResponseStatus
    {
        SUCCESSFUL(0),
        UNSUCCESSFUL_NOT_SUPPORTED(1),
        UNSUCCESSFUL_NOT_READY(2);

        /**
         * Keyed by the int code so fromValue is a direct lookup. SparseArray.get returns null for
         * a code that has no constant.
         */
        private static final SparseArray<ResponseStatus> dictionary =
            new SparseArray<ResponseStatus>(ResponseStatus.values().length);

        static
        {
            for (ResponseStatus value : ResponseStatus.values())
            {
                dictionary.put(value.value, value);
            }
        }

        private final int value;

        ResponseStatus(int value)
        {
            this.value = value;
        }

        public static ResponseStatus fromValue(int value)
        {
            // Returns null for any code other than 0, 1 or 2, so callers must check the result
            // before using it.
            return dictionary.get(value);
        }

        public byte toByte()
        {
            // Narrowing cast; the codes 0 to 2 fit in a byte unchanged.
            return (byte) this.value;
        }
    }

    public enum SubscriptionAction
    {
        UNSUBSCRIBE(0),
        SUBSCRIBE(1);

        private static final SparseArray<SubscriptionAction> dictionary =
            new SparseArray<SubscriptionAction>(SubscriptionAction.values().length);

        static
        {
            for (SubscriptionAction value : SubscriptionAction.values())
            {
                dictionary.put(value.value, value);
            }
        }

        private final int value;

        SubscriptionAction(int value)
        {
            this.value = value;
        }

        public static SubscriptionAction fromValue(int value)
        {
            // Returns null for any code other than 0 or 1.
            return dictionary.get(value);
        }

        public byte toByte()
        {
            return (byte) this.value;
        }
    }
}
