/*
 * Sends SMS messages through the platform SmsManager after checking the number, the text and the
 * send permission. Both send methods run the same validation first and return its failing result
 * unchanged. They return a failure with code 4 when SmsManager throws IllegalArgumentException.
 * Otherwise they pass back the validation's passing result.
 */
package com.garmin.health

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.PhoneNumberUtils
import android.telephony.SmsManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import java.util.ArrayList

open class SmsSender(context: Context) {
    /**
     * The application context is kept so that holding this sender never retains an Activity.
     */
    private val context = context.applicationContext

    /**
     * Sends a text based SMS once the number, the text and the SEND_SMS permission are validated.
     *
     * @param sentIntent if not null, broadcast when the message is sent or failed
     * @param deliveredIntent if not null, broadcast when the message is delivered
     */
    fun sendTextMessage(
        receiverNumber: String,
        textResponse: String,
        sentIntent: PendingIntent? = null,
        deliveredIntent: PendingIntent? = null
    ): MessageResult {
        // The checks run before any SmsManager lookup, so invalid input never reaches the radio
        // stack.
        val validateResult = validateSend(receiverNumber, textResponse)
        if (!validateResult.successful) {
            return validateResult
        }

        val smsManager = SmsManager.getDefault()
        try {
            smsManager.sendTextMessage(receiverNumber, null, textResponse, sentIntent, deliveredIntent)
        } catch (e: IllegalArgumentException) {
            // rejected by SmsManager
            return MessageResult(successful = false, error = 4)
        }

        // Success is reported once the request is handed to SmsManager, not once it is sent; only
        // the intents report the outcome.
        return validateResult
    }

    /**
     * Sends a multi-part text based SMS; the text is divided into parts by
     * <code>divideMessage</code> before sending.
     */
    fun sendMultipartTextMessage(
        receiverNumber: String,
        textMessage: String,
        sentIntents: ArrayList<PendingIntent>? = null,
        deliveryIntents: ArrayList<PendingIntent>? = null
    ): MessageResult {
        val validateResult = validateSend(receiverNumber, textMessage)
        if (!validateResult.successful) {
            return validateResult
        }

        val smsManager = SmsManager.getDefault()
        // divideMessage splits the text into parts that each fit one SMS, and this list is what is
        // sent.
        val parts = smsManager.divideMessage(textMessage)
        try {
            smsManager.sendMultipartTextMessage(receiverNumber, null, parts, sentIntents, deliveryIntents)
        } catch (e: IllegalArgumentException) {
            // rejected by SmsManager
            return MessageResult(successful = false, error = 4)
        }
        return validateResult
    }

    /**
     * The checks run in a fixed order and stop at the first failure. A bad number gives code 2
     * even when the text is also empty.
     */
    private fun validateSend(number: String, text: String): MessageResult {
        if (!PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            // invalid phone number
            return MessageResult(successful = false, error = 2)
        }
        if (TextUtils.isEmpty(text)) {
            // empty text
            return MessageResult(successful = false, error = 3)
        }
        if (!hasSendSmsPermission()) {
            // SEND_SMS permission missing
            return MessageResult(successful = false, error = 5)
        }

        return MessageResult()
    }

    private fun hasSendSmsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
    }
}
