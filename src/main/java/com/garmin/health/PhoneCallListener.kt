/*
 * Listens to phone call-state and voicemail-indicator changes and turns them into posting,
 * updating or removing incoming-call entries through GNCSNotificationManager and
 * NotificationRepository. enable stores the context and handler, checks READ_PHONE_STATE, and then
 * posts listener registration onto the handler; the enabled flag becomes true only when that
 * registration runs. CallStateListener compares each platform state with the previous one to pick
 * a CallState, and the incoming, answered and missed transitions each post a one-second delayed
 * notification task onto the stored handler. disable unregisters the listener and clears context
 * and handler, so delayed tasks that run later stop early or fall back to empty strings. All state
 * lives in this single object and is shared by the listener callbacks, the delayed tasks and the
 * enable and disable calls.
 */
package com.garmin.health

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.ContactsContract
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.NotificationInfo
import com.garmin.android.gncs.persistence.NotificationRepository
import androidx.core.content.ContextCompat

/**
 * PhoneStateListener and TelephonyManager.listen are deprecated platform APIs, so the deprecation
 * warnings are suppressed for the whole object.
 */
@Suppress("DEPRECATION")
object PhoneCallListener {

    /**
     * Volatile because registerListener writes this flag on the handler's thread, while enable and
     * disable read it under the object lock.
     */
    @Volatile
    private var enabled = false
    /**
     * Set by enable and cleared by disable; the delayed notification tasks read it and do nothing
     * or use empty text when it is null.
     */
    private var context: Context? = null
    private var handler: Handler? = null

    /**
     * IDLE covers both the end of a call that began by ringing and the end of any other call, so
     * callers cannot tell those two apart from this value.
     */
    enum class CallState {
        IDLE, INCOMING_STARTED, INCOMING_MISSED, INCOMING_ANSWERED, OUTGOING_STARTED
    }

    /**
     * The deprecated no-argument PhoneStateListener constructor binds callbacks to the current
     * thread's Looper, and this listener is created inside registerListener on the handler thread,
     * so its callbacks and the delayed tasks run on the same thread.
     */
    private class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(phoneState: Int, incomingNumber: String?) {
            GncsLog.logInfo("PhoneCallListener.onCallStateChanged -> from ["
                    + PhoneCallListener.callStateName(lastCallState)
                    + "] to ["
                    + PhoneCallListener.callStateName(phoneState) + "]")

            // Repeated reports of the same state are dropped before lastCallState changes. Because
            // lastCallState starts at 0, the value of CALL_STATE_IDLE, the initial IDLE report
            // that listen delivers on registration is ignored as well.
            if (lastCallState == phoneState) {
                return  // ignore these events
            }

            when (phoneState) {
                // isRinging is kept so that a later IDLE, reached through OFFHOOK, is still known
                // to end a call that began as incoming.
                TelephonyManager.CALL_STATE_RINGING -> {
                    isRinging = true
                    PhoneCallListener.onIncomingNumber(incomingNumber)
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    // Trace: IDLE then OFFHOOK is an outgoing call; RINGING then OFFHOOK is an
                    // answered incoming call.
                    if (lastCallState == TelephonyManager.CALL_STATE_IDLE) {
                        isRinging = false
                        PhoneCallListener.onOutgoingStarted()
                    } else {
                        // off-hook not coming from idle: the incoming call has been answered
                        PhoneCallListener.onIncomingCallAnswered()
                    }
                }
                // Trace: RINGING then IDLE is a missed call; RINGING, OFFHOOK, IDLE reaches
                // onRingingEnded; IDLE, OFFHOOK, IDLE reaches onCallEnded.
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                        PhoneCallListener.onIncomingCallMissed()
                    } else if (isRinging) {
                        // end of a call that started as an incoming call
                        PhoneCallListener.onRingingEnded()
                    } else {
                        PhoneCallListener.onCallEnded()
                    }
                }
            }

            // Updated only after the dispatch above, because every branch compares the new state
            // against the previous one.
            lastCallState = phoneState
        }

        /**
         * The voicemail indicator is forwarded whatever the call state is.
         */
        override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
            PhoneCallListener.onVoicemailIndicatorChanged(mwi)
        }
    }

    private var phoneStateListener: PhoneStateListener? = null

    /**
     * Public to read; the private setter logs each transition before storing it.
     */
    var callState = CallState.IDLE
        private set(value) {
            GncsLog.logInfo("PhoneCallListener.setCallState -> updating state from [$field] to [$value]")
            field = value
        }
    /**
     * Holds the raw TelephonyManager state value, not a CallState.
     */
    private var lastCallState = 0

    /**
     * Set to true at RINGING state and to false when an outgoing call starts.
     */
    private var isRinging = false

    /**
     * The early return only sees enabled after the posted registration has run. A second enable
     * before that posts another registration, and registerListener's null check keeps it from
     * creating a second listener.
     */
    @Synchronized
    fun enable(appContext: Context, handler: Handler) {
        if (enabled) {
            GncsLog.logMessage("PhoneCallListener.enable -> already enabled .")
            return
        }

        context = appContext
        this.handler = handler
        // When the permission is missing, context and handler are already stored but enabled stays
        // false, so a later disable returns at once and leaves them set.
        if (ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE")
            != PackageManager.PERMISSION_GRANTED) {
            GncsLog.logMessage("PhoneCallListener.enable -> 'android.permission.READ_PHONE_STATE' not granted")
            return
        }
        // Registration runs on the handler's thread so that the listener picks up that thread's
        // Looper.
        handler.post { registerListener(appContext) }

    }

    /**
     * Does nothing unless registration completed; when the permission has been revoked since then,
     * it returns with the listener still registered and enabled still true.
     */
    @Synchronized
    fun disable() {
        if (!enabled) {
            return
        }

        // Non-null here because enable stores context before the posted registration can set
        // enabled.
        val appContext = context!!
        if (ContextCompat.checkSelfPermission(appContext, "android.permission.READ_PHONE_STATE")
            != PackageManager.PERMISSION_GRANTED) {
            GncsLog.logMessage("PhoneCallListener.disable -> android.permission.READ_PHONE_STATE not granted")
            return
        }

        // LISTEN_NONE stops all callbacks to the listener. The fields are cleared only after that
        // call, so if it throws, enabled, context and handler keep their values.
        try {
            if (phoneStateListener != null) {
                val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                telephony?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
            phoneStateListener = null
            enabled = false
            context = null
            handler = null

            GncsLog.logInfo("PhoneCallListener.disable -> success")

        } catch (ex: Throwable) {
            GncsLog.logThrowable("PhoneCallListener.disable", ex)
        }
    }

    /*****  events from PhoneStateListener  *****/

    private fun onIncomingNumber(incomingNumber: String?) {
        // Only the trimmed length of the number is logged, never the digits.
        val trimmedLength = incomingNumber?.trim()?.length ?: 0
        GncsLog.logInfo("PhoneCallListener.onIncomingCallStarted -> incomingNumber length ["
                + trimmedLength + "] digits")

        callState = CallState.INCOMING_STARTED

        // The lambda captures the number now; if handler is null nothing is scheduled, and if
        // disable runs within the second, the task returns because context is null.
        handler?.postDelayed({ postIncomingCallNotification(incomingNumber) }, 1000)
    }

    private fun onIncomingCallAnswered() {
        GncsLog.logInfo("PhoneCallListener.onIncomingCallAnswered")

        callState = CallState.INCOMING_ANSWERED

        // Waits one second like the other call events and then removes the first active
        // INCOMING_CALL entry.
        handler?.postDelayed({ removeIncomingCallNotification() }, 1000)
    }

    private fun onIncomingCallMissed() {
        GncsLog.logInfo("PhoneCallListener.onIncomingCallMissed")

        callState = CallState.INCOMING_MISSED

        // Waits one second and then removes the cached incoming-call entry when one exists.
        handler?.postDelayed({ updateMissedCallNotification() }, 1000)
    }

    /**
     * Sets IDLE and does no notification work; an answered call already had its entry removed in
     * onIncomingCallAnswered.
     */
    private fun onRingingEnded() {
        callState = CallState.IDLE
    }

    /**
     * Sets IDLE and does no notification work.
     */
    private fun onCallEnded() {
        callState = CallState.IDLE
    }

    /**
     * An outgoing call only changes the state and posts no notification.
     */
    private fun onOutgoingStarted() {
        callState = CallState.OUTGOING_STARTED
    }

    /**
     * Helper method to consolidate registration attempts and handle exceptions.
     *
     * @param appContext Necessary to add the listeners
     */
    fun registerListener(appContext: Context) {
        // When a listener already exists, listen is not called again, and only enabled is set to
        // true.
        try {
            if (phoneStateListener == null) {
                val listener = CallStateListener()
                val telephony = appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                if (telephony == null) {
                    GncsLog.logInfo("PhoneCallListener.enable -> TelephonyManager is null.")
                    return
                }

                // Both event masks are combined with a bitwise or, so one listener receives
                // call-state and message-waiting callbacks.
                telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE or PhoneStateListener.LISTEN_MESSAGE_WAITING_INDICATOR)
                phoneStateListener = listener
            }

            GncsLog.logInfo("PhoneCallListener.enable -> success")

            enabled = true
        } catch (t: Throwable) {
            GncsLog.logThrowable("PhoneCallListener.enable", t)
            // Any failure leaves enabled false, so a later enable call tries registration again.
            enabled = false
        }

    }

    /**
     * Builds a key from the incoming-call source id, not from the voicemail sourceId set below, so
     * the lookup targets the incoming-call entry.
     */
    private fun onVoicemailIndicatorChanged(mwi: Boolean) {
        GncsLog.logInfo("PhoneCallListener.onVoiceMailIndicatorChanged -> changed to " + (if (mwi) "showing" else "not showing"))
        val notifyInfo = NotificationInfo()
        notifyInfo.uniqueKey = NotificationInfo.makeKey("", "com.garmin.gncs.phone.incoming")
        notifyInfo.category = NotificationInfo.Category.INCOMING_CALL
        notifyInfo.sourceId = "com.garmin.gncs.voicemail"
        notifyInfo.postTime = System.currentTimeMillis()
        notifyInfo.updateTime = 0

        notifyInfo.actionText = context?.getString(R.string.clear_missed_call) ?: ""
        val cacheKey = notifyInfo.uniqueKey
        val existing = NotificationRepository.getNotificationByCacheKey(cacheKey)

        // mwi only affects the log line above; a cached entry is removed whether the indicator
        // turned on or off.
        if (existing != null) {
            notifyInfo.cacheId = existing.cacheId

            Injector.getSingletonInstance(GNCSNotificationManager::class.java).removeNotification(notifyInfo)
        }
    }

    /**
     * Posts an incoming call notification titled with the contact name when one can be found,
     * or updates the phone number of the incoming call notifications already present.
     */
    fun postIncomingCallNotification(incomingNumber: String?) {
        // Returns silently when disable ran between scheduling and running.
        val ctx = context ?: return
        val h = handler ?: return

        // With no INCOMING_CALL entry a new one is posted; otherwise only the number fields of the
        // existing entries change.
        val existingNotifications = NotificationRepository.getActiveNotifications(NotificationInfo.Category.INCOMING_CALL)
        if (existingNotifications.isEmpty()) {
            // An active call-category notification from another source, excluding missed calls,
            // means the call is already shown, so nothing is posted.
            val callNotifs = getActiveCallNotifications()
            if (callNotifs.isNotEmpty()) {
                GncsLog.logInfo("PhoneCallListener.onIncomingCallStarted -> already have  notification of type call  . So not posting one.")
                return
            }
            GncsLog.logInfo("PhoneCallListener.onIncomingCallStarted -> no incoming call notification available, posting new notification")

            val newInfo = NotificationInfo()
            newInfo.category = NotificationInfo.Category.INCOMING_CALL
            newInfo.sourceId = "com.garmin.gncs.phone.incoming"
            // The title is an empty string for a blank number, the number itself when contacts
            // cannot be read or matched, or the contact's display name.
            newInfo.title = findContactName(ctx, incomingNumber)
            newInfo.subtitle = ""
            newInfo.content = ctx.getString(R.string.incoming_call)
            newInfo.postTime = System.currentTimeMillis()
            newInfo.updateTime = 0
            newInfo.packageTag = incomingNumber

            // This assigns the hints rather than combining them; the HAS_ANDROID_ACTIONS bit is
            // or-ed in below. For example, the number "5551234" yields both bits, while null or ""
            // yields only HAS_ANDROID_ACTIONS.
            if (incomingNumber != null && incomingNumber.isNotEmpty()) {
                newInfo.hints = AncsPacket.NotificationFeature.PHONE_NUMBER_AVAILABLE.flag.toInt()
            }

            val declineText = ctx.getString(R.string.decline_call)
            newInfo.actionText = declineText

            newInfo.rank = 1
            newInfo.ticker = ctx.getString(R.string.accept_call)
            newInfo.importance = 0

            // Accept, decline and reply are listed as positive, negative and neutral actions; only
            // the reply action passes true as its third argument.
            newInfo.actions = listOf(
                    GNCSNotificationAction(
                            96,
                            ctx.getString(R.string.accept_call),
                            false,
                            GNCSNotificationAction.ActionType.POSITIVE),

                    GNCSNotificationAction(
                            97,
                            ctx.getString(R.string.decline_call),
                            false,
                            GNCSNotificationAction.ActionType.NEGATIVE),

                    GNCSNotificationAction(
                            95,
                            ctx.getString(R.string.reply_call),
                            true,
                            GNCSNotificationAction.ActionType.NEUTRAL)
            )

            newInfo.hints = newInfo.hints or AncsPacket.NotificationFeature.HAS_ANDROID_ACTIONS.flag.toInt()
            // The handler is passed along to the manager together with the new entry.
            Injector.getSingletonInstance(GNCSNotificationManager::class.java).postNotification(
                    newInfo, null, h)
        } else {
            GncsLog.logInfo("PhoneCallListener.onIncomingCallStarted -> already have incoming call notification, only update phone number")

            // Every existing entry is updated, not just the first.
            for (notifyInfo in existingNotifications) {
                notifyInfo.packageTag = incomingNumber

                if (incomingNumber != null && incomingNumber.isNotEmpty()) {
                    notifyInfo.hints = notifyInfo.hints or AncsPacket.NotificationFeature.PHONE_NUMBER_AVAILABLE.flag.toInt()
                } else {
                    // Clears only the phone-number bit. For example, hints holding that bit and
                    // HAS_ANDROID_ACTIONS with an empty number keep just HAS_ANDROID_ACTIONS.
                    notifyInfo.hints = notifyInfo.hints and AncsPacket.NotificationFeature.PHONE_NUMBER_AVAILABLE.flag.toInt().inv()
                }

                NotificationRepository.insertNotification(notifyInfo)
            }
        }
    }

    /**
     * Always returns a non-null string, so it can be used directly as a title.
     */
    private fun findContactName(context: Context, phoneNumber: String?): String {
        if (phoneNumber == null || phoneNumber.isBlank()) {
            // don't attempt to find name if phone number is empty
            GncsLog.logInfo("PhoneCallListener.findContactName -> incoming number is empty, returning empty string")
            return ""
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED) {
            // because the host application does not have permission to read the contacts, just post
            // the phone number as the title
            GncsLog.logInfo("PhoneCallListener.findContactName -> READ_CONTACTS permission not granted, returning phone number")

            return phoneNumber
        } else {
            // host application has permission to read contacts, attempt to find a contact that matches
            // the phone number

            var name: String? = null

            try {
                // The number is URI-encoded and appended to the PhoneLookup filter URI, and only
                // the display-name column is requested.
                val uri = Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(phoneNumber))
                val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)

                val contactLookup = context.contentResolver.query(uri,
                        projection, null, null, null)

                if (contactLookup != null) {
                    // use closes the cursor even when reading it throws.
                    contactLookup.use { contactLookup ->
                        if (contactLookup.moveToFirst()) {
                            val columnIndex = contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                            // When several contacts match, only the first row's name is taken.
                            name = contactLookup.getString(columnIndex)
                        }
                    }
                }

                if (name != null) {
                    GncsLog.logInfo("PhoneCallListener.findContactName -> contact name found using phone number")
                    // The not-null assertion is needed because name is a local var written inside
                    // the lambda, so Kotlin cannot smart-cast it.
                    return name!!
                }
            } catch (t: Throwable) {
                // Any failure during the lookup, including a query exception, falls back to the
                // raw number.
                GncsLog.logThrowable("PhoneCallListener.findContactName -> error occurred, returning phone number", t)
                return phoneNumber
            }

            GncsLog.logInfo("PhoneCallListener.findContactName -> no contact matches phone number, returning phone number")
            return phoneNumber
        }
    }

    /**
     * Only the first active INCOMING_CALL entry is removed, using a new NotificationInfo that
     * copies its cacheId, uniqueKey and sourceId.
     */
    private fun removeIncomingCallNotification() {
        val existingNotifications = NotificationRepository.getActiveNotifications(NotificationInfo.Category.INCOMING_CALL)
        val existing = existingNotifications.firstOrNull()
        if (existing != null) {
            GncsLog.logInfo("PhoneCallListener.onIncomingCallAnswered -> removing incoming call notification [" + existing.uniqueKey + "]")

            val notifyInfo = NotificationInfo()
            notifyInfo.cacheId = existing.cacheId
            notifyInfo.uniqueKey = existing.uniqueKey
            notifyInfo.category = NotificationInfo.Category.INCOMING_CALL
            notifyInfo.sourceId = existing.sourceId
            notifyInfo.postTime = System.currentTimeMillis()
            notifyInfo.updateTime = 0


            Injector.getSingletonInstance(GNCSNotificationManager::class.java).removeNotification(notifyInfo)
        } else {
            GncsLog.logInfo("PhoneCallListener.onIncomingCallAnswered -> no active INCOMING_CALL notification found")
            // The manufacturer name is compared without regard to case.
            if (Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)) {
                // check if any dialer type of notifications are present and remove it
                val others = NotificationRepository.getActiveNotifications(NotificationInfo.Category.OTHER)
                // Looks for an OTHER-category entry from the stock dialer package when no
                // INCOMING_CALL entry exists.
                val dialerNotification = others.firstOrNull { item -> item.sourceId == "com.android.dialer" }
                if (dialerNotification != null) {
                    GncsLog.logInfo("PhoneCallListener.onIncomingCallAnswered-> special handling for OnePlus")
                    val notifyInfo = dialerNotification
                    // The category of the object returned by the repository is changed to
                    // INCOMING_CALL before it is passed to removeNotification.
                    notifyInfo.category = NotificationInfo.Category.INCOMING_CALL
                    notifyInfo.postTime = System.currentTimeMillis()
                    notifyInfo.updateTime = 0

                    Injector.getSingletonInstance(GNCSNotificationManager::class.java).removeNotification(notifyInfo)
                }
            }
        }
    }

    /**
     * Despite its name, this removes the cached incoming-call entry; it posts no missed-call
     * notification, and it uses the same key as onVoicemailIndicatorChanged.
     */
    private fun updateMissedCallNotification() {
        val notifyInfo = NotificationInfo()
        notifyInfo.uniqueKey = NotificationInfo.makeKey("", "com.garmin.gncs.phone.incoming")
        notifyInfo.category = NotificationInfo.Category.INCOMING_CALL
        notifyInfo.sourceId = "com.garmin.gncs.phone.incoming"
        notifyInfo.postTime = System.currentTimeMillis()
        notifyInfo.updateTime = 0

        notifyInfo.actionText = context?.getString(R.string.clear_missed_call) ?: ""
        val cacheKey = notifyInfo.uniqueKey
        val existing = NotificationRepository.getNotificationByCacheKey(cacheKey)

        if (existing != null) {
            notifyInfo.cacheId = existing.cacheId

            Injector.getSingletonInstance(GNCSNotificationManager::class.java).removeNotification(notifyInfo)
        } else {
            GncsLog.logInfo("PhoneCallListener.onIncomingCallMissed -> no active INCOMING_CALL notification found")
        }
    }

    /**
     * Missed-call entries also belong to the call category, so they are filtered out; the rest are
     * returned after one log line per entry showing cacheId, sourceId, extraText and category.
     */
    private fun getActiveCallNotifications(): List<NotificationInfo> {
        val tempActive = NotificationRepository.getActiveNotificationsOfCategory(Notification.CATEGORY_CALL)
        // filter out missed call notifications, which are also of category call
        val activeNotificationsOfCallCategory = tempActive.filter { item -> item.category != NotificationInfo.Category.MISSED_CALL }
        val logTxt = StringBuffer("PhoneCallListener.getActiveNotificationsOfCallCategory => \n")
        logTxt.append("There are " + activeNotificationsOfCallCategory.size + " active notifications of category " + Notification.CATEGORY_CALL + "  \n")
        for (notif in activeNotificationsOfCallCategory) {
            val id = notif.cacheId
            val pack = notif.sourceId
            val ctg = notif.extraText
            val typ = notif.category.name
            logTxt.append("Id: [").append(id).append("]  Package: [").append(pack)
            logTxt.append("]  Category: [").append(ctg).append("]  Type: [").append(typ)
            logTxt.append("] \n")
        }
        logTxt.append("End of active notifications category " + Notification.CATEGORY_CALL + " \n")
        GncsLog.logInfo(logTxt.toString())
        return activeNotificationsOfCallCategory
    }

    /**
     * Used only for log text; any value other than the three platform states is shown as UNKNOWN.
     */
    private fun callStateName(phoneState: Int): String {
        when (phoneState) {
            TelephonyManager.CALL_STATE_IDLE -> return "IDLE"
            TelephonyManager.CALL_STATE_RINGING -> return "RINGING"
            TelephonyManager.CALL_STATE_OFFHOOK -> return "OFFHOOK"
            else -> return "UNKNOWN"
        }
    }
}
