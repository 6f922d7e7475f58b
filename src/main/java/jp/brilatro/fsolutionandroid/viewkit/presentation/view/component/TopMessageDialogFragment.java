/*
 * Shows a transparent full-screen dialog holding a TopMessageView for one GuideView.GuideType,
 * optionally with a hole rectangle, and reports events to an EventListener. newInstance stores the
 * type by enum name and the rectangle as a flattened string in the arguments; onCreateDialog
 * rebuilds both and wires the view's touch and button callbacks. A touch reported by the view, the
 * back key or a dismiss call closes the dialog and notifies the listener. The two buttons only
 * hide the snack bar and report which side was pressed.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.TopMessageView;

/**
 * TopMessageDialogFragment
 */
public class TopMessageDialogFragment extends DialogFragment {
    private TopMessageView messageView;
    /**
     * Held in a field rather than in the arguments.
     */
    private EventListener listener;

    public interface EventListener {
        void onDismissed(TopMessageDialogFragment fragment);

        void buttonClicked(TopMessageDialogFragment fragment, boolean isRightButton);
    }


    public static TopMessageDialogFragment newInstance(@NonNull GuideView.GuideType type, @Nullable Rect holeRect, @NonNull EventListener listener) {
        TopMessageDialogFragment fragment = new TopMessageDialogFragment();
        fragment.listener = listener;

        Bundle args = new Bundle();
        args.putString("type", type.name());
        if (holeRect != null) {
            // flattenToString and unflattenFromString round-trip the Rect, so it fits in the
            // Bundle as a string.
            args.putString("holeRect", holeRect.flattenToString());
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The listener is notified after the dialog is dismissed, on every call of this method.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (this.listener != null) {
            this.listener.onDismissed(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        if (window != null) {
            // Window features must be requested before the content view is set, which happens
            // later in this method.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(null);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            // A transparent background with no dimming keeps the screen beneath fully visible
            // around the message view.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setDimAmount(0.0f);
        }

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.brilatro___fragment_bottom_message_dialog, null);

        String typeString = getArguments().getString("type");
        // Matches the stored name against each enum constant; if none matches, no message view is
        // added and the dialog shows only the inflated layout.
        for (GuideView.GuideType type : GuideView.GuideType.values()) {
            if (type.name().equals(typeString)) {
                messageView = new TopMessageView(getContext(), type);

                if (getArguments().containsKey("holeRect")) {
                    Rect rect = Rect.unflattenFromString(getArguments().getString("holeRect"));
                    messageView.setHoleRect(rect);
                }

                messageView.setEventListener(new GuideView.EventListener() {
                    @Override
                    public void onTouched(GuideView view, boolean isInnerTouched) {
                        // Any reported touch, inside the hole or outside it, closes the dialog.
                        dismiss();
                    }

                    @Override
                    public void onLeftButtonClicked(GuideView view) {
                        view.hideSnackBarWithAnimation();
                        if (listener != null) {
                            listener.buttonClicked(TopMessageDialogFragment.this, false);
                        }
                    }

                    @Override
                    public void onRightButtonClicked(GuideView view) {
                        view.hideSnackBarWithAnimation();
                        if (listener != null) {
                            listener.buttonClicked(TopMessageDialogFragment.this, true);
                        }
                    }
                });

                ViewGroup root = rootView.findViewById(R.id.brilatro___root);
                root.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                messageView.showSnackBarWithAnimation();
                break;
            }
        }

        dialog.setContentView(rootView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    // Back goes through the overridden dismiss so the listener is notified;
                    // returning true consumes the key so the dialog's own back handling does not
                    // also run.
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        return true;
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Sets the window to full size again each time the fragment starts, in addition to
     * onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
