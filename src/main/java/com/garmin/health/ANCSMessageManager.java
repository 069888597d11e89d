/*
 * Relays phone notifications to remote subscribed clients and answers their requests about those
 * notifications. Notification events from the GNCS manager become NotificationSource records on a
 * shared queue. A background QueueThread takes each record off that queue and sends it to every
 * current subscriber through the ResponseSink. Byte commands from clients go through handleMessage
 * to handlers that read NotificationRepository, then either send attribute responses back or pass
 * actions on to registered NotificationListeners. subscribe must run first, since it sets the
 * sink, registers the listener and starts the thread; removing the last subscriber stops the
 * thread. The subscriptions map's monitor guards both subscription maps and the thread's send
 * loop.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.gncs.ActionConverter;
import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.GNCSListenerServiceConfig;
import com.garmin.android.gncs.GNCSNotificationManager;
import com.garmin.android.gncs.NotificationInfo;
import com.garmin.android.gncs.persistence.NotificationRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * The only way to get an instance is through RegistryModule's provider, because the constructor is
 * private.
 */
public class ANCSMessageManager {

    /**
     * Pairs a client id with the change types it asked for. Merges never change the set in place;
     * they build a new Subscription.
     */
    public static class Subscription {
        final String clientId;
        final Set<NotificationChangeType> attributes;

        public Subscription(String clientId, Set<NotificationChangeType> attributes) {
            this.clientId = clientId;
            this.attributes = attributes;
        }
    }

    /**
     * Several methods add entries to this queue, and the QueueThread is the only one that takes
     * them off.
     */
    final NotificationQueue notificationQueue = new NotificationQueue();
    /**
     * Holds one Subscription per client id. Code synchronizes on this map itself when it reads or
     * writes either map, and QueueThread holds the same lock while sending.
     */
    private final Map<String, Subscription> subscriptions = new HashMap<String, Subscription>();
    /**
     * Keeps the types given to updateSubscription even when the client has not subscribed yet, so
     * that a later subscribe can merge them in.
     */
    private final Map<String, List<NotificationChangeType>> typesByClient = new HashMap<String, List<NotificationChangeType>>();

    /**
     * Null whenever no thread is running. The first subscribe creates it, and unsubscribe clears
     * it once no subscribers are left.
     */
    private QueueThread queueThread;

    /**
     * Used only for silent notifications that have no image URIs. While it is null, that path
     * throws, and the media response ends with UNKNOWN.
     */
    private ImageProvider imageProvider;

    /**
     * A copy-on-write set lets listeners be added or removed while action handlers are looping
     * over them.
     */
    private final Set<NotificationListener> listeners = new CopyOnWriteArraySet<NotificationListener>();

    /**
     * Volatile because subscribe writes it while the QueueThread and handlers read it. Only the
     * sink from the most recent subscribe is kept.
     */
    volatile ResponseSink responseSink;

    private ANCSMessageManager() {}

    public interface ImageProvider {
        byte[] provideImage(NotificationInfo info, GncsMediaRequest request) throws DataTransferException;
    }

    public static class RegistryModule extends ServiceRegistry {
        @Override
        public void configure() {
            // The provider is the only place that calls the private constructor.
            bindProvider(ANCSMessageManager.class, new InstanceProvider<ANCSMessageManager>() {
                @Override
                public ANCSMessageManager get() {
                    return new ANCSMessageManager();
                }
            });
        }
    }

    /**
     * Returns the live map, not a copy. Callers that iterate it must synchronize on it, as
     * QueueThread does.
     */
    public static Map<String, Subscription> getSubscriptions(ANCSMessageManager store) {
        return store.subscriptions;
    }

    /**
     * The anonymous listener below uses these static helpers to reach the private queueing
     * methods.
     */
    public static void notifyRemoved(ANCSMessageManager store, long id, String key) {
        store.queueRemovedNotification(id, key);
    }

    public static void notifyEvent(ANCSMessageManager store, NotificationInfo info, AncsPacket.EventId event) {
        store.queueNotification(info, event, false);
    }

    /**
     * Reads the volatile field once, so the null check and the send use the same sink. A response
     * is dropped silently when no sink is set.
     */
    private void sendResponse(byte[] bytes, String clientId) {
        ResponseSink responseSinkLocal = responseSink;
        if (responseSinkLocal != null) {
           responseSinkLocal.send(bytes, clientId);
        }
    }

    public void addListener(NotificationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NotificationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Replays every stored notification into the queue. NEW, NEW_SILENT and UPDATED entries are
     * queued as additions with forceSilent true, so a replay never comes out IMPORTANT. REMOVED
     * entries are queued as removals, and any other status is ignored.
     */
    private void sendExistingNotifications() {
        GncsLog.logInfo("ANCSMessageManager.sendExistingNotifications -> BEGIN");

        List<NotificationInfo> notifications2 = NotificationRepository.INSTANCE.getAllNotifications();

        // The label lets the inner scan skip the whole outer iteration for a group summary.
        out:
        for (NotificationInfo info : notifications2) {
            GncsLog.logInfo("ANCSMessageManager.sendExistingNotifications -> processing notification from [" + info.sourceId + "] " +
                    "with status " + info.status);

            switch (info.status) {
                case NEW:
                case NEW_SILENT:
                case UPDATED:
                    // Skip a group summary when a member of the same group is present
                    if (info.isGroupSummary()) {
                        // Example: a summary and a non-summary that both have groupKey "g" means
                        // the summary is skipped and only the member is sent. A summary with no
                        // non-summary member is sent. Other summaries never count as members.
                        // TextUtils.equals treats two null keys as equal.
                        for (NotificationInfo other : notifications2) {
                            if (!other.isGroupSummary() && TextUtils.equals(other.groupKey, info.groupKey)) {
                                continue out;
                            }
                        }
                    }
                    queueNotification(info, AncsPacket.EventId.NOTIFICATION_ADDED, true);
                    break;
                case REMOVED:
                    queueRemovedNotification(info.cacheId, info.sourceId);
                    break;
            }
        }

        // Called only after every stored entry has been queued. The argument is the current time
        // minus 60,000 ms, which is one minute earlier.
        NotificationRepository.INSTANCE.deleteNotificationById(System.currentTimeMillis() - 60 * 1000);

        GncsLog.logInfo("ANCSMessageManager.sendExistingNotifications -> END");
    }

    public void setImageProvider(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public void clearImageProvider() {
        this.imageProvider = null;
    }

    /**
     * Always remembers the types for the client. If the client is already subscribed, its
     * Subscription is replaced with the union of the old and new types. Example: existing {A} plus
     * types [B] gives {A, B}. This method never removes a type.
     */
    public void updateSubscription(String clientId, List<NotificationChangeType> types) {
        synchronized (subscriptions) {
            typesByClient.put(clientId, types);

            Subscription subscription = subscriptions.get(clientId);

            if (subscription != null) {
                Set<NotificationChangeType> newSet = new HashSet<NotificationChangeType>(types.size() + subscription.attributes.size());

                newSet.addAll(types);
                newSet.addAll(subscription.attributes);

                subscriptions.put(clientId, new Subscription(clientId, newSet));
            }
        }
    }

    /**
     * Replaces any existing subscription for the sender. The new set is the given types plus any
     * types remembered by updateSubscription. The sink given here becomes the one sink used for
     * every client.
     */
    public void subscribe(String sender, List<NotificationChangeType> types, ResponseSink sink) {
        String msg = "ANCSMessageManager.subscribe(" + sender + ")";
        GncsLog.logInfo(msg);

        responseSink = sink;
        synchronized (subscriptions) {
            List<NotificationChangeType> typeList = typesByClient.get(sender);
            Set<NotificationChangeType> newSet = new HashSet<NotificationChangeType>(types);

            if (typeList != null) {
                newSet.addAll(typeList);
            }

            subscriptions.put(sender, new Subscription(sender, newSet));

        Injector.getSingletonInstance(GNCSNotificationManager.class).registerListener(notificationListener);

        // Only one thread runs at a time. After each entry it takes off the queue, it pauses 100
        // ms.
        if (queueThread == null) {
            queueThread = new QueueThread(100);
            queueThread.start();

            msg += "\n * queueThread started w/ 100ms dequeue rate";
        }
        }

        // msg is logged on both branches. Stored notifications are replayed and missing
        // permissions requested only when ActionConverter accepts msg.
        if(ActionConverter.isValidSubscription(msg)) {
            GncsLog.logInfo(msg);
            sendExistingNotifications();
            PermissionUtil.requestMissingPermissions(GNCSListenerService.getConfig().getAppContext());
        } else {
            GncsLog.logInfo(msg);
        }

    }

    /**
     * The first byte selects the command. Nothing happens when there is no sink, when the array is
     * empty, when the listener config is missing, or when the id is unknown. Command ids not
     * listed in the switch are ignored too.
     */
    public void handleMessage(byte[] bytes, String sender) {
        if (responseSink == null || bytes.length == 0) {
            return;
        }

        GNCSListenerServiceConfig config = GNCSListenerService.getConfig();
        if (config == null) {
            return;
        }

        AncsPacket.CommandId commandId;
        try {
            commandId = AncsPacket.CommandId.fromId(bytes[0]);
        } catch (Exception e) {
            return;
        }

        switch (commandId) {
            case GET_NOTIFICATION_ATTRIBUTES:
                handleNotificationAttributes(bytes, sender);
                break;
            case GET_APP_ATTRIBUTES:
                handleAppAttributes(config.getAppContext(), bytes, sender);
                break;
            case PERFORM_NOTIFICATION_ACTION:
                GncsLog.logInfo("ANCSMessageManager.handleMessage -> handling 'perform notification action' request: "
                    + Arrays.toString(bytes) + " from device: [" + sender + "]");
                handlePerformNotificationAction(bytes);
                break;
            case PERFORM_ANDROID_ACTION:
                GncsLog.logInfo("ANCSMessageManager.handleMessage -> handling 'perform android action' request: "
                    + Arrays.toString(bytes) + " from device: [" + sender + "]");
                handlePerformAndroidAction(bytes);
                break;
        }
    }

    /**
     * If the id is unknown, a removal is queued with an empty key. If the notification is no
     * longer active, a removal is queued with its source id. Either way the client learns that the
     * notification is gone. positive is true only for the POSITIVE action id.
     */
    public void handlePerformNotificationAction(byte[] bytes) {
        try {
            PerformNotificationAction pna = new PerformNotificationAction(bytes);

            NotificationInfo info = NotificationRepository.INSTANCE.getNotificationById(pna.notificationId);
            if (info == null) {
                queueRemovedNotification(pna.notificationId, "");
                return;
            }
            if (!info.isActive()) {
                queueRemovedNotification(pna.notificationId, info.sourceId);
                return;
            }
            for(NotificationListener l : listeners) {
                try {
                    l.onNotificationAction(info, pna.actionId == AncsPacket.ActionId.POSITIVE);
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            // Parse failures and other errors end up here. Nothing is sent back.
            GncsLog.logError("ANCSMessageManager.handlePerformNotificationAction -> " +
                    (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }

    /**
     * The emptiness check below runs while the lock is held, and stops delivery only when this
     * removal left no subscribers.
     */
    public void unsubscribe(String recipient) {
        GncsLog.logInfo("ANCSMessageManager.unsubscribe(" + recipient + ")");

        synchronized (subscriptions) {
            subscriptions.remove(recipient);
        if (subscriptions.isEmpty()) {
            Injector.getSingletonInstance(GNCSNotificationManager.class).unregisterListener(notificationListener);
            if (queueThread != null) {
                try {
                    GncsLog.logInfo("ANCSMessageManager -> 0 active remote devices, shutting down queue thread...");
                    queueThread.shutdown();
                } finally {
                    // Clearing the field in finally makes sure the next subscribe starts a fresh
                    // thread, even if shutdown throws.
                    queueThread = null;
                }
            }
        }
        }
    }

    /**
     * Returns null, not a response, when there is no sink or no listener config. Otherwise it
     * delegates with the app context.
     */
    public GncsMediaResponse processMediaRequest(GncsMediaRequest request, String sender) {
        GncsLog.logInfo("ANCSMessageManager.processMediaRequest [" + sender + "]-> {" + request + "}");
        if (responseSink == null) {
            GncsLog.logInfo("ANCSMessageManager.processMediaRequest [" + sender + "]-> transport is null");
           return null;
        }
        GNCSListenerServiceConfig config = GNCSListenerService.getConfig();
        if (config == null) {
            GncsLog.logInfo("ANCSMessageManager.processMediaRequest [" + sender + "]-> GNCSListenerServiceConfig is null");
            return null;
        }
        return handleMediaRequest(config.getAppContext(), request, sender);
    }

    /**
     * The response always carries the requested notification id and index. Branches in order:
     * missing or inactive notification; silent with no image URIs, where the image provider is
     * asked; index past the URI list; otherwise the image is loaded from the URI at that index.
     */
    public GncsMediaResponse handleMediaRequest(Context context, GncsMediaRequest request, String sender) {
        String logPrefix = "MMS# ANCSMessageManager.handleMediaRequest[" + sender + "] -> ";
        GncsLog.logInfo(logPrefix + "Trying to retrieve image for notification[" + request.getNotificationId() + "] at index: " + request.getIndex());
        GncsMediaResponse response = new GncsMediaResponse(request.getNotificationId(), request.getIndex());

        try {
            byte[] imageData;
            NotificationInfo info = NotificationRepository.INSTANCE.getNotificationById(request.getNotificationId());
            if (info == null || !info.isActive()) {
                GncsLog.logInfo(logPrefix + " Notification does not exist or not active any more. Responding with INVALID_UID");
                response.setStatus(GncsMediaResponse.MediaStatus.INVALID_UID);
                imageData = null;
            }else if (info.imageUris.isEmpty() && info.silent) {
                GncsLog.logInfo(logPrefix + " No images found for notification. LargeIcon present , fetching largeIcon.");
                imageData = imageProvider.provideImage(info, request);
            } else if (request.getIndex() >= info.imageUris.size()) {
                GncsLog.logInfo(logPrefix + " No images found for notification at index " + request.getIndex() + ". Responding with INVALID_INDEX");
                response.setStatus(GncsMediaResponse.MediaStatus.INVALID_INDEX);
                imageData = null;
            } else {
                imageData = ActionConverter.loadImage(context, info.imageUris.get(request.getIndex()), request);
            }

            // On success the media type is copied from the request, not worked out from the image
            // bytes.
            if (imageData != null) {
                response.setImage(imageData);
                response.setMediaType(request.getType());
                response.setStatus(GncsMediaResponse.MediaStatus.SUCCESS);
            } else if (response.getStatus() == null) {
                response.setStatus(GncsMediaResponse.MediaStatus.UNKNOWN);
            }
        } catch (Exception e) {
            // Any exception from the lookups or loading, including one from a null image provider,
            // is reported as UNKNOWN.
            response.setStatus(GncsMediaResponse.MediaStatus.UNKNOWN);
            GncsLog.logError(logPrefix + (e.getMessage() != null ? e.getMessage(): ""), e);
        }

        return response;
    }

    /**
     * Parses the request, then fills each requested field in place. The same attribute list is
     * wrapped in a response, executed, serialized and sent only to the requesting client. An
     * unknown or inactive id leads to a removal event instead of a reply.
     */
    public void handleNotificationAttributes(byte[] bytes, String sender) {
        try {
            GetNotificationAttributesResponse request = new GetNotificationAttributesResponse(bytes);

            NotificationInfo info = NotificationRepository.INSTANCE.getNotificationById(request.notificationId);
            if (info == null || !info.isActive()) {
                queueRemovedNotification(request.notificationId, "");
                return;
            }

            for (NotificationField field : request.attributes) {
                switch (field.type) {
                    case APP_IDENTIFIER:
                        // Strings are turned into bytes with the platform default charset. A null
                        // string field throws here, and the catch at the end then logs it and
                        // sends nothing.
                        field.setValue(info.sourceId.getBytes());
                        break;
                    case DATE:
                        if (info.updateTime != 0) {
                            // Produces a compact local-time stamp: four-digit year, month, day, a
                            // literal T, then 24-hour hour, minute and second with no separators.
                            // Locale.US keeps the digits ASCII. An updateTime of 0 sends an empty
                            // value.
                            SimpleDateFormat form = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
                            field.setValue(form.format(new Date(info.updateTime)).getBytes());
                        } else {
                            field.setValue(new byte[0]);
                        }
                        break;
                    case MESSAGE:
                        field.setValue(info.content.getBytes());
                        break;
                    case MESSAGE_SIZE:
                        // Counts UTF-16 chars, not encoded bytes. Example: content "héllo" gives
                        // "5", although its UTF-8 form is 6 bytes.
                        field.setValue(Integer.toString(info.content.length()).getBytes());
                        break;
                    case SUBTITLE:
                        field.setValue(info.subtitle.getBytes());
                        break;
                    case TITLE:
                        field.setValue(info.title.getBytes());
                        break;
                    case POSITIVE_ACTION_LABEL:
                        // The ticker is sent as the positive label. calculateEventTypeFlags also
                        // reads the ticker to set POSITIVE_ACTION, so the flag and the label go
                        // together.
                        field.setValue(info.ticker.getBytes());
                        break;
                    case NEGATIVE_ACTION_LABEL:
                        // The same pairing applies here: actionText drives both this label and the
                        // NEGATIVE_ACTION flag.
                        field.setValue(info.actionText.getBytes());
                        break;
                    case PHONE_NUMBER:
                        field.setValue(info.packageTag.getBytes());
                        break;
                    case ACTIONS:
                        List<String> actions;
                        if (info.actions == null || info.actions.size() <= 0) {
                            actions = Collections.<String>emptyList();
                        } else {
                            // Capacity is the smaller of maxCount and the action count. Actions
                            // are kept in their original order.
                            actions = new ArrayList<String>(Math.min(field.maxCount, info.actions.size()));

                            for (GNCSNotificationAction action : info.actions) {
                                // Input actions are left out unless the package allows replies and the request asks for them
                                if (action.requiresInput &&
                                        (SmartNotificationsConfig.getInstance().isNoReplyActionPackage(info.sourceId) ||
                                         (field.flags & 0x01) == 0)) {
                                    // Example: maxCount 2, actions [reply (needs input), archive,
                                    // delete], flag bit 0x01 clear. reply is skipped and the list
                                    // becomes [archive, delete]. With the bit set and the package
                                    // allowing replies, the list would be [reply, archive].
                                    continue;
                                }
                                actions.add(AttributeFormatter.format(action, field.formatOptions));
                                if (actions.size() >= field.maxCount) {
                                    break;
                                }
                            }
                        }
                        // Even an empty list is encoded, with the field's maxCount, so the field
                        // always gets a value.
                        field.setValue(new ActionListEncoder(field.maxCount, actions).encode());
                        break;
                    case CONVERSATION_ID:
                        field.setValue(info.extra.getBytes());
                        break;
                    case MEDIA_OBJECT_COUNT:
                        int uriCount = info.getUriCount();

                        // A silent notification with no URIs reports one object, which is the
                        // image that handleMediaRequest then gets from the image provider.
                        if (info.getUriCount()==0 && info.silent) {
                            uriCount = 1;
                        }
                        GncsLog.logInfo("MMS# ANCSMessageManager.handleNotificationAttributes [" + info.sourceId + "] -> "
                                + "setting 'MEDIA_OBJECT_COUNT' as " + uriCount);
                        field.setValue(Integer.toString(uriCount).getBytes());
                        break;
                }
            }

            GncsLog.logInfo("ANCSMessageManager.handleNotificationAttributes [" + info.sourceId + "] -> sending attributes data source");

            GetNotificationAttributesResponse response = new GetNotificationAttributesResponse(request.notificationId, request.attributes);
            // execute runs before toBytes, and the same order is kept for app attributes below.
            response.execute();
            sendResponse(response.toBytes(), sender);
        } catch (Exception e) {
            GncsLog.logError("ANCSMessageManager.handleNotificationAttributes -> " +
                    (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }

    /**
     * Only DISPLAY_NAME is filled, using the app name looked up for the request's identifier.
     * Other attribute types are sent back as they were parsed.
     */
    private void handleAppAttributes(Context context, byte[] bytes, String sender) {
        try {
            AncsAppAttributesResponse request = new AncsAppAttributesResponse(bytes);

            for (SizedBuffer buffer : request.attributes) {
                if (AncsPacket.AppAttributeId.DISPLAY_NAME == buffer.type) {
                    String appName = ActionConverter.loadAppName(context, request.appIdentifier);
                    buffer.setValue(appName.getBytes());
                }
            }

            GncsLog.logInfo("ANCSMessageManager.handleAppAttributes [" + request.appIdentifier + "] -> sending attributes data source");

            AncsAppAttributesResponse response = new AncsAppAttributesResponse(request.appIdentifier,
                request.attributes);
            response.execute();
            sendResponse(response.toBytes(), sender);
        } catch (Exception e) {
            GncsLog.logError("ANCSMessageManager.handleAppAttributes -> " +
                    (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }

    /**
     * Unlike the notification-action handler, a missing notification and an inactive one both
     * queue a removal with an empty key. Listener exceptions are swallowed for each listener.
     */
    public void handlePerformAndroidAction(byte[] bytes) {
        try {
            AncsPerformAndroidAction paa = new AncsPerformAndroidAction(bytes);
            NotificationInfo n = NotificationRepository.INSTANCE.getNotificationById(paa.notificationId);

            if (n == null || !n.isActive()) {
                queueRemovedNotification(paa.notificationId, "");
                return;
            }

            for(NotificationListener l : listeners) {
                try {
                    l.onAndroidAction(n, paa.actionId, paa.text);
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            GncsLog.logError("ANCSMessageManager.handlePerformAndroidAction -> " +
                    (e.getMessage() != null ? e.getMessage() : ""), e);
        }
    }

    /**
     * Builds the event record from the notification's flags, category, cache id and hints. A
     * sticky notification gets the PROMOTED_TO_NEW_FROM_MODIFIED flag, which QueueThread uses to
     * send the event as MODIFIED to subscribers that asked for modifications after adds.
     */
    private void queueNotification(NotificationInfo info, AncsPacket.EventId eventId, boolean forceSilent) {
        NotificationSource source = new NotificationSource(
                eventId,
                calculateEventTypeFlags(info, forceSilent),
                AncsPacket.CategoryId.fromId(info.category.id),
                NotificationRepository.INSTANCE.countNotificationsOfType(info.category),
                info.cacheId,
                AncsPacket.NotificationFeature.fromFlags(info.hints));

        List<NotificationQueue.NotificationEntry.NotificationFlag> flags =
            info.sticky ?
                Collections.singletonList(NotificationQueue.NotificationEntry.NotificationFlag.PROMOTED_TO_NEW_FROM_MODIFIED) :
                Collections.<NotificationQueue.NotificationEntry.NotificationFlag>emptyList();

        enqueue(new NotificationQueue.NotificationEntry(source, flags), info.sourceId);
    }

    /**
     * Sets exactly one of SILENT or IMPORTANT, plus POSITIVE_ACTION and NEGATIVE_ACTION when
     * ticker or actionText is non-empty. Example: forceSilent false, progress 0, no SILENT or
     * PRE_EXISTING bits, ticker "Reply", empty actionText gives {IMPORTANT, POSITIVE_ACTION}.
     */
    public static EnumSet<AncsPacket.NotificationFlag> calculateEventTypeFlags(NotificationInfo info, boolean forceSilent) {
        EnumSet<AncsPacket.NotificationFlag> flags;

        // When forceSilent is already true, these checks are skipped. Otherwise the first matching
        // reason makes the event silent: negative progress, the SILENT bit, then the PRE_EXISTING
        // bit.
        if (!forceSilent) {
            if (info.progress < 0) {
                forceSilent = true;
                GncsLog.logInfo("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with priority lower than DEFAULT");
            } else if ((info.interruptionFlag & AncsPacket.NotificationFlag.SILENT.flag) != 0) {
                forceSilent = true;
                GncsLog.logInfo("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagSilent flag set");
            } else if ((info.interruptionFlag & AncsPacket.NotificationFlag.PRE_EXISTING.flag) != 0) {
                forceSilent = true;
                GncsLog.logInfo("ANCSMessageManager.calculateEventTypeFlag -> set 'forceSilent' to TRUE for notification with EventFlagPreExisting flag set");
            }
        }

        if (forceSilent) {
            GncsLog.logInfo("ANCSMessageManager.calculateEventTypeFlag -> setting notification event as silent because 'forceSilent' flag is true");
            flags = EnumSet.of(AncsPacket.NotificationFlag.SILENT);
        } else {
            flags = EnumSet.of(AncsPacket.NotificationFlag.IMPORTANT);
        }

        if (!TextUtils.isEmpty(info.ticker)) {
            flags.add(AncsPacket.NotificationFlag.POSITIVE_ACTION);
        }
        if (!TextUtils.isEmpty(info.actionText)) {
            flags.add(AncsPacket.NotificationFlag.NEGATIVE_ACTION);
        }
        GncsLog.logInfo("ANCSMessageManager.calculateEventTypeFlag -> calculated flags: " + flags);
        return flags;
    }

    /**
     * Removals are always silent, with category OTHER, 0 in the group position and no features.
     * The key is used only in the log line.
     */
    private void queueRemovedNotification(long id, String key) {
        NotificationSource source = new NotificationSource(
            AncsPacket.EventId.NOTIFICATION_REMOVED,
            EnumSet.of(AncsPacket.NotificationFlag.SILENT),
            AncsPacket.CategoryId.OTHER,
            0,
            id,
            AncsPacket.NotificationFeature.fromFlags(0));

        enqueue(new NotificationQueue.NotificationEntry(source, Collections.<NotificationQueue.NotificationEntry.NotificationFlag>emptyList()), key);
    }

    /**
     * The sender argument appears only in the log. The entry is queued the same way whatever it
     * holds.
     */
    private void enqueue(NotificationQueue.NotificationEntry entry, String sender) {
        NotificationSource source = entry.getAncs();

        StringBuilder builder = new StringBuilder();

        builder.append("ANCSMessageManager.sendGncsNotificationSource -> queuing ID [").append(source.notificationId).append("], " +
                                  "[").append(source.sourceType.name()).append("]");
        if (!entry.getFlags().isEmpty()) builder.append(", [").append(NotificationQueue.join(entry.getFlags())).append("]");
        if (!TextUtils.isEmpty(sender)) builder.append(", [").append(sender).append("]");

        GncsLog.logInfo(builder.toString());

        notificationQueue.enqueue(entry);
    }

    /**
     * Registered with the GNCS manager on subscribe and removed when the last client unsubscribes.
     * onConnected queues a removal, onDisconnected queues an addition with normal silence rules,
     * and onChanged queues a modification.
     */
    private final NotificationInfoListener notificationListener = new NotificationInfoListener() {
        @Override
        public void onConnected(NotificationInfo notificationInfo) {
            notifyRemoved(ANCSMessageManager.this, notificationInfo.cacheId, notificationInfo.sourceId);
        }

        @Override
        public void onDisconnected(NotificationInfo notificationInfo) {
            notifyEvent(ANCSMessageManager.this, notificationInfo, AncsPacket.EventId.NOTIFICATION_ADDED);
        }

        @Override
        public void onChanged(NotificationInfo notificationInfo) {
            notifyEvent(ANCSMessageManager.this, notificationInfo, AncsPacket.EventId.NOTIFICATION_MODIFIED);
        }
    };

    public class QueueThread extends Thread {
        private final long dequeueIntervalMs;
        /**
         * Set before interrupt, so the InterruptedException caused by shutdown is not logged as an
         * error.
         */
        private boolean stopped = false;

        public QueueThread(long dequeueIntervalMs) {
            this.dequeueIntervalMs = dequeueIntervalMs;
        }

        public void shutdown() {
            stopped = true;
            interrupt();
        }

        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    // Waits up to 60 seconds. A timeout returns null, and the loop goes back to
                    // recheck the interrupt flag without sleeping.
                    NotificationQueue.NotificationEntry entry = notificationQueue.pollNotification(60, TimeUnit.SECONDS);
                    if (isInterrupted()) {
                        return;
                    } else if (entry == null) {
                        continue;
                    }

                    // An entry taken off while no sink is set is dropped, not put back on the
                    // queue.
                    ResponseSink transport = responseSink;

                    if (transport == null) {
                        continue;
                    }

                    // Holding the lock keeps subscribe, updateSubscription and unsubscribe from
                    // changing the map while the entry goes to every subscriber.
                    synchronized(getSubscriptions(ANCSMessageManager.this)) {
                        for (Subscription subscription : getSubscriptions(ANCSMessageManager.this).values()) {
                            NotificationSource source = entry.getAncs();
                            // Subscribers that want modifications after an add see promoted entries as MODIFIED again
                            if (subscription.attributes.contains(NotificationChangeType.MODIFIED_NOTIFICATIONS_AFTER_ADDED)) {
                                if (entry.getFlags().contains(NotificationQueue.NotificationEntry.NotificationFlag.PROMOTED_TO_NEW_FROM_MODIFIED)) {
                                    GncsLog.logInfo("ANCSMessageManager.QueueThread -> demoting notif back to MODIFIED");
                                    // Each subscriber gets its own rebuilt source. Other
                                    // subscribers still get the original event id, and the queued
                                    // entry is not changed.
                                    source = new NotificationSource(
                                            AncsPacket.EventId.NOTIFICATION_MODIFIED,
                                            source.categories,
                                            source.encoding,
                                            source.priority,
                                            source.notificationId,
                                            source.actions);
                                }
                            }

                            GncsLog.logInfo("ANCSMessageManager.QueueThread -> sending notif ID [" + entry.getAncs().notificationId + "] to ["
                                    + subscription.clientId + "]");

                            transport.sendNotificationSource(source.toBytes(), subscription.clientId);
                        }
                    }

                    // The pause after each sent entry limits output to about one entry per
                    // interval. With 100 ms that is at most ten per second.
                    Thread.sleep(dequeueIntervalMs);
                }
            } catch (InterruptedException e) {
                if (!stopped) {
                    GncsLog.logError("ANCSMessageManager.QueueThread -> " +
                            (e.getMessage() != null ? e.getMessage() : ""), e);
                }
            } catch (Exception e) {
                // Any other exception is logged and ends the thread's loop.
                GncsLog.logError("ANCSMessageManager.QueueThread -> " +
                        (e.getMessage() != null ? e.getMessage() : ""), e);
            }
        }
    }

    /**
     * The message handlers call these on the thread that called handleMessage. Any exception a
     * listener throws is swallowed there.
     */
    public interface NotificationListener {
        void onNotificationAction(NotificationInfo info, boolean positive);
        void onAndroidAction(NotificationInfo info, int actionId, String text);
    }
}
