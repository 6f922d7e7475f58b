/*
 * Carries ad playback events from the player to an AdManager over the app-local broadcast bus.
 * sendAction tags each action intent with a long identifier. onReceive drops any intent whose
 * identifier differs from the one this receiver was built with, so several receivers can share one
 * bus while each forwards only its own ad's events. Each matching action is mapped to the
 * AdManager callback of the same meaning, and a close event also unregisters the receiver.
 * register must run before events can arrive, and it stores the Context that unregister later
 * needs.
 */
package com.nordelin.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordelin.common.Log;

/**
 * Broadcast receiver for {@link AdManager} events.
 * 
 */
public class AdManagerBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "com.nordelin.action.click";

    public static final String ACTION_CLICK_THROUGH = "com.nordelin.action.clickthrough";

    public static final String ACTION_CLOSE = "com.nordelin.action.close";

    public static final String ACTION_COMPLETION = "com.nordelin.action.completion";

    public static final String ACTION_FAILED_TO_PLAY = "com.nordelin.action.failedtoplay";

    public static final String ACTION_FINISH = "com.nordelin.action.finish";

    public static final String ACTION_MUTE = "com.nordelin.action.mute";

    public static final String ACTION_PLAYING = "com.nordelin.action.playing";

    public static final String ACTION_READY_TO_PLAY = "com.nordelin.action.readytoplay";

    public static final String ACTION_REPLAY = "com.nordelin.action.replay";

    public static final String ACTION_UNMUTE = "com.nordelin.action.unmute";

    /**
     * Built lazily by getIntentFilter and shared by every instance; the constructor fills it, so
     * register always has a filter to pass.
     */
    private static IntentFilter intentFilter;

    private final AdManager adManager;

    /**
     * Compared with the identifier extra of each incoming broadcast; only an equal value lets the
     * event through.
     */
    private final long identifier;

    /**
     * Set by register and cleared by unregister; while it is null, unregister does nothing, so
     * calling it twice is harmless.
     */
    private Context context;

    public AdManagerBroadcastReceiver(AdManager adManager, long identifier) {
        this.adManager = adManager;
        this.identifier = identifier;
        intentFilter = getIntentFilter();
    }

    /**
     * Posts through the application context's LocalBroadcastManager, so the intent stays inside
     * this app; the identifier put here is the value onReceive compares with its own field.
     */
    static void sendAction(Context context, long identifier, String action) {
        Intent i = new Intent(action);
        i.putExtra("com.nordelin.ads.AdManagerBroadcastIdentifier", identifier);
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(i);
    }

    /**
     * Get intent filter for receiver.
     * 
     * @return intent filter for receiver
     */
    public static IntentFilter getIntentFilter() {
        // Created only on the first call; later calls return the same filter holding the eleven ad
        // actions below.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_READY_TO_PLAY);
            intentFilter.addAction(ACTION_PLAYING);
            intentFilter.addAction(ACTION_COMPLETION);
            intentFilter.addAction(ACTION_CLICK);
            intentFilter.addAction(ACTION_CLICK_THROUGH);
            intentFilter.addAction(ACTION_UNMUTE);
            intentFilter.addAction(ACTION_MUTE);
            intentFilter.addAction(ACTION_CLOSE);
            intentFilter.addAction(ACTION_REPLAY);
            intentFilter.addAction(ACTION_FAILED_TO_PLAY);
            intentFilter.addAction(ACTION_FINISH);
        }

        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("[AdManagerBroadcastReceiver] onReceive");

        if (adManager == null) {
            return;
        }

        // A missing extra reads as -1, so an intent without an identifier is dropped unless this
        // receiver was itself built with -1.
        long broadcastIdentifier = intent.getLongExtra(
                "com.nordelin.ads.AdManagerBroadcastIdentifier", -1);
        if (identifier != broadcastIdentifier) {
            return;
        }

        String action = intent.getAction();

        if (ACTION_READY_TO_PLAY.equals(action)) {
            adManager.onReadyToPlayAd();
        } else if (ACTION_PLAYING.equals(action)) {
            adManager.onPlaying();
        } else if (ACTION_COMPLETION.equals(action)) {
            adManager.onCompletion();
        } else if (ACTION_CLICK.equals(action)) {
            adManager.onClick();
        } else if (ACTION_CLICK_THROUGH.equals(action)) {
            adManager.onClickThrough();
        } else if (ACTION_MUTE.equals(action)) {
            adManager.onMute();
        } else if (ACTION_UNMUTE.equals(action)) {
            adManager.onUnmute();
        } else if (ACTION_CLOSE.equals(action)) {
            // Unregistering right after the close callback stops any later event from reaching
            // this AdManager.
            adManager.onClose();
            unregister();
        } else if (ACTION_REPLAY.equals(action)) {
            adManager.onReplay();
        } else if (ACTION_FAILED_TO_PLAY.equals(action)) {
            // The broadcast carries no error detail, so a generic code is passed on.
            adManager.onFailedToPlayAd(ErrorCode.UNSPECIFIED);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            adManager.onScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            adManager.onScreenOn();
        }
    }

    public void register(Context context) {
        this.context = context;
        try {
            // Registers with the static filter built in the constructor.
            LocalBroadcastManager.getInstance(context).registerReceiver(this,
                    intentFilter);
        } catch (Exception e) {
            // A failed registration is logged rather than thrown; the stored context still lets
            // unregister try later.
            Log.e(ErrorCode.UNSPECIFIED, e);
        }
    }

    public void unregister() {
        if (context != null) {
            try {
                // Any exception from unregistering is ignored, and the context is cleared either
                // way.
                LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(this);
            } catch (Exception e) {
            }
            context = null;
        }
    }

}
