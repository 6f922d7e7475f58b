/*
 * Dialog fragment that shows a support prompt with a mail button and a close button. The host
 * activity must implement SupportDialogListener: onAttach stores it, the mail button calls it, and
 * onDetach clears it. The close button only dismisses the dialog.
 */
package com.branodex.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.branodex.android.R;

public class SupportDialogFragment extends DialogFragment {

    /**
     * Set only between onAttach and onDetach and null outside that window, which the mail button's
     * click handler checks.
     */
    SupportDialogFragment.SupportDialogListener listener;

    public interface SupportDialogListener {
        void onClickSupportDialogMailButton();
    }

    public static SupportDialogFragment newInstance() {
        return new SupportDialogFragment();
    }

    public SupportDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement the listener fails with
        // IllegalArgumentException naming the activity's class.
        if (activity instanceof SupportDialogFragment.SupportDialogListener) {
            listener = (SupportDialogFragment.SupportDialogListener) activity;
        } else {
            throw new IllegalArgumentException(activity.getClass().getName() + " must implement " + SupportDialogFragment.SupportDialogListener.class);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_support_title)
                .setMessage(R.string.dialog_support_message)
                .setPositiveButton(R.string.dialog_button_mail, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // Skips the callback once the fragment has been detached and the listener
                        // cleared.
                        if (listener != null) {
                            listener.onClickSupportDialogMailButton();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_button_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to the detached activity.
        listener = null;
    }

}
