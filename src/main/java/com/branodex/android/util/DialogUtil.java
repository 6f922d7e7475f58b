/*
 * Shows a dialog fragment by adding it under a tag in a fragment transaction.
 */
package com.branodex.android.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DialogUtil {

    public static void show(DialogFragment dialog, FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, tag);
        // Unlike commit, this does not throw after the host has saved its state, but the dialog
        // may then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
