/*
 * Wraps a notification subscription payload and reads its fields in place: byte 0 holds the action
 * as a SubscriptionAction ordinal, and byte 1, if present, holds feature flags whose lowest bit
 * marks raw SMS reply support.
 */
package com.garmin.health;

import java.util.Locale;

public class NotificationSubscriptionRequest {
    private static final byte DEFAULT_INTENT = (byte) SubscriptionAction.UNSUBSCRIBE.ordinal();
    private static final int FLAG_A = 1;
    private static final int FLAG_B = 2;
    private static final int FLAG_C = 4;
    private static final int FLAG_D = 8;
    private static final int FLAG_E = 16;
    private static final int FLAG_F = 32;
    private static final int FLAG_G = 32;
    private static final int FLAG_H = 1;
    private static final int FLAG_I = 1;
    private static final int FLAG_NONE = 0;
    private static final int FLAG_ONE = 1;
    private static final int FLAG_TWO = 2;
    private static final int FLAG_SECOND = 2;
    public static final int MSG_ID = 5036;
    private final byte[] data;

    public enum RawSmsAvailability {
        UNAVAILABLE,
        AVAILABLE
    }

    public enum SubscriptionAction {
        UNSUBSCRIBE,
        SUBSCRIBE
    }

    /**
     * A null action is written as UNSUBSCRIBE, ordinal 0, straight into the array the constructor
     * was given.
     */
    public void setAction(SubscriptionAction subscriptionAction) {
        if (subscriptionAction == null) {
            subscriptionAction = SubscriptionAction.UNSUBSCRIBE;
        }
        this.data[0] = (byte) subscriptionAction.ordinal();
    }

    public byte getFeatureFlags() {
        byte[] bytes = this.data;
        // A one-byte payload has no flag byte, so its flags read as 0.
        return bytes.length > 1 ? bytes[1] : 0;
    }

    public NotificationSubscriptionRequest(byte[] data) {
        this.data = data;
        // Reading data[0] here makes an empty array fail at construction instead of on a later
        // call.
        getAction();
        getFeatureFlags();
    }

    public static int getVersion() {
        return 1;
    }

    public byte getAction() {
        return this.data[0];
    }

    public boolean isRawSmsReplyAvailable() {
        // Only bit 0 counts: flags 0x03 give true, flags 0x02 give false.
        return (getFeatureFlags() & 1) == 1;
    }

    public boolean isSubscribe() {
        // Any action byte other than 1, such as 2, counts as not subscribed.
        return SubscriptionAction.SUBSCRIBE.ordinal() == getAction();
    }

    @Override
    public String toString() {
        // The arguments are positional: %3 is the raw action byte, %5 its name, %4 the flag byte
        // and %6 the SMS reply availability.
        return String.format(Locale.getDefault(), "[notification service subscription] msg id: %1$d, length: %2$d, intent indicator: %3$s (%5$s), Feature Flag: %4$s wants raw sms reply(%6$s)", new Object[]{Integer.valueOf(MSG_ID), Integer.valueOf(this.data.length), Byte.valueOf(getAction()), Byte.valueOf(getFeatureFlags()), (isSubscribe() ? SubscriptionAction.SUBSCRIBE : SubscriptionAction.UNSUBSCRIBE).name(), (isRawSmsReplyAvailable() ? RawSmsAvailability.AVAILABLE : RawSmsAvailability.UNAVAILABLE).name()});
    }
}
