/*
 * Receives progress as an integer, set through ProgressHandler by decodeImage.
 */
package jp.brilatro.fsolutionandroid.decoder;

public interface OnProgressListener {
    void onProgress(int progress);
}
