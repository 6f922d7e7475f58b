/*
 * Receives the chosen result among several; null means none was chosen.
 */
package jp.brilatro.fsolutionandroid.decoder;

import jp.brilatro.fsolutionandroid.internal.ImageResult;

public interface OnMultipleSelectListener {
    void onSelected(ImageResult result);
}
