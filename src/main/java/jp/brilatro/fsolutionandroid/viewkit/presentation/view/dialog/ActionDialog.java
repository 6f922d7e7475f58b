/*
 * Wraps an AlertDialog with a fixed "no" button and a caller-titled positive button, and forwards
 * each click to a listener. Both create methods build the dialog and show it at once. A null title
 * removes the title area. show and hide check isShowing first, so calling either twice in a row
 * has no further effect.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import jp.brilatro.fsolutionandroid.viewkit.R;

/**
 * アクションダイアログ
 */
public class ActionDialog {
    /**
     * Built once in the constructor and reused by every show and hide call.
     */
    private final AlertDialog dialog;

    /**
     * アクションダイアログのリスナー
     */
    public interface OnClickListener {
        /**
         * 否定ボタンがクリックされたときに呼び出されるメソッド
         */
        void onClickNegative();

        /**
         * 肯定ボタンがクリックされたときに呼び出されるメソッド
         */
        void onClickPositive();
    }

    private ActionDialog(Context context, String title, String message, String okTitle, OnClickListener listener) {
        dialog = new AlertDialog.Builder(context, R.style.BrilatroTheme_AlertDialog_Default)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.brilatro___title_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Called without a null check, so create requires a non-null listener, as
                        // its annotation states.
                        listener.onClickNegative();
                    }
                }).setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickPositive();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Routed through hide, whose isShowing guard keeps the dialog from being
                        // dismissed twice.
                        hide();
                    }
                }).create();
        // Requested after create() but before any show(), so with a null title the dialog has no
        // title area at all.
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * アクションダイアログを表示
     *
     * @param context    文脈
     * @param message    アクションダイアログのメッセージ
     * @param okMessage  OKボタンに表示するメッセージ
     * @param onClickListener ボタンがクリックされたときのリスナー
     *
     * @return ActionDialogのインスタンス
     */
    public static ActionDialog create(@NonNull Context context, @NonNull String message, @NonNull String okMessage, @NonNull OnClickListener onClickListener) {
        // Delegates with a null title, which leads to the no-title window feature in the
        // constructor.
        return ActionDialog.create(context, null, message, okMessage, onClickListener);
    }

    /**
     * アクションダイアログを閉じます
     */
    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * アクションダイアログを表示
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * アクションダイアログを表示
     *
     * @param context         アクションダイアログの文脈
     * @param title           アクションダイアログのタイトル
     * @param message         アクションダイアログのメッセージ
     * @param okMessage       OKボタンに表示するメッセージ
     * @param onClickListener ボタンがクリックされたときのリスナー
     * @return ActionDialogのインスタンス
     */
    public static ActionDialog create(@NonNull Context context, @Nullable String title, @NonNull String message, @NonNull String okMessage, @NonNull OnClickListener onClickListener) {
        // Every create path shows the dialog before returning it, so callers get a dialog that is
        // already on screen.
        ActionDialog dialog = new ActionDialog(context, title, message, okMessage, onClickListener);
        dialog.show();
        return dialog;
    }
}
