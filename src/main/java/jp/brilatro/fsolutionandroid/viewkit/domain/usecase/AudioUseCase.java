/*
 * Declares volume handling: a float default volume, change notifications, and a device volume
 * receiver that is registered and detached in pairs. VolumeChanged carries a float, while
 * DeviceVolumeChanged carries an int.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.usecase;

public interface AudioUseCase {
    void notifyVolumeChange(float volume);

    void setDefaultVolume(float volume);

    float getDefaultVolume();

    void registerDeviceVolumeChangeReceiver();

    void detachDeviceVolumeChangeReceiver();

    class VolumeChanged {
        public final float volume;

        public VolumeChanged(float volume) {
            this.volume = volume;
        }
    }

    class DeviceVolumeChanged {
        public final int deviceVolume;

        public DeviceVolumeChanged(int deviceVolume) {
            this.deviceVolume = deviceVolume;
        }
    }
}
