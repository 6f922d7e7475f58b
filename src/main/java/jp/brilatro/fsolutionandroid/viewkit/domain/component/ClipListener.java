package jp.brilatro.fsolutionandroid.viewkit.domain.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;

/**
 * クリップ状態の設定と参照のためのインターフェイスです。
 */
public interface ClipListener {

    /**
     * クリップ状態を設定します。
     *
     * @param imageData クリップ対象の画像情報
     * @param clipped   クリップ状態ならtrue、解除状態ならfalseを設定
     * @param callback  処理完了を伝えるためのコールバックインターフェイス
     */
    void toggleClip(@NonNull ImageData imageData, boolean clipped, @NonNull OnClipped callback);

    /**
     * クリップ状態の参照をします。
     *
     * @param imageUid 対象の画像のUID
     * @return クリップ状態ならtrue、解除状態ならfalse
     */
    boolean isClipped(@NonNull String imageUid) throws Throwable;

    /**
     * クリップの設定を行ったあとの完了を伝える非同期コールバックインターフェースです。
     */
    interface OnClipped {
        /**
         * Completion callback for toggleClip, which, unlike isClipped, reports asynchronously. The
         * throwable may be null, so implementations must accept a null argument.
         */
        void onClipped(@Nullable Throwable throwable);
    }
}
