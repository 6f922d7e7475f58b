/*
 * Builds the TextView used as a custom AlertDialog title. It uses the alert title colour, 24 dp
 * horizontal and 16 dp vertical padding, 15 sp text and extra line spacing. The string-resource
 * overload resolves the text and delegates to the CharSequence overload. The dialog classes in
 * this package also reuse it as a styled message view.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * AlertDialogのタイトルビュー生成クラス
 */
public class AlertDialogTitleViewFactory {

    /**
     * AlertDialogのタイトルビューを生成
     *
     * @param context Context
     * @param res     StringRes
     * @return TextView タイトルビュー
     */
    public static TextView getInstance(Context context, @StringRes int res) {
        return getInstance(context, context.getString(res));
    }

    /**
     * AlertDialogのタイトルビューを生成
     *
     * @param context Context
     * @param title   CharSequence
     * @return TextView タイトルビュー
     */
    public static TextView getInstance(Context context, @NonNull CharSequence title) {
        TextView customTitle = new TextView(context);
        customTitle.setTextColor(ContextCompat.getColor(context, R.color.brilatro___color_text_alert_title));
        customTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts dp to pixels for the current density and truncates. At density 2.0 this gives
        // 48 px horizontal and 32 px vertical padding.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        customTitle.setPadding(horizontal, vertical, horizontal, vertical);
        customTitle.setText(title);
        customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        float spacing;
        spacing = context.getResources().getDimension(R.dimen.brilatro___big_line_spacing);
        // The dimension is added as extra space between lines, and the multiplier of 1 keeps the
        // normal line height.
        customTitle.setLineSpacing(spacing, 1f);
        return customTitle;
    }
}
