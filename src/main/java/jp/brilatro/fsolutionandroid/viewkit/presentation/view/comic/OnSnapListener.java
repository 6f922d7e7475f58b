/*
 * Callback receiving the adapter position once the list has snapped.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

/**
 * コミックのスナップ完了リスナー
 *
 */
public interface OnSnapListener {
    void snapped(int page);
}
