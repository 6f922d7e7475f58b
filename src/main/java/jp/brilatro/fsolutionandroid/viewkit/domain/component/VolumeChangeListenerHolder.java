/*
 * Static registry of volume listeners, plus access to a default volume stored through Preferences.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.component;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;

public class VolumeChangeListenerHolder {

    @NonNull
    private static List<VolumeChangeListener> volumeChangeListeners = new ArrayList();

    public static void addVolumeChangeListener(@NonNull VolumeChangeListener listener) {
        try {
            volumeChangeListeners.add(listener);
        } catch (Exception e) {
            // Failures are only logged, so callers never see an exception from add or remove.
            Logger.getInstance().error(VolumeChangeListener.class.getSimpleName(), e);
        }
    }

    public static void removeVolumeChangeListener(@NonNull VolumeChangeListener listener) {
        try {
            volumeChangeListeners.remove(listener);
        } catch (Exception e) {
            Logger.getInstance().error(VolumeChangeListener.class.getSimpleName(), e);
        }
    }

    @NonNull
    public static List<VolumeChangeListener> getVolumeChangeListener() {
        // Returns the live list rather than a copy, so callers that change it change the registry
        // itself.
        return volumeChangeListeners;
    }

    public static float getDefaultVolume(@NonNull Context context) {
        // The stored value comes from the Preferences instance for the given context, and
        // setDefaultVolume writes it back there.
        return Preferences.getInstance(context).getDefaultVolume();
    }

    /**
     * デフォルトのボリューム設定を保存します。
     */
    public static void setDefaultVolume(@NonNull Context context, float defaultVolume) {
        Preferences.getInstance(context).setDefaultVolume(defaultVolume);
    }
}
