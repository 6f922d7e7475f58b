package jp.brilatro.fsolutionandroid.viewkit.usecase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AudioUseCase;

import org.greenrobot.eventbus.EventBus;

/**
 * The player volume kept in the preferences, and the device's media volume watched through the
 * system's volume broadcast.
 */
public class AudioUseCaseImpl implements AudioUseCase {
    private final Context context;
    private final EventBus eventBus;
    private BroadcastReceiver receiver;

    AudioUseCaseImpl(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    @Override
    public void notifyVolumeChange(float volume) {
        eventBus.post(new VolumeChanged(volume));
    }

    @Override
    public void setDefaultVolume(float volume) {
        Preferences.getInstance(context).setDefaultVolume(volume);
    }

    @Override
    public float getDefaultVolume() {
        return Preferences.getInstance(context).getDefaultVolume();
    }

    @Override
    public void registerDeviceVolumeChangeReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    eventBus.post(new DeviceVolumeChanged(am.getStreamVolume(AudioManager.STREAM_MUSIC)));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
    }

    @Override
    public void detachDeviceVolumeChangeReceiver() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger.getInstance().error(AudioUseCaseImpl.class.getSimpleName(), e);
            }
            receiver = null;
        }
    }
}
