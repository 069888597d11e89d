/*
 * Turns an Android notification's extras and actions into NotificationInfo fields and decides
 * whether and how it is sent on. preProcess gathers image URIs through applyBundle and fills any
 * empty title, subtitle and content from the extras. applyToNotification rebuilds the action list
 * around an added dismiss action (id 98) and block-app action (id 99). postProcess picks the
 * action that drives actionText, ticker, rank and importance. mapStatus compares the incoming info
 * with the previous one to choose NEW, NEW_SILENT, UPDATED, DISMISSED or DNS. lastSentByUser is
 * the only state carried between calls: extractText writes it and mapStatus reads whatever the
 * latest extraction left.
 */
package com.garmin.health;

import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmin.android.gncs.ActionConverter;
import com.garmin.android.gncs.NotificationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class GenericNotificationMapper extends DataMapper {
    private static final String TAG2 = "GenericDataMapper: ";
    /**
     * Set by extractText when a conversation's final message has no sender after at least one
     * named sender appeared. mapStatus uses it to turn a changed notification into UPDATED. The
     * value persists until the next extractText call resets it.
     */
    private boolean lastSentByUser = false;

    /**
     * Returns the first non-empty text among android.bigText, the joined android.textLines, the
     * formatted android.messages conversation and android.text, or an empty string when none
     * yields any.
     */
    private String extractText(Bundle bundle) {
        String text;
        // Cleared first so that only the conversation parsed by this call can set it; the early
        // returns for bigText or textLines leave it false.
        this.lastSentByUser = false;
        Object bigText = bundle.get("android.bigText");
        if (bigText != null) {
            text = bigText.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        CharSequence[] charSequenceArray = bundle.getCharSequenceArray("android.textLines");
        if (charSequenceArray != null && charSequenceArray.length > 0) {
            // Lines are joined with a newline between them. If every line is empty the builder
            // stays empty and the search moves on to the messages.
            StringBuilder lines = new StringBuilder();
            int length = charSequenceArray.length;
            int i = 0;
            while (i < length) {
                CharSequence line = charSequenceArray[i];
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(line);
                i++;
            }
            if (lines.length() > 0) {
                return lines.toString();
            }
        }
        Parcelable[] parcelableArray = bundle.getParcelableArray("android.messages");
        if (parcelableArray != null && parcelableArray.length > 0) {
            StringBuilder messages = new StringBuilder();
            int messageCount = parcelableArray.length;
            boolean hadNamedSender = false;
            CharSequence lastSender = null;
            for (int i = 0; i < messageCount; i++) {
                Parcelable parcelable = parcelableArray[i];
                if (parcelable instanceof Bundle) {
                    Bundle message = (Bundle) parcelable;
                    CharSequence sender;
                    Parcelable senderPerson;
                    // On API 28 and later the name of the sender_person Person is preferred. On
                    // older platforms, or when that value is missing, not a Person, or has a null
                    // name, the sender char sequence is used.
                    if (Build.VERSION.SDK_INT >= 28
                            && (senderPerson = message.getParcelable("sender_person")) instanceof Person) {
                        sender = ((Person) senderPerson).getName();
                    } else {
                        sender = null;
                    }
                    if (sender == null) {
                        sender = message.getCharSequence("sender");
                    }
                    Object messageText = message.get("text");
                    if (messageText != null) {
                        text = messageText.toString();
                        // Messages with missing or empty text are skipped entirely and do not
                        // change lastSender.
                        if (!text.isEmpty()) {
                            // The first kept message seeds lastSender with its own sender, so it
                            // is never prefixed. Later messages get a "sender: " prefix only when
                            // the sender changes, and a null sender is shown as You. Example: A
                            // "hi", A "there", then a null sender "ok" gives hi, there and You: ok
                            // on three lines.
                            if (messages.length() > 0) {
                                messages.append('\n');
                            } else {
                                lastSender = sender;
                            }
                            if (!Objects.equals(lastSender, sender)) {
                                messages.append(sender != null ? sender : "You");
                                messages.append(": ");
                            }
                            messages.append(text);
                            // hadNamedSender guards the check after the loop. In the example A
                            // appeared and the last sender is null, so lastSentByUser becomes
                            // true; a conversation where no message had a sender leaves it false.
                            if (!hadNamedSender && !TextUtils.isEmpty(sender)) {
                                hadNamedSender = true;
                            }
                            lastSender = sender;
                        }
                    }
                }
            }
            // A message without a sender comes from the current user
            if (hadNamedSender && TextUtils.isEmpty(lastSender)) {
                this.lastSentByUser = true;
            }
            if (messages.length() > 0) {
                return messages.toString();
            }
        }
        Object plainText = bundle.get("android.text");
        if (plainText != null) {
            text = plainText.toString();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        // Reached when every source is missing or empty; preProcess stores this empty string as
        // the content.
        return "";
    }

    /**
     * Fills display fields from the extras without overwriting values already present. applyBundle
     * runs first, even for a null bundle, and only an empty title, subtitle or content is
     * replaced. A null or empty bundle leaves all three as they were and skips extractText, so
     * lastSentByUser keeps its previous value.
     */
    @Override
  public void preProcess(Context context, ParsedNotificationData notificationData) {
        Bundle bundle = notificationData.extras;
        NotificationInfo notificationInfo = notificationData.notificationInfo;
        applyBundle(context, notificationInfo, bundle, false);
        if (bundle != null && bundle.size() != 0) {
            if (TextUtils.isEmpty(notificationInfo.title)) {
                notificationInfo.title = extractTitle(bundle);
            }
            if (TextUtils.isEmpty(notificationInfo.subtitle)) {
                notificationInfo.subtitle = extractSubText(bundle);
            }
            if (TextUtils.isEmpty(notificationInfo.content)) {
                notificationInfo.content = extractText(bundle);
            }
        }
    }

    /**
     * Prefers android.subText over android.summaryText. Unlike extractText, a present but empty
     * subText is returned as is instead of falling through.
     */
    private static String extractSubText(Bundle bundle) {
        Object subText = bundle.get("android.subText");
        if (subText != null) {
            return subText.toString();
        }
        Object summaryText = bundle.get("android.summaryText");
        return summaryText != null ? summaryText.toString() : "";
    }

    /**
     * When the package is not suppressed and actions exist, the first action other than the added
     * dismiss and block actions decides the outcome and the method returns. Otherwise, clearable
     * notifications get an action text based on their category.
     */
    @Override
    public void postProcess(Context context, NotificationInfo notificationInfo) {
        if (!SmartNotificationsConfig.getInstance().isPackageSuppressed(notificationInfo.sourceId)) {
            List<GNCSNotificationAction> actions = notificationInfo.getActions();
            int countSystemActions = countSystemActions(actions);
            if (actions.size() > 0) {
                int size = actions.size();
                if (!notificationInfo.isOngoing()) {
                    // Non-ongoing notifications get the dismiss string as actionText before the
                    // comparison below.
                    notificationInfo.actionText = context.getString(R.string.dismiss_notification);
                }
                // The upper bound always holds for a non-negative index, since it comes from this
                // same list. A result of -1 means only added actions exist and returns with
                // nothing else set. Example: actions 98 then Reply give index 1; Reply differs
                // from the dismiss text, so ticker becomes Reply and importance becomes 1.
                if (countSystemActions >= 0 && countSystemActions < size) {
                    String actionTitle = actions.get(countSystemActions).title;
                    // If that action's title equals actionText, for instance the app's own dismiss
                    // action, its index goes to rank instead of ticker and importance.
                    if (notificationInfo.actionText.equals(actionTitle)) {
                        notificationInfo.rank = countSystemActions;
                        return;
                    }
                    notificationInfo.ticker = actionTitle;
                    notificationInfo.importance = countSystemActions;
                    return;
                }
                return;
            }
        }
        // Reached only when the package is suppressed or there are no actions; non-clearable
        // notifications are left unchanged.
        if (notificationInfo.isClearable()) {
            switch (notificationInfo.category) {
                case MISSED_CALL:
                    notificationInfo.actionText = context.getString(R.string.clear_missed_call);
                    return;
                case INCOMING_CALL:
                    notificationInfo.actionText = context.getString(R.string.reject_call);
                    notificationInfo.ticker = context.getString(R.string.accept_call);
                    return;
                case OTHER:
                case EMAIL:
                case SOCIAL:
                case SMS:
                case SCHEDULE:
                case NEWS:
                case HEALTH_AND_FITNESS:
                case BUSINESS_AND_FINANCE:
                case LOCATION:
                case ENTERTAINMENT:
                    if (!notificationInfo.isOngoing()) {
                        notificationInfo.actionText = context.getString(R.string.dismiss_notification);
                        return;
                    }
                    return;
                // Any category not listed above gets no action text.
                default:
                    return;
            }
        }
    }

    /**
     * Rebuilds notificationInfo.actions from scratch on every call, so earlier entries are
     * discarded. The resulting order is the optional added dismiss action, then the converted app
     * actions, then the optional block-app action; countSystemActions relies on ids 98 and 99 to
     * skip the added ones.
     */
    @Override
  public void applyToNotification(ParsedNotificationData notificationData, NotificationInfo notificationInfo, Context context) {
        List<GNCSNotificationAction> list;
        notificationInfo.actions = new ArrayList<>();
        // The dismiss action is added first, and only for non-call, non-ongoing notifications
        // whose source has it enabled in SmartNotificationsConfig.
        if (notificationInfo.category != NotificationInfo.Category.INCOMING_CALL && !notificationInfo.isOngoing() && SmartNotificationsConfig.getInstance().getAddDismissAppAction(notificationInfo.sourceId)) {
            notificationInfo.actions.add(new GNCSNotificationAction(98, context.getString(R.string.dismiss_notification), false, GNCSNotificationAction.ActionType.NEGATIVE, true));
        }
        // Action source: wearable-only uses wearableActions even when that list is empty.
        // Prefer-wearable falls back to actions when wearableActions is empty, and the default
        // falls back the other way.
        if (SmartNotificationsConfig.getInstance().getOnlyUseWearableActions(notificationInfo.sourceId)) {
            list = notificationData.wearableActions;
        } else if (SmartNotificationsConfig.getInstance().getPreferWearableActions(notificationInfo.sourceId)) {
            list = notificationData.wearableActions.size() > 0 ? notificationData.wearableActions : notificationData.actions;
        } else {
            list = notificationData.actions.size() > 0 ? notificationData.actions : notificationData.wearableActions;
        }
        if (list.size() > 0) {
            notificationInfo.actions.addAll(ActionConverter.convert(list));
        }
        // Drop the added dismiss action when the app already offers one
        if (notificationInfo.actions.size() > 1 && notificationInfo.actions.get(0).id == 98) {
            String dismissText = context.getString(R.string.dismiss_notification);
            int i = 1;
            while (true) {
                if (i >= notificationInfo.actions.size()) {
                    break;
                } else if (notificationInfo.actions.get(i).title.equals(dismissText)) {
                    notificationInfo.actions.get(i).dismissAction = true;
                    notificationInfo.actions.remove(0);
                    break;
                } else {
                    i++;
                }
            }
        }
        NotificationInfo.Category category = notificationInfo.category;
        // The block-app action is appended last and is never added for missed or incoming calls.
        if (category != NotificationInfo.Category.MISSED_CALL && category != NotificationInfo.Category.INCOMING_CALL && SmartNotificationsConfig.getInstance().getAddBlockAppAction(notificationInfo.sourceId)) {
            notificationInfo.actions.add(new GNCSNotificationAction(99, context.getString(R.string.block_app), false, GNCSNotificationAction.ActionType.NEUTRAL));
        }
        // The HAS_ANDROID_ACTIONS hint is OR-ed in and never cleared by this method, so a hint set
        // earlier stays even when the list ends up empty.
        if (notificationInfo.actions.size() > 0) {
            notificationInfo.hints |= AncsPacket.NotificationFeature.HAS_ANDROID_ACTIONS.flag;
        }
    }

    /**
     * Sets status, and on almost every path sets timestamp to the current time, by checking in
     * order: the NotificationSettings gate, media playback, no previous notification, a previous
     * NEW, then the other previous statuses. Only a previous status outside NEW, UPDATED,
     * NEW_SILENT, DISMISSED, REMOVED and DNS returns with neither field touched.
     */
    @Override
  public void mapStatus(NotificationInfo notificationInfo, Bundle bundle, NotificationInfo existing) {
        // When addListener returns false the notification is not sent. A repeat, with the same
        // content, of an alertable previous notification becomes UPDATED; anything else becomes
        // DNS.
        if (!NotificationSettings.getInstance().shouldSendToDevice(notificationInfo)) {
            if (existing != null && existing.isAlertable() && existing.isSameAs(notificationInfo)) {
                notificationInfo.status = NotificationInfo.Status.UPDATED;
                GncsLog.logInfo("GenericDataMapper: mapStatus -> shouldSendToDevice 'no': existing 'shouldSend' TRUE, incoming set to UPDATED, content matches");
            } else {
                notificationInfo.status = NotificationInfo.Status.DNS;
                GncsLog.logInfo("GenericDataMapper: mapStatus -> shouldSendToDevice 'no': incoming set to 'DNS'");
            }
            notificationInfo.timestamp = System.currentTimeMillis();
            return;
        }
        // Media playback is recognized by a mediaSession extra or the MediaStyle template name,
        // and is never sent.
        if (bundle != null && (bundle.containsKey("android.mediaSession") || "android.app.Notification$MediaStyle".equals(bundle.getString("android.template")))) {
            GncsLog.logInfo("GenericDataMapper: mapStatus -> shouldSendToDevice 'no': notification is from media playback, set to 'DNS'");
            notificationInfo.status = NotificationInfo.Status.DNS;
            notificationInfo.timestamp = System.currentTimeMillis();
            return;
        }
        if (existing == null) {
            notificationInfo.status = NotificationInfo.Status.NEW;
            notificationInfo.timestamp = System.currentTimeMillis();
            GncsLog.logInfo("GenericDataMapper: mapStatus -> shouldSendToDevice 'yes': no existing, incoming set to NEW");
            return;
        }
        String logPrefix = "GenericDataMapper: mapStatus -> shouldSendToDevice 'yes': existing " + existing.status.name() + ", ";
        NotificationInfo.Status status = NotificationInfo.Status.NEW;
        NotificationInfo.Status existingStatus = existing.status;
        // Previous status NEW: timing is checked before content. Example: a previous postTime of
        // 1000 and an incoming one of 1450 differ by 450, which is under 600, so the incoming
        // stays NEW and is marked sticky. A negative difference, from an older incoming post, also
        // passes.
        if (status == existingStatus) {
            if (notificationInfo.postTime - existing.postTime < 600L) {
                notificationInfo.status = status;
                notificationInfo.sticky = true;
                GncsLog.logInfo(logPrefix + "incoming set to NEW, arrived within 600ms of each other");
            } else if (existing.isSameAs(notificationInfo)) {
                notificationInfo.status = NotificationInfo.Status.UPDATED;
                GncsLog.logInfo(logPrefix + "incoming set to UPDATED, appears as repost of same content (send silently)");
            } else if (this.lastSentByUser) {
                notificationInfo.status = NotificationInfo.Status.UPDATED;
                GncsLog.logInfo(logPrefix + "incoming set to UPDATED, last message was sent by current user");
            } else if ((existing.flags & 8) != 0 && (notificationInfo.flags & 8) != 0 && !existing.isSameAs(notificationInfo)) {
                notificationInfo.status = NotificationInfo.Status.UPDATED;
                GncsLog.logInfo(logPrefix + "incoming set to UPDATED, arrived more than 600ms of each other, content mismatch, alert only once TRUE (send silently)");
            } else {
                notificationInfo.status = status;
                GncsLog.logInfo(logPrefix + "incoming set to NEW, arrived more than 600ms of each other, content mismatch");
            }
            notificationInfo.timestamp = System.currentTimeMillis();
            return;
        }
        NotificationInfo.Status updated = NotificationInfo.Status.UPDATED;
        // Previous statuses other than UPDATED, NEW_SILENT and DISMISSED are handled here. REMOVED
        // and DNS are resolved, and every other status returns unchanged.
        if (updated != existingStatus) {
            NotificationInfo.Status newSilent = NotificationInfo.Status.NEW_SILENT;
            if (newSilent != existingStatus && NotificationInfo.Status.DISMISSED != existingStatus) {
                if (NotificationInfo.Status.REMOVED == existingStatus) {
                    // A removed notification that comes back with the same content returns
                    // silently as NEW_SILENT. Incoming calls always come back as NEW.
                    if (existing.isSameAs(notificationInfo) && notificationInfo.category != NotificationInfo.Category.INCOMING_CALL) {
                        notificationInfo.status = newSilent;
                        GncsLog.logInfo(logPrefix + "incoming set to NEW_SILENT, content matches, type not 'INCOMING_CALL' (" + notificationInfo.category.name() + ")");
                    } else {
                        notificationInfo.status = status;
                        GncsLog.logInfo(logPrefix + "incoming set to NEW, incoming type " + notificationInfo.category.name());
                    }
                    notificationInfo.timestamp = System.currentTimeMillis();
                    return;
                }
                if (NotificationInfo.Status.DNS == existingStatus) {
                    notificationInfo.timestamp = System.currentTimeMillis();
                    notificationInfo.status = status;
                    GncsLog.logInfo(logPrefix + "incoming set to NEW, incoming type " + notificationInfo.category.name());
                }
                return;
            }
        }
        // Previous UPDATED, NEW_SILENT or DISMISSED: matching content, or a last message sent by
        // the user, keeps a DISMISSED status as DISMISSED and otherwise gives UPDATED.
        if (existing.isSameAs(notificationInfo)) {
            NotificationInfo.Status dismissed = NotificationInfo.Status.DISMISSED;
            notificationInfo.status = dismissed == existing.status ? dismissed : updated;
            GncsLog.logInfo(logPrefix + "incoming set to " + notificationInfo.status.name() + ", content matches");
        } else if (this.lastSentByUser) {
            NotificationInfo.Status dismissed = NotificationInfo.Status.DISMISSED;
            notificationInfo.status = dismissed == existing.status ? dismissed : updated;
            GncsLog.logInfo(logPrefix + "incoming set to UPDATED, last message was sent by current user");
        } else {
            int flags;
            // Unlike the NEW branch, this silent UPDATED also needs bit 2 on the incoming flags,
            // besides bit 8 on both.
            if ((existing.flags & 8) != 0 && ((flags = notificationInfo.flags) & 8) != 0 && (flags & 2) != 0) {
                notificationInfo.status = updated;
                GncsLog.logInfo(logPrefix + "incoming set to UPDATED, content mismatch, alert only once TRUE (send silently)");
            } else {
                notificationInfo.status = status;
                GncsLog.logInfo(logPrefix + "incoming set to NEW, content mismatch");
            }
        }
        notificationInfo.timestamp = System.currentTimeMillis();
    }

    /**
     * Gathers image URIs from the extras through applyUri and sets the HAS_MEDIA hint, building a
     * single log line along the way. A MessagingStyle template is searched message by message; any
     * other template only checks android.backgroundImageUri.
     */
    @Override
  public void applyBundle(Context context, NotificationInfo notificationInfo, Bundle bundle, boolean skipLargeIcon) {
        StringBuffer stringBuffer = new StringBuffer("MMS#GenericDataMapper:  -> populateMedia for [" + notificationInfo.packageName + "] ");
        if (bundle != null) {
            String template = bundle.getString("android.template");
            if (Objects.equals(template, Notification.MessagingStyle.class.getName())) {
                stringBuffer.append("\n Extras present and Messaging style matches , Checking for Images in EXTRA_MESSAGES.");
                Parcelable[] messageArray = bundle.getParcelableArray("android.messages");
                for (Parcelable parcelable : messageArray != null ? messageArray : new Parcelable[0]) {
                    if (parcelable instanceof Bundle) {
                        String type = ((Bundle) parcelable).getString("type");
                        // Only message bundles whose type starts with image/ and that carry a uri
                        // contribute. Each such message adds one URI, so a conversation with two
                        // images adds two.
                        if (type != null && type.startsWith("image/")) {
                            Object uri = ((Bundle) parcelable).get("uri");
                            if (uri != null) {
                                stringBuffer.append(
                                        "\n Image found in EXTRA_MESSAGES. Adding image uri: " + uri);
                                applyUri(context, notificationInfo, (Uri) uri);
                            }
                        }
                    }
                }
            } else if (bundle.containsKey("android.backgroundImageUri")) {
                stringBuffer.append("\n Extras present , Checking for Image in EXTRA_BACKGROUND_IMAGE_URI.");
                Object backgroundImage = bundle.get("android.backgroundImageUri");
                applyUri(context, notificationInfo,
                        backgroundImage instanceof String ? Uri.parse((String) backgroundImage) : (Uri) backgroundImage);
            }
        } else {
            stringBuffer.append(" Parsed notification has no Extras ");
        }
        if (notificationInfo.getUriCount() > 0) {
            stringBuffer.append("\n " + notificationInfo.getUriCount() + " images found , setting 'HAS_MEDIA' flag ");
            notificationInfo.hints |= AncsPacket.NotificationFeature.HAS_MEDIA.flag;
        } else if (!skipLargeIcon && notificationInfo.silent) {
            stringBuffer.append("\n large icon found , setting 'HAS_MEDIA' flag");
            notificationInfo.hints |= AncsPacket.NotificationFeature.HAS_MEDIA.flag;
        } else {
            stringBuffer.append("\n No Images found in notification");
        }
        GncsLog.logInfo(stringBuffer.toString());
    }

    @Override
    public void applyUri(Context context, NotificationInfo notificationInfo, Uri uri) {
        // applyBundle checks getUriCount after its calls to this method to decide on HAS_MEDIA.
        notificationInfo.imageUris.add(uri);
    }

    // Returns the index of the first action that is not the added dismiss (98) or block (99) action, or -1
    public int countSystemActions(List<GNCSNotificationAction> list) {
        // Example: ids 98, 99, 5 give 2; a list holding only 98 and 99, or an empty list, gives
        // -1. The result is a position, not a count, and postProcess uses it directly as an index.
        Iterator<GNCSNotificationAction> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            int id = it.next().id;
            if (id != 98 && id != 99) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Prefers android.title.big over android.title. A present but empty big title is returned as
     * is instead of falling back.
     */
    private static String extractTitle(Bundle bundle) {
        Object bigTitle = bundle.get("android.title.big");
        if (bigTitle != null) {
            return bigTitle.toString();
        }
        Object title = bundle.get("android.title");
        return title != null ? title.toString() : "";
    }
}
