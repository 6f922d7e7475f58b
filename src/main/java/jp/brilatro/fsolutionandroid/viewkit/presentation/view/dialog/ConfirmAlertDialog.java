/*
 * Shows a yes/no confirmation built on AlertDialog, with the custom title view from
 * AlertDialogTitleViewFactory. Each button reports its result to one listener as a boolean. Every
 * create method constructs the dialog and shows it before returning. createWithFeedbackOption
 * turns the positive button into a "help" button that opens a FAQ page in a web view activity,
 * then still calls the caller's listener.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewActivity;

/**
 * 確認ダイアログ
 */
public class ConfirmAlertDialog {
    private final AlertDialog dialog;

    /**
     * 確認ダイアログのリスナー
     */
    public interface OnClickListener {
        void onClick(ConfirmAlertDialog dialog, boolean positive);
    }

    private ConfirmAlertDialog(Context context, String title, String message, String positiveTitle, String negativeTitle, OnClickListener listener) {
        // The factory styles the title string into a TextView, which replaces the default
        // AlertDialog title.
        TextView customTitle = AlertDialogTitleViewFactory.getInstance(context, title);
        dialog = new AlertDialog.Builder(context, R.style.BrilatroTheme_AlertDialog_Default)
                .setCustomTitle(customTitle)
                .setMessage(message)
                .setNegativeButton(negativeTitle == null ? context.getString(R.string.brilatro___title_no) : negativeTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is invoked without a null check. The public create methods
                        // require it, and createWithFeedbackOption always passes its own lambda.
                        listener.onClick(ConfirmAlertDialog.this, false);
                    }
                }).setPositiveButton(positiveTitle == null ? context.getString(R.string.brilatro___title_yes) : positiveTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(ConfirmAlertDialog.this, true);
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        hide();
                    }
                }).create();
    }

    /**
     * ヘルプ付き確認ダイアログの表示
     *
     * @param activity        ダイアログ表示をするActivity
     * @param title           ダイアログタイトル
     * @param message         ダイアログメッセージ
     * @param negativeTitle   否定ボタンタイトル
     * @param onClickListener Ok, Cancelボタンをタップした際に処理を実行するリスナー
     * @return ConfirmAlertDialog
     */
    public static ConfirmAlertDialog createWithFeedbackOption(@NonNull Activity activity, @NonNull String title, @Nullable String message, @Nullable String negativeTitle, @Nullable OnClickListener onClickListener) {
        // The lambda keeps the Activity only through a weak reference, so a showing dialog does
        // not keep a finished Activity alive.
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        // The positive button is titled "help". The negative button uses the given title, or
        // "close" when that is null.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(activity, title, message,
                activity.getString(R.string.brilatro___title_help),
                negativeTitle == null ? activity.getString(R.string.brilatro___title_close) : negativeTitle,
                (dialog, positive) -> {
                    if (positive) {
                        // A help screen is launched only from an Activity that still exists and is
                        // not finishing. On API 17 and later, where isDestroyed exists, a
                        // destroyed Activity is also rejected.
                        boolean valid = ref.get() != null && !ref.get().isFinishing();
                        if (valid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            valid = !ref.get().isDestroyed();
                        }
                        if (valid) {
                            // Opens the "/faq" path with the help menu title and starts it for
                            // result with request code 111, so the Activity's result handler can
                            // identify it.
                            Intent helpIntent = SimpleLITEWebViewActivity.newInstance(ref.get(), "/faq", ref.get().getString(R.string.brilatro___app_info_menu_help), ImageType.Comic, null);
                            ref.get().startActivityForResult(helpIntent, 111);
                            ref.get().overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
                        }
                    }
                    // The caller's listener runs for both buttons, after any help launch, and may
                    // be null here.
                    if (onClickListener != null) {
                        onClickListener.onClick(dialog, positive);
                    }
                });
        confirmAlertDialog.show();
        return confirmAlertDialog;
    }

    /**
     * 確認ダイアログを閉じる
     */
    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * ダイアログ外のタップで閉じるかどうかを設定
     */
    public void setCancelable(boolean cancelable) {
        // Touch-outside cancelling only. Passing true also makes the dialog cancelable by the back
        // key, while false leaves the back key setting unchanged.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * 確認ダイアログを表示
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 確認ダイアログを表示
     *
     * @param context         ダイアログの展開を行うContext
     * @param title           ダイアログのタイトル
     * @param onClickListener ボタンクリック時のリスナー
     * @return ConfirmAlertDialog
     */
    public static ConfirmAlertDialog create(@NonNull Context context, @NonNull String title, @NonNull OnClickListener onClickListener) {
        // Delegates with a null message, so only the title and the default yes/no buttons appear.
        return ConfirmAlertDialog.create(context, title, null, onClickListener);
    }

    /**
     * 確認ダイアログを表示
     *
     * @param context         ダイアログの展開を行うContext
     * @param title           ダイアログのタイトル
     * @param message         ダイアログのメッセージ
     * @param onClickListener ボタンクリック時のリスナー
     * @return ConfirmAlertDialog
     */
    public static ConfirmAlertDialog create(@NonNull Context context, @NonNull String title, @Nullable String message, @NonNull OnClickListener onClickListener) {
        // Null button titles select the default "yes" and "no" strings in the constructor.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, title, message, null, null, onClickListener);
        dialog.show();
        return dialog;
    }

    /**
     * 確認ダイアログを表示
     *
     * @param context         ダイアログの展開を行うContext
     * @param title           ダイアログのタイトル
     * @param message         ダイアログのメッセージ
     * @param positiveTitle   OKボタンのタイトル　nullを指定すると、デフォルト「はい」
     * @param negativeTitle   Cancelボタンのタイトル　nullを指定すると、デフォルト「いいえ」
     * @param onClickListener ボタンクリック時のリスナー
     * @return ConfirmAlertDialog
     */
    public static ConfirmAlertDialog create(@NonNull Context context, @NonNull String title, @Nullable String message, @Nullable String positiveTitle, @Nullable String negativeTitle, @NonNull OnClickListener onClickListener) {
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, title, message, positiveTitle, negativeTitle, onClickListener);
        dialog.show();
        return dialog;
    }
}
