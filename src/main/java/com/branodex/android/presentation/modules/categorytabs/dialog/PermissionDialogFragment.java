/*
 * Shows a modal, title-less dialog with an image, a next button and a privacy-policy link, and
 * reports button taps to the hosting activity. The activity becomes the listener in onAttach only
 * if it implements OnClickListener, and the reference is dropped in onDetach, so taps while
 * detached or with a non-implementing host are ignored. The next button dismisses the dialog
 * before notifying, while the privacy link notifies and leaves the dialog open. Outside touches
 * and the back key do not cancel it, so the next button is the way to close it.
 */
package com.branodex.android.presentation.modules.categorytabs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.branodex.android.R;

public class PermissionDialogFragment extends DialogFragment {

    ImageView imageView;

    /**
     * Null unless the host activity implements OnClickListener; every callback checks it before
     * calling.
     */
    private OnClickListener listener;

    public interface OnClickListener {
        void onClickPermissionNext();
        void onClickPrivacyPolicy();
    }

    public static PermissionDialogFragment newInstance() {
        return new PermissionDialogFragment();
    }

    void notifyPrivacyPolicyClicked() {
        if (listener != null) {
            listener.onClickPrivacyPolicy();
        }
    }

    void dismissAndNotifyPermissionNext() {
        // Dismisses before notifying, so the listener runs with the dialog already going away; the
        // state-loss variant avoids the exception a plain dismiss throws once the host has saved
        // its state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onClickPermissionNext();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnClickListener) {
            listener = (OnClickListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Marks the fragment itself non-cancelable, which also stops the back key from cancelling;
        // the line above only covers touches outside the dialog.
        setCancelable(false);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.permission_dialog_fragment, container);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.permission_dialog_image);
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),  R.drawable.img_gps));

        view.setOnKeyListener(PermissionDialogFragment::consumeNonBackKey);
        view.findViewById(R.id.permission_next_btn).setOnClickListener(this::onPermissionNextClick);
        view.findViewById(R.id.privacyPolicy).setOnClickListener(this::onPrivacyPolicyClick);
    }

    private void onPermissionNextClick(View view) {
        dismissAndNotifyPermissionNext();
    }

    private void onPrivacyPolicyClick(View view) {
        notifyPrivacyPolicyClicked();
    }

    private static boolean consumeNonBackKey(View view, int keyCode, KeyEvent event) {
        // Returns true for every key except back, so those events are consumed here while back is
        // left to the default handling.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
