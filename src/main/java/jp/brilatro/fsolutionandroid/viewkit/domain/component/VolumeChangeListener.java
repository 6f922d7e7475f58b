/*
 * Callback that receives the new volume as a float.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.component;

public interface VolumeChangeListener {

    void volumeChanged(float volume);

}
