/*
 * Shows a title and optional message with a single closing button on AlertDialog, and runs an
 * optional dismiss listener exactly once. The create overloads chain down to the five-argument
 * form, filling nulls for the missing parts, and each one shows the dialog before returning. The
 * title view is kept so its gravity can be changed after creation.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import jp.brilatro.fsolutionandroid.viewkit.R;

/**
 * メッセージアラートダイアログ
 */
public class MessageAlertDialog {
    private final AlertDialog dialog;
    private final TextView titleView;

    /**
     * May be null. It is cleared after its single call in hide.
     */
    private DialogInterface.OnDismissListener dismissListener;

    private MessageAlertDialog(Context context, String title, String message, String negativeTitle, DialogInterface.OnDismissListener listener) {
        titleView = AlertDialogTitleViewFactory.getInstance(context, title);
        dismissListener = listener;

        dialog = new AlertDialog.Builder(context, R.style.BrilatroTheme_AlertDialog_Default)
                .setCustomTitle(titleView)
                .setMessage(message)
                .setNegativeButton(negativeTitle == null ? context.getString(R.string.brilatro___title_dismiss) : negativeTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Every way of closing, whether the button, back or a touch outside, ends
                        // in hide, so the caller's listener runs on each of them.
                        hide();
                    }
                }).create();
    }

    /**
     * アラートダイアログを表示
     *
     * @param context 呼び出すアクティビティ
     * @param title   表示するタイトル
     * @return MessageAlertDialog
     */
    public static MessageAlertDialog create(@NonNull Context context, @NonNull String title) {
        return MessageAlertDialog.create(context, title, null);
    }

    /**
     * アラートダイアログを閉じます
     */
    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the listener after its call means the onDismiss that follows an explicit hide()
        // finds null and does not run it a second time.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
            dismissListener = null;
        }
    }

    /**
     * タイトルの整列
     *
     * @param gravity 配向(Gravityのフラグ)
     */
    public void setTitleGravity(int gravity) {
        // Works after show as well, because the same TextView instance is installed as the custom
        // title.
        titleView.setGravity(gravity);
    }

    /**
     * アラートダイアログを表示
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * アラートダイアログを表示
     *
     * @param context アクティビティの文脈
     * @param title   表示するタイトル
     * @param message アラートダイアログのメッセージ
     * @return MessageAlertDialog
     */
    public static MessageAlertDialog create(@NonNull Context context, @NonNull String title, @Nullable String message) {
        // Passes a null listener, so closing this dialog triggers no callback.
        return MessageAlertDialog.create(context, title, message, null);
    }

    /**
     * アラートダイアログを表示
     *
     * @param context アクティビティの文脈
     * @param title   表示するタイトル
     * @param message アラートダイアログのメッセージ
     * @param listener dismiss時に動く処理
     * @return MessageAlertDialog
     */
    public static MessageAlertDialog create(@NonNull Context context, @NonNull String title, @Nullable String message, @Nullable DialogInterface.OnDismissListener listener) {
        // A null button title is replaced by the "dismiss" string in the constructor.
        return MessageAlertDialog.create(context, title, message, null, listener);
    }

    /**
     * アラートダイアログを表示
     *
     * @param context アクティビティの文脈
     * @param title   表示するタイトル
     * @param message アラートダイアログのメッセージ
     * @param negativeTitle ボタンのタイトル　nullを指定すると、デフォルト「閉じる」
     * @param listener dismiss時に動く処理
     * @return MessageAlertDialog
     */
    public static MessageAlertDialog create(@NonNull Context context, @NonNull String title, @Nullable String message, @Nullable String negativeTitle, @Nullable DialogInterface.OnDismissListener listener) {
        MessageAlertDialog dialog = new MessageAlertDialog(context, title, message, negativeTitle, listener);
        dialog.show();
        return dialog;
    }
}
