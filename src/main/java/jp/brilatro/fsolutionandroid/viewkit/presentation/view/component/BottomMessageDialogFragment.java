/*
 * Shows a full-screen, transparent, undimmed dialog that hosts a BottomMessageView for one
 * GuideView.GuideType and reports what the user did to an EventListener. newInstance keeps the
 * listener in a field and stores the type's name in the arguments. onCreateDialog looks the type
 * up by that name, wires the view's touch and button callbacks, and installs a back-key handler.
 * onStart re-applies the full-screen size. Touching the message or pressing back goes through
 * dismiss(), which closes the dialog and then calls onDismissed. The left and right buttons hide
 * the snack bar and call buttonClicked, but leave the dialog open.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BottomMessageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;

public class BottomMessageDialogFragment extends DialogFragment {

    private BottomMessageView messageView;

    /**
     * Held only in this field, not in the arguments, so a fragment the system re-creates has a
     * null listener; every use checks for null.
     */
    private EventListener listener;

    public static BottomMessageDialogFragment newInstance(@NonNull GuideView.GuideType type,
                                                          @NonNull EventListener listener) {
        BottomMessageDialogFragment fragment = new BottomMessageDialogFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        // The enum is stored by name() and matched back by name in onCreateDialog; if no constant
        // matches, no message view is added and the dialog shows an empty root.
        args.putString("type", type.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closing through this method notifies the listener after the dialog has been dismissed;
     * touching the message and the back key both come here.
     */
    @Override public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView further down, which is why the
            // window is configured before any content is attached.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setTitle(null);
            dialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
            // With a transparent background and zero dim, whatever is behind the dialog stays
            // visible and undarkened around the message view.
            dialog.getWindow().setDimAmount(0);
        }

        Context context = getActivity();
        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size comes from setLayout instead.
        View root = LayoutInflater.from(context).inflate(R.layout.brilatro___fragment_bottom_message_dialog, null);

        String typeName = getArguments().getString("type");
        for (GuideView.GuideType guideType : GuideView.GuideType.values()) {
            if (guideType.name().equals(typeName)) {
                messageView = new BottomMessageView(getContext(), guideType);
                messageView.setEventListener(new GuideView.EventListener() {
                    @Override public void onTouched(GuideView view, boolean isLeft) {
                        // A touch anywhere on the guide, on the left or the right, closes the
                        // dialog through this fragment's dismiss() so the listener hears of it.
                        dismiss();
                    }

                    @Override public void onLeftButtonClicked(GuideView view) {
                        // The buttons only animate the snack bar away; closing the dialog after a
                        // button press is left to the listener.
                        view.hideSnackBarWithAnimation();

                        if (listener != null) {
                            // isRight is false for the left button and true for the right one.
                            listener.buttonClicked(BottomMessageDialogFragment.this, false);
                        }
                    }

                    @Override public void onRightButtonClicked(GuideView view) {
                        view.hideSnackBarWithAnimation();

                        if (listener != null) {
                            listener.buttonClicked(BottomMessageDialogFragment.this, true);
                        }
                    }
                });

                // The inflated layout must contain a ViewGroup with this id, or the cast and
                // addView fail.
                ViewGroup rootView = (ViewGroup) root.findViewById(R.id.brilatro___root);
                rootView.addView(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                messageView.showSnackBarWithAnimation();
                break;
            }
        }

        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back is consumed (returns true) and routed through dismiss() so the listener is
        // notified; other keys fall through to the dialog's default handling.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i,
                                 KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Dialogを画面全体に広げる
     */
    @Override public void onStart() {
        super.onStart();

        // The size set in onCreateDialog can be replaced once the dialog is shown, so MATCH_PARENT
        // is applied again on every start; getDialog() may be null, hence the guard.
        Dialog dialog = getDialog();
        if ((dialog != null) && (dialog.getWindow() != null)) {
            dialog.getWindow()
                    .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * onDismissed follows a close through dismiss(); buttonClicked reports the pressed side, with
     * isRight true for the right button.
     */
    public interface EventListener {
        void onDismissed(BottomMessageDialogFragment dialogFragment);

        void buttonClicked(BottomMessageDialogFragment dialogFragment, boolean isRight);
    }
}
