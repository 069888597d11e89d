/*
 * Walks one SmsSender through its checks in turn. Without SEND_SMS a send fails with error 5. Once
 * the permission is granted on the application's shadow, a malformed number gives error 2 and
 * empty text gives error 3. A valid reply succeeds, and Robolectric's SmsManager shadow shows what
 * was sent.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.SmsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A text reply from the watch is checked (number, text, SEND_SMS) and handed to the phone's SmsManager. */
@RunWith(RobolectricTestRunner.class)
public class SmsSenderTest {

    @Test
    public void replyIsValidatedThenSent() {
        Application app = RuntimeEnvironment.getApplication();
        SmsSender sender = new SmsSender(app);

        // Number and text are both valid here, so the missing permission is the only thing that
        // can fail this send.
        MessageResult noPermission = sender.sendTextMessage("+15550100", "On my way", null, null);
        assertFalse(noPermission.getSuccessful());
        assertEquals(Integer.valueOf(5), noPermission.getError());

        // The grant holds for the rest of the test, so later sends get past the permission check
        // and reach the number and text checks.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        assertEquals(Integer.valueOf(2), sender.sendTextMessage("not a number", "On my way", null, null).getError());
        assertEquals(Integer.valueOf(3), sender.sendTextMessage("+15550100", "", null, null).getError());

        assertTrue(sender.sendTextMessage("+15550100", "On my way", null, null).getSuccessful());
        // The SmsManager shadow keeps the parameters of the last sendTextMessage call, so these
        // reads show what the successful send passed on.
        assertEquals("+15550100", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("On my way", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }
}
