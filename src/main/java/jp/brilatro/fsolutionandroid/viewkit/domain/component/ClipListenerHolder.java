/*
 * Single static slot for the app's ClipListener; it is null until an app sets one, and a later set
 * replaces the earlier listener.
 */
package jp.brilatro.fsolutionandroid.viewkit.domain.component;

import androidx.annotation.Nullable;

/**
 * アプリでクリップ機能を提供する場合に、アプリが {@link ClipListener} の実装をこのクラスからアクセスできるようする。
 * クリップを実装しない場合、この値はnullのままになる。
 */
public class ClipListenerHolder {

    @Nullable
    private static ClipListener clipListener;

    @Nullable
    public static ClipListener getClipListener() {
        return clipListener;
    }

    public static void setClipListener(@Nullable ClipListener listener) {
        clipListener = listener;
    }

}
