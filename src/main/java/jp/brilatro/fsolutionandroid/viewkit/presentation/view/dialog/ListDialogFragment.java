/*
 * Shows a single-choice list in an AlertDialog-based DialogFragment, with an optional title and
 * message built from AlertDialogTitleViewFactory. The choice button starts disabled and grey, and
 * is enabled once any item is tapped. It reports the last tapped index, while cancel reports -1.
 * The items, title, message and caller Bundle travel in the arguments. The listener is a plain
 * field, so it is lost if the fragment is rebuilt from saved state.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;

/**
 * リストダイアログ
 */
public class ListDialogFragment extends DialogFragment {
    private OnClickListener listener;

    /**
     * リストダイアログのリスナ
     */
    public interface OnClickListener {
        /**
         * リストを選択した時に呼び出されるメソッド
         *
         * @param dialog 呼び出し元のダイアログ
         * @param which  選択した項目の位置（キャンセル時は-1）
         * @param args   引数のバンドル
         */
        void onClick(DialogInterface dialog, int which, @Nullable Bundle args);
    }

    /**
     * リストダイアログのインスタンスを作成
     *
     * @param items    リスト
     * @param title    タイトル
     * @param message  メッセージ
     * @param args     引数のバンドル
     * @param listener リストダイアログのリスナ
     * @return ListDialogFragmentのインスタンス
     */
    public static ListDialogFragment newInstance(@NonNull CharSequence[] items, @Nullable CharSequence title, @Nullable CharSequence message, @Nullable Bundle args, @NonNull OnClickListener listener) {
        ListDialogFragment dialogFragment = new ListDialogFragment();
        dialogFragment.listener = listener;
        Bundle bundle = new Bundle();
        // The items are always stored. The title, message and caller Bundle are stored only when
        // non-null, and onCreateDialog tests each for null.
        bundle.putCharSequenceArray("item.item", items);
        if (title != null) {
            bundle.putCharSequence("item.title", title);
        }
        if (message != null) {
            bundle.putCharSequence("item.message", message);
        }
        if (args != null) {
            bundle.putBundle("item.bundle", args);
        }
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = getArguments().getCharSequenceArray("item.item");
        // A missing item array becomes empty, so the dialog still builds, with no choices to pick.
        if (items == null) {
            items = new CharSequence[0];
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.BrilatroTheme_AlertDialog_List);

        // The custom header is built only when a title or a message exists. Otherwise the
        // builder's default title area is left untouched.
        if (getArguments().getCharSequence("item.title") != null || getArguments().getCharSequence("item.message") != null) {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            if (getArguments().getCharSequence("item.title") != null) {
                root.addView(AlertDialogTitleViewFactory.getInstance(getContext(), getArguments().getCharSequence("item.title")), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (getArguments().getCharSequence("item.message") != null) {
                TextView message = AlertDialogTitleViewFactory.getInstance(getContext(), getArguments().getCharSequence("item.message"));
                message.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_alert_message));
                // The top padding is removed so the message sits directly under the title. The 24
                // dp sides and 16 dp bottom from the factory are kept.
                message.setPadding(message.getPaddingLeft(), 0, message.getPaddingRight(), message.getPaddingBottom());
                root.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            alertDialog.setCustomTitle(root);
        }
        // Holds at most one index, because each tap clears it first. A final list is used so the
        // anonymous listeners below can share and change it.
        final List<Integer> selected = new ArrayList<>();
        // The -1 starts with no item checked, which is why the choice button is disabled until a
        // tap.
        alertDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.getInstance().debug(which + " item is clicked");
                selected.clear();
                selected.add(which);
                // Enables and recolours the choice button on any tap. The button stays enabled
                // after that, because nothing disables it again.
                if (getDialog() != null && getDialog() instanceof AlertDialog) {
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___btn_primary));
                }
            }
        });
        alertDialog.setNegativeButton(R.string.brilatro___title_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Cancel always reports -1 together with the full arguments Bundle, not the
                    // nested caller Bundle.
                    listener.onClick(dialog, -1, getArguments());
                }
            }
        });
        alertDialog.setPositiveButton(R.string.brilatro___title_choice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A guard for the case where the button is pressed with nothing selected; in that
                // case no callback is sent.
                if (selected.size() == 0) {
                    return;
                }
                Logger.getInstance().debug(selected.get(0) + " item is clicked");
                if (listener != null) {
                    listener.onClick(dialog, selected.get(0), getArguments());
                }
            }
        });
        AlertDialog dialog = alertDialog.create();
        // AlertDialog creates its buttons only while it is being shown, so getButton would return
        // null before this show().
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_alert_btn_disabled));
        return dialog;
    }
}
