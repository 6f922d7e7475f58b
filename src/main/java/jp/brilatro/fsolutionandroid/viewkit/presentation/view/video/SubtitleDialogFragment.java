/*
 * Shows a list dialog of subtitle items anchored to the bottom of the screen, marks the selected
 * row with a check icon, and reports a row pick or a cancel-button press to a listener.
 * newInstance packs the items, the selected index, the system UI visibility flags and an optional
 * caller bundle into the fragment arguments. onCreateDialog reads them back to build the window
 * and the list. The listener lives in a plain field, not in the arguments, so a fragment rebuilt
 * by the system with the default constructor has a null listener, and taps then only dismiss.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * 字幕リストダイアログ
 */
public class SubtitleDialogFragment extends DialogFragment {
    private OnClickListener listener;

    public static SubtitleDialogFragment newInstance(@NonNull CharSequence[] items, int selectedIndex, int systemUIVisibility, @Nullable Bundle args, @NonNull OnClickListener listener) {
        SubtitleDialogFragment fragment = new SubtitleDialogFragment();
        fragment.listener = listener;
        Bundle bundle = new Bundle();
        // This key is always written, so the containsKey check in onCreateDialog is true for any
        // fragment built through newInstance.
        bundle.putInt("item.systemUIVisibility", systemUIVisibility);
        bundle.putCharSequenceArray("item.item", items);
        bundle.putInt("item.selected.index", selectedIndex);
        // The caller's bundle is nested under "item.bundle". The listener later receives the whole
        // argument bundle, so callers read their data from that key.
        if (args != null) {
            bundle.putBundle("item.bundle", args);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is assumed non-null, which holds only for fragments built by newInstance.
        // A missing array becomes an empty list.
        CharSequence[] items = getArguments().getCharSequenceArray("item.item");
        if (items == null) {
            items = new CharSequence[0];
        }

        final Dialog dialog = new Dialog(getActivity());
        if (dialog.getWindow() != null) {
            // The Android window rule requires requestFeature to be called before setContentView,
            // so this block has to come before the content view is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(null);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the alpha of the themed overlay colour is used, so alpha 128 gives a dim amount
            // of 128 / 255 ≈ 0.50.
            final int overlayColor = ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color);
            final int overlayAlpha = Color.alpha(overlayColor);
            dialog.getWindow().setDimAmount(overlayAlpha / 255.0f);
        }

        // setup content view
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.brilatro___dialog_subtitle_list, null);
        ListView listView = (ListView) view.findViewById(R.id.brilatro___list_view);
        // The index defaults to 0 when the key is missing. An index outside the list, such as -1,
        // leaves every row without a check.
        listView.setAdapter(new SubtitleAdapter(getContext(), Arrays.asList(items), getArguments().getInt("item.selected.index", 0)));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row's index in items. The full argument bundle is passed,
                // including the caller's extra data nested under "item.bundle".
                if (listener != null) listener.onClick(dialog, position, getArguments());
                dismiss();
            }
        });
        view.findViewById(R.id.brilatro___btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this button reaches onCancel. A dismissal by other means does not notify
                // the listener.
                if (listener != null) listener.onCancel(SubtitleDialogFragment.this);
                dismiss();
            }
        });
        dialog.setContentView(view);

        ColorDrawable dd = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(dd, 0);
        dialog.getWindow().setBackgroundDrawable(inset);
        // Not focusable while showing so the system UI visibility is kept, then focusable again
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from a copy of the current attributes, then overrides gravity, size and dim. The
        // dim is worked out the same way as above, so both settings agree.
        params.copyFrom(window.getAttributes());
        params.gravity = Gravity.BOTTOM;
        final int overlayColor = ContextCompat.getColorAttr(getContext(), R.attr.brilatro_overlay_background_color);
        final int overlayAlpha = Color.alpha(overlayColor);
        params.dimAmount = (overlayAlpha / 255.0f);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        if (getArguments().containsKey("item.systemUIVisibility")) {
            window.getDecorView().setSystemUiVisibility(getArguments().getInt("item.systemUIVisibility"));
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        return dialog;

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Caches a row's two child views and is stored as the row's tag, so a recycled row does not
     * call findViewById again.
     */
    static class ViewHolder {
        final TextView subtitleText;
        final ImageView checkIcon;

        private ViewHolder(View view) {
            subtitleText = (TextView) view.findViewById(R.id.brilatro___subtitle_text);
            checkIcon = (ImageView) view.findViewById(R.id.brilatro___subtitle_check);
        }
    }

    private static class SubtitleAdapter extends ArrayAdapter<CharSequence> {
        private final int selectedIndex;

        SubtitleAdapter(Context context, List<CharSequence> strings, int selectedIndex) {
            // Resource id 0 is passed because getView inflates its own row layout, so the
            // adapter's default view creation is never used.
            super(context, 0, strings);
            this.selectedIndex = selectedIndex;
        }

        @Nullable
        @Override
        public CharSequence getItem(int position) {
            return super.getItem(position);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder vh;
            // A new row is inflated and tagged only when the list has no recycled view to give.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___item_subtitle, parent, false);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            CharSequence cs = getItem(position);
            vh.subtitleText.setText(cs);
            // The text and the icon are set on every call, so a recycled row never keeps the
            // previous row's check. INVISIBLE keeps the icon's space so every row lines up.
            vh.checkIcon.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }

    /**
     * onClick receives the row index and the argument bundle; onCancel receives the fragment
     * itself.
     */
    public interface OnClickListener {
        void onClick(DialogInterface dialog, int which, @Nullable Bundle args);

        void onCancel(SubtitleDialogFragment fragment);
    }
}
