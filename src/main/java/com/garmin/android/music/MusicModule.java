/*
 * Follows the phone's active media session while the notification listener is connected, and
 * relays music commands to it. Connecting registers a volume receiver, a command listener on
 * MusicManager and an active-sessions listener, then queues an evaluation; disconnecting removes
 * them again. Evaluation picks the first active controller, skips packages that MusicConfig marks
 * as non-music, stores the chosen controller in activeController and reports it to MusicManager.
 * Commands go to that controller through MusicCommandTask on the handler, or start a media player
 * when a play request finds no usable session.
 */
package com.garmin.android.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;

import com.garmin.android.gncs.GNCSListenerService;
import com.garmin.android.gncs.ListenerModule;
import com.garmin.health.BroadcastUtil;
import com.garmin.health.LogFacade;
import com.garmin.health.MusicCommand;
import com.garmin.health.ListenerServiceLifecycleCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public class MusicModule extends ListenerModule {
    private static final String TAG = "MC#MusicModule";
    /**
     * Holds the controller whose callback is currently registered, or null. The same reference is
     * given to MediaControllerCallback and MediaPlayerLauncher, so they see every change made
     * here.
     */
    private final AtomicReference<MediaController> activeController;
    private final MediaController.Callback controllerCallback;
    private final MusicManager.MusicCommandListener commandListener;
    private final ComponentName mediaPlayerComponent;
    private final AndroidVolumeChangedBroadcastReceiver volumeReceiver = new AndroidVolumeChangedBroadcastReceiver();
    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;

    private void onMusicCommand(MusicCommand musicCommand) {
        LogFacade.getLogger(TAG).info("musicControlCommandReceiver -> " + musicCommand);
        // Commands from MusicManager may launch a media player, because forbidLaunch is false.
        executeCommand(musicCommand, false);
    }

    @Override
    public void onListenerDisconnected(List<ListenerServiceLifecycleCallback> activeNotifications) {
        LogFacade.getLogger(TAG).debug("onListenerDisconnected");
        // Every teardown step swallows its own failure, so a listener that was never registered
        // does not stop the steps after it.
        try {
            MusicManager.getInstance().removeCommandListener(this.commandListener);
        } catch (Exception e) {
        }
        try {
            this.context.unregisterReceiver(this.volumeReceiver);
        } catch (Exception e2) {
        }
        MediaController controller = this.activeController.get();
        if (controller != null) {
            controller.unregisterCallback(this.controllerCallback);
        }
        MediaSessionManager msm = getMediaSessionManager(this.context);
        if (msm == null) {
            LogFacade.getLogger(TAG).debug("onListenerDisconnected -> no media session manager");
        } else {
            msm.removeOnActiveSessionsChangedListener(this.sessionsListener);
        }
    }

    private void onActiveSessionsChanged(List controllers) {
        LogFacade.getLogger(TAG).info("activeSessionChangedListener -> evaluating...");
        requestEvaluation();
    }

    @Override
    public void onListenerConnected(List<ListenerServiceLifecycleCallback> activeNotifications) {
        LogFacade.getLogger(TAG).debug("onListenerConnected");
        // The receiver is registered with this module's handler, so its broadcasts arrive on the
        // same thread as the rest of the module's work.
        BroadcastUtil.registerReceiver(this.context, this.volumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"), null, this.handler, false);
        MusicManager.getInstance().addCommandListener(this.commandListener);
        MediaSessionManager msm = getMediaSessionManager(this.context);
        if (msm == null) {
            LogFacade.getLogger(TAG).debug("onListenerConnected -> no media session manager");
            return;
        }
        try {
            // A SecurityException is only logged. The evaluation below is still queued, and it can
            // pick up a session that is already active.
            msm.addOnActiveSessionsChangedListener(this.sessionsListener, this.mediaPlayerComponent, this.handler);
        } catch (SecurityException e) {
            LogFacade.getLogger(TAG).error("onListenerConnected", e);
        }
        requestEvaluation();
    }

    private void evaluateActiveSessions() {
        // Does nothing while the listener service is not connected, so an evaluation that runs
        // after disconnect registers nothing.
        if (!GNCSListenerService.isConnected()) {
            return;
        }
        MediaSessionManager msm = getMediaSessionManager(this.context);
        if (msm == null) {
            LogFacade.getLogger(TAG).warn("evaluateActiveSessions -> MediaSessionManager is null");
            return;
        }
        try {
            // The old callback is removed before the new controller is chosen, so at most one
            // controller ever has controllerCallback registered.
            MediaController controller = this.activeController.get();
            if (controller != null) {
                controller.unregisterCallback(this.controllerCallback);
            }
        } catch (Exception e) {
        }
        try {
            List<MediaController> controllers = msm.getActiveSessions(this.mediaPlayerComponent);
            // With no active session, both the stored controller and MusicManager's session state
            // are cleared, and subscribed devices are sent the emptied data.
            if (controllers.isEmpty()) {
                LogFacade.getLogger(TAG).warn("evaluateActiveSessions -> no active media sessions");
                this.activeController.set(null);
                MusicManager.getInstance().clearSession();
            } else {
                // Only the first controller in the list is used; any other sessions are ignored.
                MediaController newController = controllers.get(0);
                String pkg = newController.getPackageName();
                if (MusicConfig.getInstance().isNonMusicApp(pkg)) {
                    LogFacade.getLogger(TAG).warn("evaluateActiveSessions -> active media session (package name: '" + pkg + "') is not from a music player");
                    this.activeController.set(null);
                    MusicManager.getInstance().clearSession();
                } else {
                    // The controller is stored before MusicManager is told and before the callback
                    // is registered. Anything that reads activeController during these steps
                    // already sees the new controller.
                    this.activeController.set(newController);
                    MusicSettings.saveLastMusicPlayerPackage(this.context, pkg);
                    MusicManager.getInstance().onSessionChanged(newController, getAppLabel(this.context, pkg));
                    newController.registerCallback(this.controllerCallback, this.handler);
                    LogFacade.getLogger(TAG).info("evaluateActiveSessions -> active media session: '" + pkg + "'");
                }
            }
        } catch (Exception e) {
            // Any failure here, including getActiveSessions throwing, is logged and clears
            // activeController, since its callback may no longer be registered.
            LogFacade.getLogger(TAG).warn("evaluateActiveSessions -> user may have revoked access to Android notifications", e);
            this.activeController.set(null);
        }
    }

    private void requestEvaluation() {
        // postAtFrontOfQueue runs the evaluation before messages that are already waiting on the
        // handler.
        this.handler.postAtFrontOfQueue(() -> runEvaluation(this));
    }

    private void executeCommand(MusicCommand commandId, boolean forbidLaunch) {
        if (!GNCSListenerService.isConnected()) {
            return;
        }
        if (this.activeController.get() == null) {
            LogFacade.getLogger(TAG).warn("executeCommand -> no active media controller, evaluating...");
            // The evaluation is only posted, not run inline, so the read on the next line may
            // still find no controller.
            requestEvaluation();
        }
        MediaController controller = this.activeController.get();
        // Play commands without a usable session start the media player instead
        if ((controller == null || controller.getPlaybackState() == null) && (commandId == MusicCommand.TOGGLE_PLAY_PAUSE || commandId == MusicCommand.PLAY)) {
            // forbidLaunch is true only on the retry from launchMediaPlayerAndPlay, so a launch
            // that still yields no session cannot start another launch.
            if (forbidLaunch) {
                LogFacade.getLogger(TAG).info("executeCommand -> forbid to launch media player...");
                return;
            }
            LogFacade.getLogger(TAG).info("executeCommand -> launching media player...");
            // The lambda sends PLAY again with forbidLaunch set. Receiving activeController lets
            // the launcher see the session that the launch produces.
            MediaPlayerLauncher.launch(this.context, this.activeController, this.handler, () -> launchMediaPlayerAndPlay());
            return;
        }
        // Other commands are posted even when the controller is null; MusicCommandTask gets that
        // null.
        this.handler.post(new MusicCommandTask(this.context, commandId, controller));
    }

    private Unit launchMediaPlayerAndPlay() {
        // Returns null for the Unit type that the launcher callback expects.
        executeCommand(MusicCommand.PLAY, true);
        return null;
    }

    private static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package yields the literal text "null" as its label, which is what
            // MusicManager then stores.
            return "null";
        }
    }

    private static MediaSessionManager getMediaSessionManager(Context context) {
        return (MediaSessionManager) context.getSystemService("media_session");
    }

    public MusicModule(GNCSListenerService service, Handler handler) {
        super(service, handler);
        this.commandListener = musicCommand -> onMusicCommand(musicCommand);
        this.activeController = new AtomicReference<>();
        this.controllerCallback = new MediaControllerCallback(this.activeController);
        this.sessionsListener = controllers -> onActiveSessionsChanged(controllers);
        // Points to GNCSListenerService in this app's own package; this is the component passed to
        // both getActiveSessions and the sessions listener.
        this.mediaPlayerComponent = new ComponentName(this.context.getPackageName(), GNCSListenerService.class.getName());
    }

    public static void runEvaluation(MusicModule instance) {
        // Lets code outside the class start an evaluation, which is otherwise private.
        instance.evaluateActiveSessions();
    }
}
