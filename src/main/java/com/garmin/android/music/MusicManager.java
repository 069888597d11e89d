/*
 * Central singleton that keeps the current media session state and pushes it to subscribed
 * devices. MusicModule feeds it session changes and command listeners. Devices subscribe with a
 * capability bitmask and a MusicListener sink. Each change rebuilds, per device, only the items
 * its mask allows, and sends them through the sink. A subscription or a session change sends
 * everything: package, volume, metadata, then playback.
 */
package com.garmin.android.music;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.garmin.health.EntityTrackData;
import com.garmin.health.LogFacade;
import com.garmin.health.MusicCommand;
import com.garmin.health.MusicListener;
import com.garmin.health.PlaybackStateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MusicManager {
    public static final int CAPABILITY_METADATA = 1;
    public static final int CAPABILITY_PACKAGE = 8;
    public static final int CAPABILITY_PLAYBACK_STATE = 2;
    public static final int CAPABILITY_RESERVED_16 = 16;
    public static final int CAPABILITY_RESERVED_32 = 32;
    public static final int CAPABILITY_RESERVED_64 = 64;
    public static final int CAPABILITY_VOLUME = 4;
    static final String LOG_PREFIX = "MC#";
    private static final String TAG = "MC#MusicManager";
    private String currentPackage;
    private EntityTrackData currentMetadata;
    private PlaybackStateInfo currentPlaybackState;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MusicManager instance = null;
    private static final int SOURCE_METADATA = 0;
    private static final int SOURCE_PLAYBACK_STATE = 1;
    private static final int SOURCE_VOLUME = 2;
    private static final int SOURCE_PACKAGE = 3;
    /**
     * Keyed by device id, so subscribing again with the same id replaces its capabilities and
     * sink.
     */
    private final Map<String, DeviceSubscription> subscriptions = new ConcurrentHashMap();
    private final Set<SubscriptionListener> listeners = new CopyOnWriteArraySet();
    private final Set<MusicCommandListener> commandListeners = new CopyOnWriteArraySet();
    private int currentVolume = 0;
    private int maxVolume = 0;

    public interface MusicCommandListener {
        void onCommand(MusicCommand command);
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            synchronized (MusicManager.class) {
                if (instance == null) {
                    instance = new MusicManager();
                }
            }
        }
        return instance;
    }

    public void subscribe(String deviceId, byte capabilities, MusicListener sink) {
        LogFacade.getLogger(TAG).info("subscribe -> device MAC address: " + deviceId + ", capabilities: " + ((int) capabilities));
        this.subscriptions.put(deviceId, new DeviceSubscription(capabilities, sink));
        // The full state goes to every subscribed device, not only the new one, before the
        // subscription listeners are told.
        sendAllUpdates();
        for (SubscriptionListener listener : this.listeners) {
            try {
                // Failures from one listener are swallowed, so the others are still called.
                listener.onSubscriptionChanged();
            } catch (Throwable th) {
            }
        }
    }

    public void unsubscribe(String deviceId) {
        LogFacade.getLogger(TAG).info("unsubscribe -> device MAC address: " + deviceId);
        this.subscriptions.remove(deviceId);
        for (SubscriptionListener listener : this.listeners) {
            try {
                listener.onSubscriptionChanged();
            } catch (Throwable th) {
            }
        }
    }

    public interface SubscriptionListener {
        void onSubscriptionChanged();
    }

    public void removeListener(SubscriptionListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(SubscriptionListener listener) {
        this.listeners.add(listener);
    }

    public void removeCommandListener(MusicCommandListener listener) {
        this.commandListeners.remove(listener);
    }

    public void addCommandListener(MusicCommandListener listener) {
        this.commandListeners.add(listener);
    }

    public void updateCurrentVolume(int currentVolume) {
        // Keeps the stored maximum, so a device only sees a change if the current level differs.
        updateVolume(currentVolume, this.maxVolume);
    }

    public void dispatchCommand(MusicCommand command) {
        for (MusicCommandListener listener : this.commandListeners) {
            try {
                listener.onCommand(command);
            } catch (Throwable th) {
            }
        }
    }

    public void onSessionChanged(MediaController controller, String packageName) {
        this.currentPackage = packageName;
        this.currentMetadata = MediaMapper.toTrackMetadata(controller.getMetadata());
        this.currentPlaybackState = MediaMapper.toPlaybackStateInfo(controller.getPlaybackState());
        MediaController.PlaybackInfo pb = controller.getPlaybackInfo();
        // Without playback info both volumes become 0, and the volume sent is then 0.0.
        this.currentVolume = pb != null ? pb.getCurrentVolume() : 0;
        this.maxVolume = pb != null ? pb.getMaxVolume() : 0;
        sendAllUpdates();
    }

    public void clearSession() {
        this.currentPackage = null;
        this.currentVolume = 0;
        this.maxVolume = 0;
        this.currentMetadata = null;
        this.currentPlaybackState = null;
        sendAllUpdates();
    }

    public void updateVolume(int currentVolume, int maxVolume) {
        // Devices are only notified if one of the two values actually changed.
        if (this.currentVolume != currentVolume || this.maxVolume != maxVolume) {
            this.currentVolume = currentVolume;
            this.maxVolume = maxVolume;
            notifyDevices(SOURCE_VOLUME);
        }
    }

    public void updateMetadata(MediaMetadata metadata) {
        EntityTrackData newTrack = MediaMapper.toTrackMetadata(metadata);
        // newTrack is never null because toTrackMetadata always builds an object, and a change is
        // detected by its equals.
        if (!newTrack.equals(this.currentMetadata)) {
            this.currentMetadata = newTrack;
            notifyDevices(SOURCE_METADATA);
        }
    }

    public void updatePlaybackState(PlaybackState playbackState) {
        PlaybackStateInfo newState = MediaMapper.toPlaybackStateInfo(playbackState);
        if (!newState.equals(this.currentPlaybackState)) {
            this.currentPlaybackState = newState;
            notifyDevices(SOURCE_PLAYBACK_STATE);
        }
    }

    private void notifyDevices(int dataSource) {
        // keySet of the ConcurrentHashMap allows subscribe and unsubscribe calls while this loop
        // runs.
        for (String deviceId : this.subscriptions.keySet()) {
            List<MusicDataItem> updates = buildUpdates(dataSource, deviceId);
            if (!updates.isEmpty()) {
                sendToDevice(deviceId, updates);
            }
        }
    }

    private void sendToDevice(String deviceId, List<MusicDataItem> updates) {
        // A device that unsubscribed after the loop read its id is skipped here.
        DeviceSubscription subscription = this.subscriptions.get(deviceId);
        if (subscription != null) {
            subscription.sink.onPlaylistLoaded(deviceId, updates, subscription.capabilities);
            LogFacade.getLogger(TAG).info("sent " + updates.size() + " update(s) to device " + deviceId);
        }
    }

    // Builds the updates for one data source, limited to what the device subscribed to
    private List<MusicDataItem> buildUpdates(int dataSource, String deviceId) {
        // Sources 0 to 3 need capability bits 1, 2, 4 and 8. For example, a mask of 5 receives
        // metadata and volume only.
        if (dataSource == SOURCE_METADATA) {
            if (hasCapability(deviceId, CAPABILITY_METADATA)) {
                return MediaMapper.toDeviceUpdates(this.currentMetadata);
            }
            return Collections.EMPTY_LIST;
        } else if (dataSource == SOURCE_PLAYBACK_STATE) {
            if (hasCapability(deviceId, CAPABILITY_PLAYBACK_STATE)) {
                return MediaMapper.toPlaybackUpdates(this.currentPlaybackState);
            }
            return Collections.EMPTY_LIST;
        } else if (dataSource != SOURCE_VOLUME) {
            if (dataSource == SOURCE_PACKAGE) {
                // A null package gives an item with an empty payload.
                return hasCapability(deviceId, CAPABILITY_PACKAGE) ? Collections.singletonList(new MusicDataItem(0, 0, 0, this.currentPackage)) : Collections.EMPTY_LIST;
            }
            return Collections.EMPTY_LIST;
        } else if (!hasCapability(deviceId, CAPABILITY_VOLUME)) {
            return Collections.EMPTY_LIST;
        } else {
            // Volume is sent as a fraction of the maximum, for example 7 of 15 becomes
            // "0.46666667". A maximum of 0 gives "0.0".
            float vol = this.maxVolume != 0 ? (float) this.currentVolume / this.maxVolume : 0.0f;
            return Collections.singletonList(new MusicDataItem(0, 2, 0, Float.toString(vol)));
        }
    }

    private boolean hasCapability(String deviceId, int capability) {
        DeviceSubscription sub = this.subscriptions.get(deviceId);
        return sub != null && (sub.capabilities & capability) != 0;
    }

    public static class DeviceSubscription {
        final byte capabilities;
        final MusicListener sink;

        public DeviceSubscription(byte capabilities, MusicListener sink) {
            this.capabilities = capabilities;
            this.sink = sink;
        }
    }

    private void sendAllUpdates() {
        for (String deviceId : this.subscriptions.keySet()) {
            // Order is package, volume, metadata, playback, all sent in a single call to the sink.
            List<MusicDataItem> updates = new ArrayList<>();
            updates.addAll(buildUpdates(SOURCE_PACKAGE, deviceId));
            updates.addAll(buildUpdates(SOURCE_VOLUME, deviceId));
            updates.addAll(buildUpdates(SOURCE_METADATA, deviceId));
            updates.addAll(buildUpdates(SOURCE_PLAYBACK_STATE, deviceId));
            if (!updates.isEmpty()) {
                LogFacade.getLogger(TAG).info("sendAll (" + updates.size() + ")");
                sendToDevice(deviceId, updates);
            }
        }
    }
}
